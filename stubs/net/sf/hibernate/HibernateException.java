/*
 * Stand-in for Hibernate 2's HibernateException: the code was built on a changed Hibernate 2 that
 * no registry serves, so stubs/net/sf/hibernate holds the members it calls, written here.
 */
package net.sf.hibernate;

public class HibernateException extends Exception {

	public HibernateException(String message) {
		super(message);
	}

	public HibernateException(String message, Throwable cause) {
		super(message, cause);
	}
}
