package doclet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import persistence.Utilities;

/**
 * Generates an XML file that describes the class/interface units and their
 * relation to each other (i.e. which class/interface is a container in which
 * class/interface).
 */
public class ClassFileGenerator {

    /**
     * Taken from the system properties, so the generated file uses the line ending of the platform
     * it runs on.
     */
    protected final String NL = System.getProperties().getProperty("line.separator");

    /**
     * The TEXT constants are the fixed fragments of the output; generate() appends them in order
     * and inserts type names and roles between them.
     */
    protected final String TEXT_1 = new StringBuffer("<?xml version=\"1.0\" ?>")
            .append(NL).append("<root>").toString();
    protected final String TEXT_2 = new StringBuffer(String.valueOf(NL))
            .append("\t<classUnit name=\"").toString();
    protected final String TEXT_3 = "\">";
    protected final String TEXT_4 = new StringBuffer(String.valueOf(NL))
            .append("\t\t<interface role=\"container\">").toString();
    protected final String TEXT_5 = "</interface>";
    protected final String TEXT_6 = new StringBuffer(String.valueOf(NL))
            .append("\t\t<class role=\"container\">").toString();
    protected final String TEXT_7 = "</class>";
    protected final String TEXT_8 = new StringBuffer(String.valueOf(NL))
            .append("\t\t<interface role=\"").toString();
    protected final String TEXT_9 = "\">";
    protected final String TEXT_10 = "</interface>";
    protected final String TEXT_11 = new StringBuffer("\t\t\t")
            .append(NL).append("\t\t<class role=\"").toString();
    protected final String TEXT_12 = "\">";
    protected final String TEXT_13 = "</class>";
    protected final String TEXT_14 = new StringBuffer(String.valueOf(NL))
            .append("\t</classUnit>").toString();
    protected final String TEXT_15 = new StringBuffer(String.valueOf(NL)).append("</root>")
            .toString();

    /**
     * Stays null until setContainerMap() is called, and generate() dereferences it, so the map
     * must be set first.
     */
    private Map containerMap = null;

    /**
     * Sets the map that is used to generate the content of the file. The key of
     * the map will be the container class/interface. The value that results
     * from this key will be a Collection of the classes/interfaces that are
     * contained in this class/interface.
     * @param containerMap the map to generate the content of the output file.
     */
    public void setContainerMap(Map containerMap) {
        // The map is kept by reference, so later changes to it show up in the next call to
        // generate().
        this.containerMap = containerMap;
    }

    /**
     * Generates the XML file that gives a description of the class/interface
     * units.
     * @param argument not used for this implementation of the generate()
     * operation.
     * @return a string representing the XML output file.
     */
    public String generate(Object argument) {
        // The result
        StringBuffer stringBuffer = new StringBuffer();

        // The header
        stringBuffer.append(TEXT_1);

        // One classUnit element is written per key, in the key order of the map; keys must be
        // String names and values Collections of String names.
        Iterator it = containerMap.keySet().iterator();
        while(it.hasNext()) {
            // The containing class
            String typeName = (String)it.next();
            Collection col = (Collection)containerMap.get(typeName);

            // The class of the type
            Class cla = null;
            try {
                // Loads the type by the name as given; if that fails, a second attempt uses the
                // name returned by Utilities.checkClassName.
                cla = Class.forName(typeName);
            }
            catch(Exception ex) {
                try {
                    cla = Class.forName(Utilities.checkClassName(typeName));
                }
                catch(Exception e) {
                    // When both attempts fail, this is only reported on standard error, and the
                    // unit is written as a class.
                    System.err.println(
                            "Er zouden al eerder foutmeldingen geweest moeten zijn!");
                }
            }

            // Open the class unit
            stringBuffer.append(TEXT_2);

            // The name of the class unit
            stringBuffer.append(typeName);

            // Close this tag
            stringBuffer.append(TEXT_3);

            // Is this a class or interface?
            if(cla != null && cla.isInterface()) {
                // An interface
                stringBuffer.append(TEXT_4);
                // The container name appears twice: in the classUnit name attribute and as the
                // text of its container element.
                stringBuffer.append(typeName);
                stringBuffer.append(TEXT_5);
            }
            else {
                // A class
                stringBuffer.append(TEXT_6);
                stringBuffer.append(typeName);
                stringBuffer.append(TEXT_7);
            }

            // Handle the contained classes
            Iterator at = col.iterator();
            while(at.hasNext()) {
                // The contained class
                String innerName = (String)at.next();

                // The class of the type
                boolean nested = false;
                cla = null;
                // Reset for each contained type, so the role falls back to "inner" and the element
                // to a class when the type cannot be loaded.
                try {
                    cla = Class.forName(innerName);
                    nested = Utilities.isNested(cla);
                }
                catch(Exception ex) {
                    try {
                        cla = Class.forName(Utilities.checkClassName(innerName));
                        nested = Utilities.isNested(cla);
                    }
                    catch(Exception e) {
                    }
                }

                // Is this a class or interface?
                if(cla != null && cla.isInterface()) {
                    stringBuffer.append(TEXT_8);
                    // The role is "nested" when Utilities.isNested holds for the type, otherwise
                    // "inner".
                    stringBuffer.append(nested ? "nested" : "inner");
                    stringBuffer.append(TEXT_9);
                    stringBuffer.append(innerName);
                    stringBuffer.append(TEXT_10);
                }
                else {
                    stringBuffer.append(TEXT_11);
                    stringBuffer.append(nested ? "nested" : "inner");
                    stringBuffer.append(TEXT_12);
                    stringBuffer.append(innerName);
                    stringBuffer.append(TEXT_13);
                }
            }

            // Close the class unit
            stringBuffer.append(TEXT_14);
        }

        // Close the file
        stringBuffer.append(TEXT_15);

        // That's all
        return stringBuffer.toString();
    }
}
