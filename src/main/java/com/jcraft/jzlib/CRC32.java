/*
 * Table-driven CRC-32: a 256-entry table shared by all instances is built once when the class
 * loads, and update uses one table lookup per input byte. The running value is kept in a, so
 * update can be called for consecutive pieces of the data.
 */
package com.jcraft.jzlib;

/**
 * Table-driven CRC-32. The state is inverted before and after each update, so calls can be
 * chained.
 */
public final class CRC32 implements Checksum {
    /**
     * Filled once in the static block; all instances share it.
     */
    private static int[] b = null;

    static {
        b = new int[256];

        // Entry n is n shifted right over 8 rounds, xoring in the polynomial whenever a 1 bit is
        // shifted out.
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 8; --k >= 0; ) {
                if ((c & 1) != 0) {
                    c = 0xedb88320 ^ (c >>> 1);
                }
                else {
                    c = c >>> 1;
                }
            }
            b[n] = c;
        }
    }

    private int a = 0;

    @Override
    public final void reset() {
        a = 0;
    }

    @Override
    public final void reset(long value) {
        // Keeps only the low 32 bits of the given value.
        a = (int) (0xffffffffL & value);
    }

    @Override
    public final void update(byte[] inbuf, int offset, int len) {

        // Because the value is inverted here and at the end, an update with len 0 gives ~~a,
        // leaving the value unchanged.
        int c = ~a;
        while (--len >= 0) {
            // The index is the low byte of the register xored with the input byte; & 0xff drops
            // the sign bits of negative bytes.
            c = b[(c ^ inbuf[offset++]) & 0xff] ^ (c >>> 8);
        }
        a = ~c;
    }

    @Override
    public final long getValue() {
        // Masks to 32 bits so the result is never negative.
        return a & 0x00000000ffffffffL;
    }
}
