/*
 * Runs in two passes that share two XML files. The doclet pass writes the PDL and groups each
 * tagged nested class under its outermost class. The program pass marks every described class as
 * persistent and builds an SQL factory for each persistentClass element. It then writes, per class
 * unit, an aspect that makes the member classes Persistent and adds their insert, update, delete,
 * read and query code. The database script is written last.
 */
package doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.RootDoc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import persistence.AbstractSQLFactoryImpl;
import persistence.Utilities;

/**
 * Starts the pipeline. As a doclet, start(RootDoc) writes the PDL of every class tagged with
 * @pversion and the class units into the working directory. As a program, main reads them back and
 * writes one aspect per class unit into the given folder, and Script.java into the working
 * directory.
 */
public class Generator
{
	/**
	 * Both passes resolve these names against the working directory, so the program must run where
	 * the doclet ran.
	 */
	public static final String PDL_FILE = "pdl.xml";
	public static final String CLASS_UNITS_FILE = "classunits.xml";

	private static final String IMPORTS = "import java.sql.Connection;\n"
		+ "import java.sql.ResultSet;\n"
		+ "import java.sql.Statement;\n"
		+ "import java.util.Iterator;\n"
		+ "import java.util.Vector;\n\n"
		+ "import com.sun.jdori.common.query.JDOQueryException;\n"
		+ "import com.sun.jdori.common.query.MyMemoryQuery;\n\n"
		+ "import persistence.type.ConnectionFactory;\n"
		+ "import persistence.type.ObjectID;\n"
		+ "import persistence.type.Persistent;\n\n";

	public static boolean start(RootDoc root)
	{
		XMLDoclet doclet = new XMLDoclet();
		StringBuffer pdl = new StringBuffer("<?xml version=\"1.0\" ?>\n<pdl>");
		// container class -> the inner and nested classes it holds
		Map containerMap = new TreeMap();
		try
		{
			ClassDoc[] classes = root.classes();
			for(int i = 0; i < classes.length; i++)
			{
				// Untagged classes are left out of both the PDL and the class units.
				if(classes[i].tags("@pversion").length == 0)
					continue;
				pdl.append(doclet.generate(classes[i]));
				ClassDoc container = classes[i];
				// Walks out to the outermost class so that nested classes are grouped under the
				// top-level class that contains them.
				while(container.containingClass() != null)
					container = container.containingClass();
				Collection members = (Collection)containerMap.get(container.qualifiedName());
				if(members == null)
				{
					members = new ArrayList();
					containerMap.put(container.qualifiedName(), members);
				}
				// A tagged top-level class gets an entry but is not listed as its own member; only
				// nested classes are added.
				if(container != classes[i])
					members.add(classes[i].qualifiedName());
			}
			write(new File(PDL_FILE), pdl.append("\n</pdl>\n").toString());
			ClassFileGenerator units = new ClassFileGenerator();
			units.setContainerMap(containerMap);
			write(new File(CLASS_UNITS_FILE), units.generate(null));
			return true;
		}
		catch(TagException | IOException e)
		{
			e.printStackTrace();
			// False tells the javadoc tool the doclet failed. The PDL file may already have been
			// written by then.
			return false;
		}
	}

	public static void main(String[] args) throws Exception
	{
		File aspectDir = new File(args.length > 0 ? args[0] : ".");
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// Every element child of the root counts as a class to persist, by its name attribute.
		// This list is set before any factory is built.
		NodeList described = builder.parse(new File(PDL_FILE)).getDocumentElement().getChildNodes();
		Collection names = new ArrayList();
		for(int i = 0; i < described.getLength(); i++)
			if(described.item(i) instanceof Element)
				names.add(((Element)described.item(i)).getAttribute("name"));
		AbstractSQLFactoryImpl.setAllClassesToPersist(names);

		Map factories = new HashMap();
		for(int i = 0; i < described.getLength(); i++)
		{
			Node node = described.item(i);
			if(node.getNodeName().equals("persistentClass"))
			{
				String name = ((Element)node).getAttribute("name");
				AbstractSQLFactoryImpl factory = new AbstractSQLFactoryImpl(node, name, "conn");
				factory.addToScript();
				factories.put(name, factory);
			}
		}

		NodeList units = builder.parse(new File(CLASS_UNITS_FILE)).getElementsByTagName("classUnit");
		for(int i = 0; i < units.getLength(); i++)
		{
			String container = ((Element)units.item(i)).getAttribute("name");
			StringBuffer body = new StringBuffer();
			NodeList members = units.item(i).getChildNodes();
			for(int j = 0; j < members.getLength(); j++)
			{
				String name = members.item(j).getTextContent().trim();
				AbstractSQLFactoryImpl factory = (AbstractSQLFactoryImpl)factories.get(name);
				// Text nodes and names without a factory are skipped, so a member that is not a
				// described persistentClass gets no code.
				if(!(members.item(j) instanceof Element) || factory == null)
					continue;
				body.append("declare parents: ").append(name).append(" implements Persistent;\n\n")
					.append(factory.getInsertStatement()).append("\n")
					.append(factory.getUpdateStatement()).append("\n")
					.append(factory.getDeleteStatement()).append("\n")
					.append(factory.getReadStatement()).append("\n")
					.append(factory.getQueryStatements()).append("\n");
			}
			// A unit with no generated members writes no file.
			if(body.length() == 0)
				continue;
			String packageName = Utilities.getPackageName(container);
			// The aspect goes into the package's folder under the given root, created if it is
			// missing. The default package gets no package line.
			File dir = new File(aspectDir, packageName.replace('.', File.separatorChar));
			dir.mkdirs();
			String aspectName = Utilities.prepareAspectName(container);
			write(new File(dir, aspectName + ".aj"),
				(packageName.equals("") ? "" : "package " + packageName + ";\n\n") + IMPORTS
				+ "privileged aspect " + aspectName + "\n{\n" + body + "}\n");
		}
		// Runs after every factory has added its part through addToScript.
		AbstractSQLFactoryImpl.createScript();
	}

	private static void write(File file, String text) throws IOException
	{
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
