package com.sun.jdori.common.query;

import java.util.Collection;
import java.util.Map;

import javax.jdo.JDOUnsupportedOptionException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

public class MyQueryImpl implements Query
{
	public MyQueryImpl(PersistenceManager pm) {}
	public MyQueryImpl(PersistenceManager pm, Class cls) {}
	public MyQueryImpl(PersistenceManager pm, Class cls, Collection candidates) {}
	public MyQueryImpl(PersistenceManager pm, Class cls, Collection candidates, String filter) {}
	public MyQueryImpl(PersistenceManager pm, Class cls, String filter) {}
	public void setClass(Class cls) { throw new JDOUnsupportedOptionException(); }
	public void setCandidates(javax.jdo.Extent pcs) { throw new JDOUnsupportedOptionException(); }
	public void setCandidates(Collection pcs) { throw new JDOUnsupportedOptionException(); }
	public void setFilter(String filter) { throw new JDOUnsupportedOptionException(); }
	public void declareImports(String imports) { throw new JDOUnsupportedOptionException(); }
	public void declareParameters(String parameters) { throw new JDOUnsupportedOptionException(); }
	public void declareVariables(String variables) { throw new JDOUnsupportedOptionException(); }
	public void setOrdering(String ordering) { throw new JDOUnsupportedOptionException(); }
	public void setIgnoreCache(boolean ignoreCache) { throw new JDOUnsupportedOptionException(); }
	public boolean getIgnoreCache() { throw new JDOUnsupportedOptionException(); }
	public void compile() { throw new JDOUnsupportedOptionException(); }
	public Object execute() { throw new JDOUnsupportedOptionException(); }
	public Object execute(Object p1) { throw new JDOUnsupportedOptionException(); }
	public Object execute(Object p1, Object p2) { throw new JDOUnsupportedOptionException(); }
	public Object execute(Object p1, Object p2, Object p3) { throw new JDOUnsupportedOptionException(); }
	public Object executeWithMap(Map parameters) { throw new JDOUnsupportedOptionException(); }
	public Object executeWithArray(Object[] parameters) { throw new JDOUnsupportedOptionException(); }
	public javax.jdo.PersistenceManager getPersistenceManager() { throw new JDOUnsupportedOptionException(); }
	public void close(Object queryResult) { throw new JDOUnsupportedOptionException(); }
	public void closeAll() { throw new JDOUnsupportedOptionException(); }
	public void setGrouping(String group) { throw new JDOUnsupportedOptionException(); }
	public void setUnique(boolean unique) { throw new JDOUnsupportedOptionException(); }
	public void setResult(String data) { throw new JDOUnsupportedOptionException(); }
	public void setResultClass(Class cls) { throw new JDOUnsupportedOptionException(); }
	public void setRange(long fromIncl, long toExcl) { throw new JDOUnsupportedOptionException(); }
	public void setRange(String fromInclToExcl) { throw new JDOUnsupportedOptionException(); }
	public void addExtension(String key, Object value) { throw new JDOUnsupportedOptionException(); }
	public void setExtensions(Map extensions) { throw new JDOUnsupportedOptionException(); }
	public javax.jdo.FetchPlan getFetchPlan() { throw new JDOUnsupportedOptionException(); }
	public long deletePersistentAll(Object[] parameters) { throw new JDOUnsupportedOptionException(); }
	public long deletePersistentAll(Map parameters) { throw new JDOUnsupportedOptionException(); }
	public long deletePersistentAll() { throw new JDOUnsupportedOptionException(); }
	public void setUnmodifiable() { throw new JDOUnsupportedOptionException(); }
	public boolean isUnmodifiable() { throw new JDOUnsupportedOptionException(); }
}
