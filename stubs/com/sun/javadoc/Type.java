/*
 * Stand-in for the old javadoc API (see Tag).
 */
package com.sun.javadoc;

public interface Type {

	/**
	 * The qualified name of the type without its dimension: "int" for int[][].
	 */
	String qualifiedTypeName();

	/**
	 * The array dimension: "[][]" for int[][], "" for no array.
	 */
	String dimension();

	/**
	 * The class of the type, or null for a primitive.
	 */
	ClassDoc asClassDoc();
}
