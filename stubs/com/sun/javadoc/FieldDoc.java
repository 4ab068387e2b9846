/*
 * Stand-in for the old javadoc API (see Tag).
 */
package com.sun.javadoc;

public interface FieldDoc {

	Type type();

	Tag[] tags(String tagname);

	boolean isTransient();

	boolean isVolatile();

	String name();

	String qualifiedName();
}
