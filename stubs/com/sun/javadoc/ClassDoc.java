/*
 * Stand-in for the old javadoc API (see Tag).
 */
package com.sun.javadoc;

public interface ClassDoc {

	/**
	 * The tags of one kind, such as "@db", in the order of the comment.
	 */
	Tag[] tags(String tagname);

	String qualifiedName();

	boolean isInterface();

	/**
	 * True for an abstract class and for every interface.
	 */
	boolean isAbstract();

	ClassDoc superclass();

	/**
	 * The fields the class declares, in the order of its source.
	 */
	FieldDoc[] fields();

	/**
	 * The class this one is declared in, or null for a top-level class.
	 */
	ClassDoc containingClass();
}
