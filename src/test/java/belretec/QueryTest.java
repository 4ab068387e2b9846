/*
 * Writes three departments, three projects, seven addresses and eight employees in setUp, runs
 * JDOQL filters over Employee through MyQueryImpl or Persistent.QueryManager, and compares the
 * first names of what comes back. Every written object is kept so that tearDown deletes each one
 * after every test. The helpers sort the names, so only the set of matches is checked;
 * testMainQuery alone compares the order the query produces.
 */
package belretec;

import com.sun.jdori.common.query.JDOQueryException;
import com.sun.jdori.common.query.MyQueryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.jdo.Query;

import junit.framework.TestCase;

import persistence.type.Persistent;

/**
 * JDOQL queries on employees, their addresses, departments and projects.
 */
public class QueryTest extends TestCase
{
	/**
	 * Objects in the order they were written; tearDown deletes them in that order, so departments
	 * and projects go before the employees that refer to them.
	 */
	private List written = new ArrayList();
	private Employee[] employees;

	private Department department(long deptid, String name) throws Exception
	{
		Department department = new Department();
		department.setDeptid(deptid);
		department.setName(name);
		department.write();
		written.add(department);
		return department;
	}

	private Project project(String name, int budget) throws Exception
	{
		Project project = new Project();
		project.setName(name);
		project.setBudget(budget);
		project.write();
		written.add(project);
		return project;
	}

	/**
	 * A null street leaves the address unset and null projects skip setProjects; only e8 is built
	 * that way, and the filters address == null and projects.isEmpty() are expected to select it
	 * alone.
	 */
	private Employee employee(String firstname, String street, float salary, Department department, Project[] projects) throws Exception
	{
		Employee employee = new Employee();
		employee.setFirstname(firstname);
		if (street != null) {
			Address address = new Address();
			address.setStreet(street);
			address.write();
			written.add(address);
			employee.setAddress(address);
		}
		employee.setSalary(salary);
		employee.setDepartment(department);
		if (projects != null)
			employee.setProjects(new HashSet(Arrays.asList(projects)));
		employee.write();
		written.add(employee);
		return employee;
	}

	protected void setUp() throws Exception
	{
		// Networking has the lower deptid, 1, so ordering by deptid puts its e2 ahead of the
		// Network employees, while both names pass startsWith("Network").
		Department network = department(2, "Network");
		Department networking = department(1, "Networking");
		Department sales = department(3, "Sales");
		Project big = project("big", 20000000);
		Project bigger = project("bigger", 30000000);
		Project small = project("small", 1000);
		employees = new Employee[] {
			employee("e1", "Route 66", 150000, network, new Project[] {big}),
			employee("e2", "Route 66", 200000, networking, new Project[] {big, small}),
			employee("e3", "Route 66", 120000, network, new Project[] {small}),
			employee("e4", "Elm Street", 300000, network, new Project[] {big}),
			employee("e5", "Route 66", 50000, network, new Project[] {big}),
			employee("e6", "Route 66", 250000, sales, new Project[] {big}),
			employee("e7", "Route 66", 180000, network, new Project[] {big, bigger}),
			employee("e8", null, 90000, sales, null)};
	}

	protected void tearDown() throws Exception
	{
		for (Iterator it = written.iterator(); it.hasNext();)
			((Persistent) it.next()).delete();
	}

	private static List firstnames(Collection result)
	{
		List res = new ArrayList();
		for (Iterator it = result.iterator(); it.hasNext();)
			res.add(((Employee) it.next()).getFirstname());
		return res;
	}

	/**
	 * Sorting makes the check independent of the order in which the query returns employees.
	 */
	private static List sorted(Query query, Object[] parameters)
	{
		List res = firstnames((Collection) query.executeWithArray(parameters));
		java.util.Collections.sort(res);
		return res;
	}

	private static List query(String filter)
	{
		return sorted(Persistent.QueryManager.newQuery(Employee.class, filter), new Object[0]);
	}

	public void testMainQuery()
	{
		Query empQuery = new MyQueryImpl(null);
		empQuery.setClass(Employee.class);
		empQuery.declareImports("import belretec.Project");
		empQuery.declareVariables("belretec.Project proj");
		empQuery.declareParameters("String street, String deptName, int sal");
		empQuery.setOrdering("department.deptid ascending, salary descending");
		empQuery.setFilter("address.street == street && salary >= sal && department.name.startsWith(deptName) "
				+ "&& projects.contains(proj) && proj.budget > 10000000");
		// Route 66, a salary of at least 100000 and a department starting with Network leave e1,
		// e2, e3 and e7; e3 drops because its only project, small, has budget 1000. Deptid
		// ascending puts e2 first, then salary descending gives e7 (180000) before e1 (150000).
		Collection result = (Collection) empQuery.execute("Route 66", "Network", new Integer(100000));
		assertEquals(Arrays.asList(new String[] {"e2", "e7", "e1"}), firstnames(result));
		// Closing the query empties the collection it returned, which the next assertion checks.
		empQuery.close(result);
		assertTrue(result.isEmpty());
	}

	public void testFilterForms()
	{
		assertEquals(Arrays.asList(new String[] {"e1"}), query("salary == 150000"));
		assertEquals(Arrays.asList(new String[] {"e5"}), query("salary != 150000 && salary < 60000"));
		// Salaries up to 120000 give e3, e5 and e8, and 300000 or more gives e4.
		assertEquals(Arrays.asList(new String[] {"e3", "e4", "e5", "e8"}), query("salary <= 120000 || (salary >= 300000)"));
		assertEquals(Arrays.asList(new String[] {"e5", "e8"}), query("!(this.salary > 100000)"));
		assertEquals(Arrays.asList(new String[] {"e2"}), query("department.name.endsWith(\"ing\")"));
		assertEquals(Arrays.asList(new String[] {"e6", "e8"}), query("department.name == 'Sales' && true"));
		assertEquals(Arrays.asList(new String[] {"e8"}), query("address == null"));
		assertEquals(Arrays.asList(new String[] {"e8"}), query("projects.isEmpty()"));
		assertEquals(Arrays.asList(new String[] {"e4"}), query("!projects.isEmpty() && salary > 250000.5"));
		// The underscore is matched as itself, not as an SQL one-character wildcard, so no
		// department name qualifies.
		assertEquals(Arrays.asList(new String[] {}), query("department.name.startsWith(\"N_t\")"));
		Query withImport = Persistent.QueryManager.newQuery(Employee.class, "projects.contains(p) && p.budget < budget");
		withImport.declareImports("import belretec.*");
		withImport.declareVariables("Project p");
		withImport.declareParameters("int budget");
		// Only small has a budget under 5000, and e2 and e3 are the employees on it.
		assertEquals(Arrays.asList(new String[] {"e2", "e3"}), sorted(withImport, new Object[] {new Integer(5000)}));
	}

	public void testCandidatesRestrictTheResult()
	{
		// Only the three given employees are candidates: e1 (150000) and e3 (120000) pass, e5
		// (50000) does not, and no employee outside the list appears.
		Query query = Persistent.QueryManager.newQuery(Employee.class,
				Arrays.asList(new Employee[] {employees[0], employees[2], employees[4]}), "salary > 100000");
		assertEquals(Arrays.asList(new String[] {"e1", "e3"}), sorted(query, new Object[0]));
	}

	public void testErrorsInTheQuery()
	{
		String[] wrong = {"firstname == \"e1\"", "bonus > 1", "salary >", "manager.salary > 1", "p.budget > 1",
			"department.employees.isEmpty()"};
		// fail throws AssertionFailedError, which the catch does not take, so an accepted filter
		// fails the test; any exception other than JDOQueryException ends it as an error.
		for (int i = 0; i < wrong.length; i++) {
			try {
				query(wrong[i]);
				fail("accepted: " + wrong[i]);
			} catch (JDOQueryException e) {
			}
		}
	}
}
