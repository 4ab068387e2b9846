/*
 * Builds a query whose candidates are Employee objects, declares a Project variable, three
 * parameters and an ordering, sets a filter that joins through address, department and projects,
 * then runs it once with fixed arguments and closes the result.
 */
package belretec;

import com.sun.jdori.common.query.MyQueryImpl;

import java.util.Collection;

import javax.jdo.Query;

public class Main {


  public static void main(String[] args) {
    final String filterString =
        "address.street == street && salary >= sal && department.name.startsWith(deptName) " +
        "&& projects.contains(proj) && proj.budget > 10000000";
    Query empQuery = new MyQueryImpl(null);
    empQuery.setClass(Employee.class);
    empQuery.declareImports("import belretec.Project");
    empQuery.declareVariables("belretec.Project proj");
    empQuery.declareParameters("String street, String deptName, int sal");
    empQuery.setOrdering("department.deptid ascending, salary descending");
    empQuery.setFilter(filterString);
    // Arguments bind by declared position: street, then deptName, then sal.
    Collection high10DeptEmployees =
        (Collection)empQuery.execute("Route 66", "Network", new Integer(100000));
    empQuery.close(high10DeptEmployees);
  }

}
