package com.jcraft.jzlib;

public final class f extends r {

	boolean a;

	public f() {
		super();
	}

	@Override
	public final int a() {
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
