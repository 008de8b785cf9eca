/*
 * A checked exception that carries an optional message and adds nothing else.
 */
package com.jalrovel.qh.stock;

public class ConnectLostException extends Exception {
    public ConnectLostException() {
    }

    public ConnectLostException(String s) {
        super(s);
    }
}
