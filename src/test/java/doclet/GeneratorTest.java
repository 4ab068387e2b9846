/*
 * Runs the pipeline in child processes: javadoc with DocletHost starting doclet.Generator writes
 * the PDL and class-units files into a work folder, then java runs doclet.Generator in that folder
 * to write the aspects and Script.java. Each check searches the written text for a fragment and
 * passes the whole text as the message, so a failed check shows what was produced.
 */
package doclet;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The pipeline as its users run it: javadoc with the doclet on a tagged source, then the generator
 * on what the doclet wrote, both in a folder of their own.
 */
public class GeneratorTest extends TestCase {

	/**
	 * Standard error is merged into the output, which is read to the end before waitFor, so a
	 * child writing a lot cannot stall on a full pipe; a nonzero exit code fails the test with
	 * that output as message.
	 */
	private static String run(File dir, String... command) throws Exception {
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(output, 0, process.waitFor());
		return output;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	private static String doclet(File dir, String source) throws Exception {
		dir.mkdirs();
		String classpath = System.getProperty("java.class.path");
		// The test's class path serves as docletpath, where DocletHost and Generator are found,
		// and as classpath for the types the source uses; the source is made absolute because the
		// child runs in dir.
		run(dir, System.getProperty("java.home") + "/bin/javadoc", "-private", "-quiet", "-docletpath", classpath,
				"-doclet", "com.sun.javadoc.DocletHost", "-start", "doclet.Generator", "-classpath", classpath,
				new File(source).getAbsolutePath());
		return read(new File(dir, Generator.PDL_FILE));
	}

	public void testDocletAndGenerator() throws Exception {
		File dir = new File("target/generator-test");
		String classpath = System.getProperty("java.class.path");
		String javaHome = System.getProperty("java.home");
		String pdl = doclet(dir, "src/main/java/testApp/PersistentClass.java");
		assertTrue(pdl, pdl.contains("<persistentClass name=\"testApp.PersistentClass\" extends=\"java.lang.Object\" role=\"container\">"));
		assertTrue(pdl, pdl.contains("<pversion major=\"15\" minor=\"0\"/>"));
		assertTrue(pdl, pdl.contains("<set>notOrdinarySetter</set>"));
		assertTrue(pdl, pdl.contains("<content compType=\"java.util.Collection\"  impClass=\"java.util.ArrayList\" compTypeKey=\"java.lang.String\" sizeKey=\"256\"/>"));
		assertTrue(pdl, pdl.contains("<persistentClass name=\"testApp.PersistentClass.PersistentInnerClass\" extends=\"java.lang.Object\" role=\"inner\">"));
		assertTrue(pdl, pdl.contains("<db database=\"\" table=\"uitzondering\"/>"));
		assertFalse(pdl, pdl.contains("notPers"));
		String units = read(new File(dir, Generator.CLASS_UNITS_FILE));
		assertTrue(units, units.contains("<class role=\"inner\">testApp.PersistentClass.PersistentInnerClass</class>"));

		// Run in the same folder, the generator reads what the doclet wrote there; the aspect is
		// then read from aspects/testApp, so the argument names the output folder.
		run(dir, javaHome + "/bin/java", "-classpath", classpath, "doclet.Generator", "aspects");
		String aspect = read(new File(dir, "aspects/testApp/PersistentClass_aspect.aj"));
		assertTrue(aspect, aspect.startsWith("package testApp;"));
		assertTrue(aspect, aspect.contains("privileged aspect PersistentClass_aspect"));
		assertTrue(aspect, aspect.contains("declare parents: testApp.PersistentClass implements Persistent;"));
		assertTrue(aspect, aspect.contains("declare parents: testApp.PersistentClass.PersistentInnerClass implements Persistent;"));
		assertTrue(aspect, aspect.contains("insert into uitzondering ($OID$, $j$)"));
		// The generated code compares the binary name, with $ before the inner class, while the
		// PDL names it with a dot.
		assertTrue(aspect, aspect.contains("if(OID.getCClass().equals(\"testApp.PersistentClass$PersistentInnerClass\"))"));
		assertTrue(aspect, aspect.contains("pointcut register_testApp_PersistentClass("));
		String script = read(new File(dir, "Script.java"));
		assertTrue(script, script.contains("append(\"alias1951078853\")"));
		assertTrue(script, script.contains("append(\"uitzondering\")"));
	}

	public void testContentTags() throws Exception {
		String pdl = doclet(new File("target/doclet-test"), "src/test/java/doclet/Tagged.java");
		assertTrue(pdl, pdl.contains("<content compType=\"java.lang.Long\"/>"));
		// a list without @content tags gets one content line, for the list itself
		assertEquals(pdl, 2, pdl.split("compType=\"java.util.List\"").length);
		// Besides the three keys in the tag, the expected line carries size="256" and
		// containedKey="false", which the doclet adds on its own.
		assertTrue(pdl, pdl.contains("<content compType=\"java.lang.String\" size=\"256\" compTypeKey=\"java.lang.Number\" impClassKey=\"java.lang.Integer\" containedKey=\"false\"/>"));
		assertTrue(pdl, pdl.contains("<content compType=\"doclet.Tagged.Part\"  contained=\"false\"/>"));
	}
}
