/*
 * end() sets a, then, if k is non-null, calls k.a() and nulls k, b, f and j, returning what k.a()
 * returned; with k null it returns -2 at once, as on a second call.
 */
package com.jcraft.jzlib;

public final class Deflater extends ZStream {

	boolean a;

	public Deflater() {
		super();
	}

	@Override
	public final int end() {
		a = true;
		if (k == null)
			return -2;
		int err = k.a();
		k = null;
		b = null;
		f = null;
		j = null;

		return err;
	}
}
