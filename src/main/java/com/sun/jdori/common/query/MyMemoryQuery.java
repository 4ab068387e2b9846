package com.sun.jdori.common.query;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MyMemoryQuery
{
	int aliasIndex = 0;
	Set joinSet = new HashSet();
	Map nameToAliasMapping = new HashMap();
	Map aliasToTableMapping = new HashMap();
	Map nameToCompTypeMapping = new HashMap();
	Vector outerJoinAliases = new Vector();
	Map outerJoins = new HashMap();

	private void register(String type, String name) throws JDOQueryException
	{
	}

	private void getJoins(String attr, String type, String foreignAttr, boolean outer)
	{
	}

	private void getCompTypes(String attr, String type)
	{
	}
}
