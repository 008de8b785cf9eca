/*
 * Holds five int values, which the constructor sets in argument order.
 */
package com.jcraft.jzlib;

final class e {
	int a;
	int b;
	int c;
	int d;
	int e;

	e(int a, int b, int c, int d, int e) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
	}
}
