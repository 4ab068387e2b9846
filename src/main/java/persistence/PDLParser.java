/*
 * Turns one class element of a PDL document into a tree of TableComponents that describes how that
 * class is stored. parse reads the database/table element and the version element to build a root
 * Table. It then walks each attribute element, storing the attribute's name, accessor and get/set
 * method names in instance fields and queuing its content tags in a ContentTagList. The recursive
 * getTables consumes those tags from the front, nesting arrays, collections and maps until it
 * reaches a plain or reference attribute. At the end, every component name is wrapped in '$' and
 * given an alias.
 */
package persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import persistence.exceptions.CompTypeRequiredException;
import persistence.exceptions.MissingContentTagException;
import persistence.table.ArrayTable;
import persistence.table.Attribute;
import persistence.table.CollectionTable;
import persistence.table.MapTable;
import persistence.table.ReferenceAttribute;
import persistence.table.Table;
import persistence.table.TableComponent;

/**
 * The PDLParser can be called upon to generate 
 * a tree of TableComponents from a PDL file.
 */

public class PDLParser {

    /**
     * Class element being parsed; its attributes and child elements supply everything parse reads.
     */
    private Node involvedNode;
    private String fullPrincipalClassName;
    /**
     * Root of the tree built by parse; each call to parse replaces it with a new Table.
     */
    private TableComponent currentRoot;
    /**
     * Fully qualified names of persisted classes, shared by all parser instances through the
     * static setter; it starts empty, so isToPersist returns false until it is filled.
     */
    private static Collection allClassesToPersist = new Vector();
    
    /**
     * Per-attribute state: parse overwrites these fields for every attribute element before
     * calling getTables, and initChildOfRoot copies them onto the root-level component, so they
     * must be set before any getTables call.
     */
    private String setMethodName;
    private String getMethodName;
    private String attributeName;
    private String isAccessor;
    /**
     * Set to true just before getTables recurses into the element tag of a collection or map, so
     * that an array at that next level appends its dimensions to the enclosing component's
     * compType; each branch clears it after its array check.
     */
    private boolean addArrayString = false;

    // Maximum size of an (alias) table name:
    private final int maxSizeTableName = 64;

    /**
     * Only stores the arguments; all work happens in parse.
     */
    public PDLParser(Node involvedNode, String fullPrincipalClassName) {
        this.involvedNode = involvedNode;
        this.fullPrincipalClassName = fullPrincipalClassName;
    }

    /**
     * This method will construct a tree of TableComponents based on the
     * given PDL (Persistence Description Language) file. This method
     * will return the root of this tree.
     *
     * @exception CompTypeRequiredException The PDL file uses an element
     * without the compType tag
     */
    public TableComponent parse() throws CompTypeRequiredException,

            MissingContentTagException {
        
        // Becomes true when the first element carries a non-empty table attribute; that name then
        // also becomes the root's aliasName at the end, if it is short enough.
        boolean tableNameProvided = false;

        // After filtering, positions count elements only: first the database/table element, second
        // the version element, then one element per attribute.
        NodeList children = involvedNode.getChildNodes();
        List nonWhiteSpaceNodes = filterWhiteSpaceNodes(children);
        // Writes the class name to standard output.
        System.out.println(involvedNode.getAttributes().getNamedItem("name")
                .getNodeValue());

        NamedNodeMap attrMap = involvedNode.getAttributes();

        // The name and extends attributes are both required: a missing one makes getNamedItem
        // return null, and the getNodeValue call then throws.
        String currentClassName = attrMap.getNamedItem("name").getNodeValue();
        String currentExtendedClassName = attrMap.getNamedItem("extends")
                .getNodeValue();

        // Get and set database
        Iterator it = nonWhiteSpaceNodes.iterator();
        
        // Get first table declaration:
        Node childOne = (Node)it.next();
        // The first element must carry both database and table attributes; an empty table selects
        // the class name as the base of the table name.
        NamedNodeMap dbMap = childOne.getAttributes();
        String database = dbMap.getNamedItem("database").getNodeValue();
        String table = dbMap.getNamedItem("table").getNodeValue();
        if (table != null && !table.equals(""))
            tableNameProvided = true;

        Node childTwo = (Node) it.next(); // version is second child of class
        // element 

        NamedNodeMap versionMap = childTwo.getAttributes();

        // new Integer parses the decimal text and throws NumberFormatException if major or minor
        // is not an integer.
        int major = new Integer(versionMap.getNamedItem("major").getNodeValue())
                .intValue();

        int minor = new Integer(versionMap.getNamedItem("minor").getNodeValue())
                .intValue();

        String currentTable = "";

        // With an empty table attribute, the class name is the base, otherwise the given table
        // name; either way Utilities.constructTableName combines it with the version numbers.
        currentTable = constructTableName(currentClassName, table, major,
                minor);
        
        // Root properties are stored as strings: root, extends, persistentChild, major, minor and
        // database.
        currentRoot = new Table();

        currentRoot.addProperty("root", "true");
        
        currentRoot.setComponentName(currentTable);
        currentRoot.setJavaTypeName(currentClassName);
        currentRoot.addProperty("extends", currentExtendedClassName);
        
        // persistentChild is "true" only when the superclass name is in the static
        // allClassesToPersist collection, so setAllClassesToPersist must run before parse.
        if (isToPersist(currentExtendedClassName))
            currentRoot.addProperty("persistentChild", "true");
        else
            currentRoot.addProperty("persistentChild", "false");
        
        currentRoot.addProperty("major", "" + major);
        currentRoot.addProperty("minor", "" + minor);
        currentRoot.addProperty("database", database);

        Node currentAttributeNode = null;

        /**
         * main while loop that goes through all the elements of a class tag
         */
        while (it.hasNext()) {
            // Each remaining element describes one attribute: name and accessor attributes, then a
            // get-method element, a set-method element and one or more content tags, in that
            // order.
            currentAttributeNode = (Node) it.next();

            NamedNodeMap currentAttrMap = currentAttributeNode.getAttributes();
            
            // Initialize member variables describing the current attribute:
            attributeName = currentAttrMap.getNamedItem("name").getNodeValue();
            isAccessor = currentAttrMap.getNamedItem("accessor").getNodeValue();
            

            List currentAttributeContainedNodes = filterWhiteSpaceNodes(currentAttributeNode
                    .getChildNodes());

            Iterator at = currentAttributeContainedNodes.iterator();
            
            // Get the get-method of the current attribute:
            Node getMethodNode = (Node) at.next();
            // The method name is the trimmed text of the element's first child node, so the
            // element must contain text.
            getMethodName = getMethodNode.getChildNodes()
                    .item(0).getNodeValue().trim();
            
            // Get the set-method of the current attribute:
            Node setMethodNode = (Node) at.next();
            setMethodName = setMethodNode.getChildNodes()
                    .item(0).getNodeValue().trim();

            // A fresh list per attribute; getTables takes tags from its front, so document order
            // decides nesting, e.g. a collection tag followed by an int tag gives a
            // CollectionTable holding an int Attribute. Tags left after getTables returns are
            // ignored.
            ContentTagList contentTagList = new ContentTagList();

            // Read out list of content tags and add to contentTagList object:
            while (at.hasNext()) {
                contentTagList.addContentTag((Node) at.next());
            }

            // childOfRoot true makes the first component built for this attribute carry its
            // get/set names, attribute name and accessor.
            getTables(currentRoot, contentTagList, true);
        }
        
        // Cannonize names of the Table Components in the tree:
        canonizeTableComponentNames(currentRoot);
        
        // If table name explicitly provided and size is permitted, set alias name:
        if (tableNameProvided && table.length() <= maxSizeTableName) {
            // Overwrites the alias that canonizeTableComponentNames just gave the root, so it must
            // come after that call; a 64-character table name is used, while a 65-character one
            // leaves the generated alias in place.
            currentRoot.addProperty("aliasName", table);
        }

        return currentRoot;
    }
    
    /**
     * Helper method to cannonize the names of the table components: cannonized
     * names are delimited by '$' and get an alias name.
     */
    private void canonizeTableComponentNames(TableComponent parent) {
        // The regex must match the whole name, so only names already starting and ending with '$'
        // are left as they are; e.g. "items" becomes "$items$", and "$items$" stays unchanged, so
        // the wrapping is never doubled.
        String name = parent.getComponentName();
        
        // Add surrounding '$' signs if not present and set component name:
        if (!name.matches("\\$.*\\$")) {
            name = new StringBuffer("$").append(name).append("$").toString();
            parent.setComponentName(name);
        }
        
        // Add alias name:
        parent.addProperty("aliasName", persistence.Utilities.createAlias(name));
        
        // Handle children:
        if (!parent.isLeaf()) {
            // Depth-first walk: each child and its subtree get wrapped and aliased in the same
            // way.
            Collection coll = parent.getChildren();
            Iterator it = coll.iterator();
            while (it.hasNext()) {
                this.canonizeTableComponentNames((TableComponent)it.next());
            }
            
        }
    }
    
    
    /**
     * helper method to determine the table name
     */
    private String constructTableName(String currentClassName, String table,
            int major, int minor) {

        String currentTable;

        // determine tablename with the classname
        if (table.equals("")) {
            currentTable = Utilities.constructTableName(currentClassName, major,
                    minor);

            //determine tablename with the Table tag
        } else {
            currentTable = Utilities.constructTableName(table, major, minor);
        }

        return currentTable;
    }

    /**
     * Drops every node named "#text" or "#comment", so whitespace and any other text between
     * elements disappear while elements keep their document order; callers rely on those element
     * positions.
     */
    private List filterWhiteSpaceNodes(NodeList children) {
        List nonWhiteSpaceNodes = new ArrayList();

        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            String name = node.getNodeName();

            if (name.equals("#text") || name.equals("#comment")) {
                continue;
            }

            nonWhiteSpaceNodes.add(node);
        }

        return nonWhiteSpaceNodes;
    }

    /**
     * Pulls one content tag and builds its component under parent. Collection and map tags recurse
     * to pull the next tag for their element type, so a chain of tags ends at the first primitive
     * or reference type. When array is above zero, an ArrayTable named parent name + "_" +
     * attribute name is inserted first and becomes the parent of the rest.
     */
    private void getTables(TableComponent parent,
            ContentTagList contentTagList, boolean childOfRoot)
            throws MissingContentTagException {

        // each content tag becomes a table component
        Map contentTag = null;

        String compType = "";
        String impClass = "";
        int size = 0;
        int array = 0;
        String contained = "false";

        // get a content tag
        try {
            // An empty list raises IndexOutOfBoundsException, which is turned into
            // MissingContentTagException, e.g. when an attribute has no content tag at all.
            contentTag = contentTagList.pullContentTag();
        } catch (IndexOutOfBoundsException e1) {
            throw new MissingContentTagException("No content tags left!");
        }

        compType = (String) contentTag.get("compType");
        impClass = (String) contentTag.get("impClass");
        contained = (String) contentTag.get("contained");
        // These casts are safe because addContentTag always stores size and array as Integers,
        // defaulting to 0.
        size = ((Integer) contentTag.get("size")).intValue();
        array = ((Integer) contentTag.get("array")).intValue();


        /**
         * if first content tag represents a primitive
         *
         * compType is a primitive
         */
        if (Utilities.isPrimitive(compType)) {

            if (array > 0) { // array
                TableComponent ar;

                // The ArrayTable receives foreign keys copied from the key children that parent
                // has at this moment.
                ar = new ArrayTable(
                        getFKeys(parent),
                        array // arraysize
                );

                // With an array, the ArrayTable takes the get/set details, and the component below
                // does not, because childOfRoot is cleared.
                initChildOfRoot(childOfRoot, ar);

                ar.setComponentName(parent.getComponentName() +
                        "_" + attributeName);
                ar.setJavaTypeName(compType);
                parent.add(ar);

                // True only when this tag is the element tag of a collection or map; then that
                // enclosing component's compType, copied from this tag, gets
                // Utilities.constructArrayHaakjes(array, ' ') appended.
                if (addArrayString) {
                    parent.addProperty("compType",
                            parent.getProperty("compType")
                            + Utilities.constructArrayHaakjes(array, ' '));
                }

                parent = ar;
                childOfRoot = false;
            }

            // Cleared so the flag affects only the tag directly after a collection or map.
            addArrayString = false;

            TableComponent attr = new Attribute();

            initChildOfRoot(childOfRoot, attr);

            // Plain attributes keep the bare attribute name, while table components are prefixed
            // with the parent's name.
            attr.setComponentName(attributeName);

            attr.setJavaTypeName(compType);

            // Only strings carry a size: the tag's size attribute, or 0 when it is absent.
            if (compType.equals("java.lang.String") || compType.equals("String")) {
                attr.addProperty("size", String.valueOf(size));
            }

            parent.add(attr);
        }
        /**
         * if first content tag represents a collection
         *
         * compType is a Collection
         */
        else if (Utilities.isCollection(compType)) {

            if (array > 0) { // array
                TableComponent ar;

                ar = new ArrayTable(getFKeys(parent), array);

                initChildOfRoot(childOfRoot, ar);

                ar.setComponentName(parent.getComponentName() +
                        "_" + attributeName);
                ar.setJavaTypeName(compType);

                parent.add(ar);

                if (addArrayString) {
                    parent.addProperty("compType",
                            parent.getProperty("compType")
                            + Utilities.constructArrayHaakjes(array, ' '));
                }
                parent = ar;
                childOfRoot = false;
            }

            addArrayString = false;

            // Foreign keys come from the current parent, which is the new ArrayTable when array is
            // above zero.
            TableComponent coll = new CollectionTable(getFKeys(parent));

            initChildOfRoot(childOfRoot, coll);

            coll.setComponentName(parent.getComponentName() + "_" + attributeName);
            coll.setJavaTypeName(compType);

            if (!impClass.equals("")) {
                coll.addProperty("impClass", impClass);
            }

            try {
                // Peeks rather than pulls, because the recursive call below consumes this tag; the
                // compType recorded here is the element type, and the recursion may append an
                // array suffix to it.
                Map tmp = contentTagList.peekContentTag();

                coll.addProperty("compType", (String) tmp.get("compType"));
            } catch (IndexOutOfBoundsException e) {
                throw new MissingContentTagException("Content tag te weinig!");
            }

            // Set right before recursing, so an array on the element tag extends this collection's
            // compType.
            addArrayString = true;

            getTables(coll, contentTagList, false);
            // Attached only after the recursion, so its subtree is complete when it is added to
            // parent.
            parent.add(coll);
        }
        /**
         * if first content tag represents a map 
         *
         * compType is a map
         */
        else if (Utilities.isMap(compType)) {

            if (array > 0) { // array
                TableComponent ar;
                ar = new ArrayTable(getFKeys(parent), array);
                initChildOfRoot(childOfRoot, ar);
                ar.setComponentName(parent.getComponentName() + "_" + attributeName);
                ar.setJavaTypeName(compType);

                parent.add(ar);
                if (addArrayString) {
                    parent.addProperty("compType",
                            parent.getProperty("compType")
                            + Utilities.constructArrayHaakjes(array, ' '));
                }
                parent = ar;
                childOfRoot = false;
            }
            
            addArrayString = false;

            TableComponent map = new MapTable(getFKeys(parent));

            map.setComponentName(parent.getComponentName() + "_" + attributeName);
            map.setJavaTypeName(compType);

            initChildOfRoot(childOfRoot, map);

            if (!impClass.equals(""))
                map.addProperty("impClass", impClass);

            try {
                // The same next tag is used twice: the two-argument getTables reads its key fields
                // to add a KEY column, then the recursive call below pulls it for the value type.
                Map tmp = contentTagList.peekContentTag();
                
                map.addProperty("compType", (String) tmp.get("compType"));
                
                // Adding KEY before the recursive call lets getFKeys find it, so an array or
                // collection nested as the value gets a refKEY foreign key.
                getTables(map, tmp);
            } catch (IndexOutOfBoundsException e) {
                throw new MissingContentTagException("Content tag te weinig!");
            }

            // Set after the key column is built, so only the value level reacts to it.
            addArrayString = true;

            getTables(map, contentTagList, false);
            parent.add(map);
        } else {

            if (array > 0) { // array
                TableComponent ar;
                ar = new ArrayTable(getFKeys(parent), array);

                initChildOfRoot(childOfRoot, ar);
                ar.setComponentName(parent.getComponentName() +
                        "_" + attributeName);
                ar.setJavaTypeName(compType);

                parent.add(ar);
                if (addArrayString) {
                    parent.addProperty("compType",
                            parent.getProperty("compType")
                            + Utilities.constructArrayHaakjes(array, ' '));
                }

                parent = ar;
                childOfRoot = false;
            }

            addArrayString = false;

            // Any type that is not primitive, collection or map is stored as a reference: a
            // java.lang.String column sized by TableComponent.getOIDLength(), with the real type
            // kept in referencedJavaTypeName.
            TableComponent ref = new ReferenceAttribute();
            initChildOfRoot(childOfRoot, ref);
            
            ref.setComponentName(attributeName);
            ref.setJavaTypeName("java.lang.String");
            ref.addProperty("size", String.valueOf(TableComponent.getOIDLength()));
            ref.addProperty("referencedJavaTypeName", compType);
            ref.addProperty("contained", contained);
            
            // The impClass markers "unknown implementor" and "unknown extender" flag an interface
            // or abstract type; any other value, including the default "", adds neither flag.
            if (impClass.equals("unknown implementor")) {
                ref.addProperty("isInterface", "true");
            } else if (impClass.equals("unknown extender")) {
                ref.addProperty("isAbstract", "true");
            }

            parent.add(ref);
        }
    }

    /**
     * Returns copies of the parent's children whose key property is "true", renamed with a "ref"
     * prefix and marked key and FK; a child without a key property counts as non-key, because
     * Boolean.valueOf(null) is false. E.g. a map's KEY column yields refKEY.
     */
    private Collection getFKeys(TableComponent parent) {
        ArrayList res = new ArrayList();
        Collection siblings = parent.getChildren();
        Iterator it = siblings.iterator();
        TableComponent t;

        while (it.hasNext()) {
            t = (TableComponent) it.next();
            
            if (Boolean.valueOf(t.getProperty("key")).booleanValue()) {

                ReferenceAttribute ref;
                TableComponent attr;
                String type;

                // Reference keys keep their size, referenced type and contained flag; plain
                // attributes keep their type, plus size only for strings.
                if (ReferenceAttribute.class.isInstance(t)) {
                    ref = new ReferenceAttribute();

                    ref.setComponentName("ref" + t.getComponentName());
                    ref.setJavaTypeName(t.getJavaTypeName());
                    ref.addProperty("size", t.getProperty("size"));
                    ref.addProperty("referencedJavaTypeName",
                            t.getProperty("referencedJavaTypeName"));
                    ref.addProperty("contained", t.getProperty("contained"));
                    ref.addProperty("key", "true");
                    ref.addProperty("FK", "true");
                    res.add(ref);
                } else {
                    type = t.getJavaTypeName();
                    attr = new Attribute();
                    attr.setComponentName("ref" + t.getComponentName());
                    attr.setJavaTypeName(type);

                    if (type.equals("java.lang.String") || type.equals("String")) {
                        attr.addProperty("size", t.getProperty("size"));
                    }

                    attr.addProperty("key", "true");
                    attr.addProperty("FK", "true");
                    res.add(attr);
                }
            }
        }

        return res;
    }

    /**
     * Initialize attributes of the attribute if it is a child of root
     * (accessed by get/set methods)
     */
    private void initChildOfRoot(boolean childOfRoot, TableComponent attr) {

        // Only the first component built for a root-level attribute gets these properties; calls
        // for nested components change nothing.
        if (childOfRoot) {
            attr.addProperty("get", getMethodName);
            attr.addProperty("set", setMethodName);
            attr.addProperty("attributeName", attributeName);
            attr.addProperty("accessor", isAccessor);
        }
    }

    /**
     * Adds the map's key column from the key fields of the value tag: a primitive key type gives
     * an Attribute named KEY, and any other non-collection, non-map type gives a
     * ReferenceAttribute named KEY. A collection or map key type adds no column, but compTypeKey
     * and impClassKey are still recorded on the map.
     */
    private void getTables(
            TableComponent parent, Map contentTag) {

        String compTypeKey = (String) contentTag.get("compTypeKey");
        String impClassKey = (String) contentTag.get("impClassKey");
        String containedKey = (String) contentTag.get("containedKey");
        // Safe cast because addContentTag always stores sizeKey, defaulting to 0.
        int sizeKey = ((Integer) contentTag.get("sizeKey")).intValue();

        parent.addProperty("compTypeKey", compTypeKey);
        parent.addProperty("impClassKey", impClassKey);

        if (Utilities.isPrimitive(compTypeKey)) {
            TableComponent attr;

            attr = new Attribute();
            attr.setComponentName("KEY");
            attr.setJavaTypeName(compTypeKey);

            if (compTypeKey.equals("java.lang.String") || compTypeKey.equals("String")) {
                attr.addProperty("size", String.valueOf(sizeKey));
            }

            attr.addProperty("key", "true");
            parent.add(attr);
        } else if (!Utilities.isCollection(compTypeKey)
                && !Utilities.isMap(compTypeKey)) {
            ReferenceAttribute ref;

            ref = new ReferenceAttribute();
            ref.setComponentName("KEY");

            ref.addProperty("key", "true");
            ref.setJavaTypeName("java.lang.String");

            ref.addProperty("size", String.valueOf(TableComponent.getOIDLength()));

            ref.addProperty("referencedJavaTypeName", compTypeKey);
            ref.addProperty("contained", containedKey);

            ref.addProperty("key", "true");
            
            // Same markers as for value references: interface or abstract key types get a flag,
            // and other values get none.
            if (impClassKey.equals("unknown implementor")) {
                ref.addProperty("isInterface", "true");
            } else if (impClassKey.equals("unknown extender")) {
                ref.addProperty("isAbstract", "true");
            }
            parent.add(ref);
        }
    }

    /**
     * A tagList is a structure that contains tags
     */
    private class ContentTagList {

        /**
         * Tag maps in document order; index 0 is the next tag to consume.
         */
        private ArrayList tags;

        /**
         * Constructor, a tagList is initialised with al the nodes that
         *      constitute the tags
         */
        public ContentTagList(NodeList contentNodes)
                throws CompTypeRequiredException {

            tags = new ArrayList();

            // Filters nodes the same way as parse does, then adds each one; the first tag without
            // compType stops construction with CompTypeRequiredException.
            List temp = filterWhiteSpaceNodes(contentNodes);

            Iterator it = temp.iterator();

            while (it.hasNext()) {
                this.addContentTag((Node) it.next());
            }
        }

        /**
         * Constructor, an empty tagList is made 
         */
        public ContentTagList() {
            tags = new ArrayList();
        }

        public int getSize() {
            return tags.size();
        }

        /**
         * This method removes a tag from the tagList and returns it
         */
        public Map pullContentTag() throws IndexOutOfBoundsException {
            // Removes from the front, so tags come out in insertion order; an empty list throws
            // IndexOutOfBoundsException, which the callers translate.
            return (Map) tags.remove(0);
        }

        /**
         * This method takes a tag out of the tagList without removing it
         */
        public Map peekContentTag() throws IndexOutOfBoundsException {
            // Leaves the list unchanged; throws the same exception on an empty list.
            return (Map) tags.get(0);
        }

        /**
         * This method adds a new tag to the tagList
         */
        public void addContentTag(Node contentTag) throws CompTypeRequiredException {

            // Every optional attribute gets a default, so getTables can cast without null checks:
            // size, sizeKey and array become 0, contained and containedKey "false", and impClass,
            // compTypeKey and impClassKey "". Non-numeric size, sizeKey or array values throw
            // NumberFormatException.
            NamedNodeMap attrMap = contentTag.getAttributes();

            Map temp = new HashMap();
            Node tempNode;

            if ((tempNode = attrMap.getNamedItem("compType")) != null) {
                temp.put("compType", tempNode.getNodeValue());

                if ((tempNode = attrMap.getNamedItem("size")) != null) {
                    temp.put("size", new Integer(tempNode.getNodeValue()));
                } else {
                    temp.put("size", new Integer(0));
                }

                if ((tempNode = attrMap.getNamedItem("impClass")) != null) {
                    temp.put("impClass", tempNode.getNodeValue());
                } else {
                    temp.put("impClass", "");
                }

                if ((tempNode = attrMap.getNamedItem("contained")) != null) {
                    temp.put("contained", tempNode.getNodeValue());
                } else {
                    temp.put("contained", "false");
                }

                if ((tempNode = attrMap.getNamedItem("containedKey")) != null) {
                    temp.put("containedKey", tempNode.getNodeValue());
                } else {
                    temp.put("containedKey", "false");
                }

                if ((tempNode = attrMap.getNamedItem("compTypeKey")) != null) {
                    temp.put("compTypeKey", tempNode.getNodeValue());
                } else {
                    temp.put("compTypeKey", "");
                }

                if ((tempNode = attrMap.getNamedItem("sizeKey")) != null) {
                    temp.put("sizeKey", new Integer(tempNode.getNodeValue()));
                } else {
                    temp.put("sizeKey", new Integer(0));
                }

                if ((tempNode = attrMap.getNamedItem("impClassKey")) != null) {
                    temp.put("impClassKey", tempNode.getNodeValue());
                } else {
                    temp.put("impClassKey", "");
                }

                if ((tempNode = attrMap.getNamedItem("array")) != null) {
                    temp.put("array", new Integer(tempNode.getNodeValue()));
                } else {
                    temp.put("array", new Integer(0));
                }
                
                tags.add(temp);
            } else {
                // A tag without compType is rejected before anything is added; tags added earlier
                // stay in the list.
                throw new CompTypeRequiredException();
            }


        }
    }
    
    /**
     * Initialize the collection of classes that will be persisted; 
     * setter
     */
    public static void setAllClassesToPersist(Collection collection) {
        // Replaces the collection shared by all instances; only later calls to parse see the new
        // contents.
        allClassesToPersist = collection;
    }
    
    /**
     * Checks whether a class name is in the collection of classes that are
     * persisted; used to determine whether the supertype of a 
     * persistent class should be persisted
     */
    public static boolean isToPersist(String fullClassName) {
        // Uses the collection's contains, so the extends value must equal a stored name exactly,
        // e.g. the same fully qualified form.
        return allClassesToPersist.contains(fullClassName);
    }
}
