/*
 * Keeps a and b between calls, so data can be fed in pieces through update, and getValue gives the
 * checksum of all bytes so far. reset() starts over, and reset(long) resumes from a stored value.
 */
package com.jcraft.jzlib;

/**
 * Adler-32 checksum: a sums the bytes and b sums the running a, both modulo 65521. getValue() packs b
 * into the high 16 bits.
 */
public final class Adler32 implements Checksum {
    // largest prime smaller than 65536
    private static final int BASE = 65521;
    // NMAX is the largest n such that 255n(n+1)/2 + (n+1)(BASE-1) <= 2^32-1
    private static final int NMAX = 5552;

    /**
     * a starts at 1, so empty input gives a checksum of 1.
     */
    private long a = 1L;
    private long b = 0L;

    @Override
    public final void reset() {
        a = 1L;
        b = 0L;
    }

    /**
     * Splits a stored checksum back into its low and high 16-bit halves.
     */
    @Override
    public final void reset(long value) {
        // A stored 0x00050003 gives a = 3 and b = 5.
        a = value & 0xffffL;
        b = (value >> 16) & 0xffffL;
    }

    @Override
    public final void update(byte[] inbuf, int offset, int len) {
        // Any length other than 1 takes the blocked loop; a single byte takes the short path
        // below.
        if (len != 1) {
            int blocks = len / NMAX;
            int rest = len % NMAX;
            // Reducing after every NMAX bytes keeps both sums within 32 bits before the modulo.
            while (blocks-- > 0) {
                int k = NMAX;
                while (k-- > 0) {
                    // The mask turns a signed byte into 0 to 255: byte -1 adds 255.
                    a += (0xff & inbuf[offset++]);
                    b += a;
                }
                a %= BASE;
                b %= BASE;
            }
            while (rest-- > 0) {
                a += (0xff & inbuf[offset++]);
                b += a;
            }
            // With len 0 both loops are skipped, and the modulo leaves the sums as they were.
            a %= BASE;
            b %= BASE;
            return;
        }
        a += (0xff & inbuf[offset]);
        b += a;
        a %= BASE;
        b %= BASE;
    }

    @Override
    public final long getValue() {
        // a = 3 and b = 5 give (5 << 16) | 3 = 327683.
        return (b << 16) | a;
    }
}
