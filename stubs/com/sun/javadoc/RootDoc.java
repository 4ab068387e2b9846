/*
 * Stand-in for the old javadoc API (see Tag).
 */
package com.sun.javadoc;

public interface RootDoc {

	/**
	 * Every documented class, nested ones included.
	 */
	ClassDoc[] classes();
}
