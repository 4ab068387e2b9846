package tests;

import casestudy.Address;
import casestudy.Course;
import casestudy.Curriculum;
import casestudy.Major;
import casestudy.Name;
import casestudy.Student;

import java.util.ArrayList;

/**
 * The case study as the tests write it: five courses, each but the first with the one before as
 * prerequisite, and two students, each with a major, a curriculum of three courses, and a name
 * and an address they contain.
 */
class CaseStudy
{
	Course[] courses = new Course[5];
	Major[] majors = new Major[2];
	Curriculum[] curricula = new Curriculum[2];
	Student[] students = new Student[2];

	CaseStudy() throws Exception
	{
		for (int i = 0; i < courses.length; i++) {
			courses[i] = new Course();
			courses[i].setCourseID("C" + i);
			courses[i].setCourseName("Course " + i);
			courses[i].setCourseWeight(i + 1);
			ArrayList prerequisites = new ArrayList();
			if (i > 0)
				prerequisites.add(courses[i - 1]);
			courses[i].setPrerequisites(prerequisites);
			courses[i].write();
		}
		for (int i = 0; i < students.length; i++) {
			majors[i] = new Major();
			majors[i].setMajorID("M" + i);
			majors[i].setDepartment("Department " + i);
			majors[i].setFaculty("Science");
			majors[i].write();
			curricula[i] = new Curriculum();
			curricula[i].setHigh(20);
			curricula[i].setLow(10 + i);
			ArrayList chosen = new ArrayList();
			for (int j = i; j < i + 3; j++)
				chosen.add(courses[j]);
			curricula[i].setCourses(chosen);
			curricula[i].write();
			Name name = new Name();
			name.setFirstName("First" + i);
			name.setLastName("Last" + i);
			Address address = new Address();
			address.setStreet("Street " + i);
			address.setCity("Leuven");
			address.setZip("3000");
			address.setNumber(i);
			students[i] = new Student();
			students[i].setName(name);
			students[i].setStudentID("S" + i);
			students[i].setYearOfStudy(curricula[i]);
			students[i].setAdres(address);
			students[i].setProgramOfStudy(majors[i]);
			students[i].write();
		}
	}

	void delete() throws Exception
	{
		for (int i = 0; i < students.length; i++) {
			students[i].delete();
			curricula[i].delete();
			majors[i].delete();
		}
		for (int i = 0; i < courses.length; i++)
			courses[i].delete();
	}
}
