/*
 * Declares no methods or constants, so implementing it requires nothing.
 */
package com.jalrovel.qh.stock;

public interface ChartListener {
}
