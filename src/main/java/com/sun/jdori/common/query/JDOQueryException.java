package com.sun.jdori.common.query;

import javax.jdo.JDOUserException;

/**
 * Thrown for what a query gets wrong: a field that does not exist or is no accessor, an undeclared
 * name, bad syntax.
 */
public class JDOQueryException extends JDOUserException
{
	public JDOQueryException(String msg)
	{
		super(msg);
	}
}
