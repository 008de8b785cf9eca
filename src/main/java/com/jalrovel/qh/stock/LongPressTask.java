/*
 * When run, sets the view's touch mode to MOVE first, so long-click handling already sees that
 * mode.
 */
package com.jalrovel.qh.stock;

final class LongPressTask implements Runnable {
    final EComView view;

    LongPressTask(EComView view) {this.view = view;}

    @Override
    public final void run() {
        view.touchMode = TouchMode.MOVE;
        view.performLongClick();
    }
}
