package net.tsz.afinal.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for core.Arrays of the afinal library, which no registry serves: asList alone.
 */
public class Arrays {

	@SafeVarargs
	public static <T> List<T> asList(T... array) {
		// Gives a resizable copy that is not backed by the array, unlike java.util.Arrays.asList.
		return new ArrayList<T>(java.util.Arrays.asList(array));
	}
}
