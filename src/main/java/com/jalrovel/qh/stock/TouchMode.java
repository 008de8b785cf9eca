/*
 * Four touch states. LongPressTask switches the view to MOVE when it runs.
 */
package com.jalrovel.qh.stock;

enum TouchMode {
    NONE,
    ZOOM,
    DRAG,
    MOVE
}
