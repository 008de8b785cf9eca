/*
 * Bundles a name, two ints and an eight-byte buffer filled from a second string's bytes.
 */
package com.jalrovel.qh.stock;

final class EncodedEntry {
    String name;
    int code;
    int type;
    byte[] bytes;

    public EncodedEntry(String name, String name2, int code, int type)
    {
        this.bytes = new byte[8];
        this.name = name;
        // Uses the platform default charset. Bytes past the encoded length stay zero, more than
        // eight bytes throws IndexOutOfBoundsException, and a null name2 throws
        // NullPointerException.
        System.arraycopy(name2.getBytes(), 0, this.bytes, 0, name2.getBytes().length);
        this.code = code;
        this.type = type;
    }
}
