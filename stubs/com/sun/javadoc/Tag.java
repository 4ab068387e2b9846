/*
 * Stand-in for the old javadoc API (com.sun.javadoc), which no JDK here has and no registry
 * serves: the members the doclets call. DocletHost runs them in the JDK's own javadoc tool.
 */
package com.sun.javadoc;

public interface Tag {

	/**
	 * The tag's text, without its name.
	 */
	String text();
}
