/*
 * Turns javadoc class documentation into XML text describing persistent classes. generate takes a
 * ClassDoc and reads its @db and @pversion tags and, for each field, its @persistent, @content,
 * @accessor, @index, @get and @set tags. It appends the TEXT fragments, with values placed between
 * them, to a buffer. getAttributes parses each tag's key=value tokens into a map whose values keep
 * their quotes, so those values go straight into the output as attribute values. getImpClass
 * chooses the implementing class written for interface or abstract types. Interfaces produce one
 * self-closing element, while classes produce a persistentClass element with one
 * persistentAttribute block per persistent field.
 */
package doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import persistence.Utilities;

/**
 * Holds no mutable state, since every field is a constant fragment and generate builds its text in
 * a local buffer, so one instance can handle many ClassDocs in turn.
 */
public class XMLDoclet
{
  /**
   * Line separator of the running JVM. Each fragment that opens a new element line begins with it,
   * so output line endings follow the platform.
   */
  protected final String NL = System.getProperties().getProperty("line.separator");  
  /**
   * Fragments in the order generate appends them. Fragments ending in '=' with no quote, such as
   * TEXT_8, are followed by tag values that already carry their own quotes. Fragments ending in a
   * quote are followed by names or true/false flags built here.
   */
  protected final String TEXT_1 = NL + "<persistentInterface name=\"";
  protected final String TEXT_2 = "\" role=\"";
  protected final String TEXT_3 = "\"/>" + NL;
  protected final String TEXT_4 = NL + "<persistentClass name=\"";
  protected final String TEXT_5 = "\" extends=\"";
  protected final String TEXT_6 = "\" role=\"";
  protected final String TEXT_7 = "\">" + NL + "	<db database=";
  protected final String TEXT_8 = " table=";
  protected final String TEXT_9 = "/>";
  protected final String TEXT_10 = NL + "	<pversion major=";
  protected final String TEXT_11 = " minor=";
  protected final String TEXT_12 = "/>";
  protected final String TEXT_13 = NL + "	<persistentAttribute name=\"";
  protected final String TEXT_14 = "\" accessor=\"";
  protected final String TEXT_15 = "\" index=\"";
  protected final String TEXT_16 = "\">";
  protected final String TEXT_17 = NL + "		<get>";
  protected final String TEXT_18 = "</get>" + NL + "		<set>";
  protected final String TEXT_19 = "</set>";
  /**
   * TEXT_20 to TEXT_28 build a content line for an array whose element type passes
   * Utilities.isPrimitive, and TEXT_29 to TEXT_37 one for an array of other elements. TEXT_38 to
   * TEXT_45 and TEXT_46 to TEXT_54 cover the same two cases for non-array types.
   */
  protected final String TEXT_20 = NL + "		<content array=\"";
  protected final String TEXT_21 = "\" compType=";
  protected final String TEXT_22 = " ";
  protected final String TEXT_23 = " size=";
  protected final String TEXT_24 = " compTypeKey=";
  protected final String TEXT_25 = " sizeKey=";
  protected final String TEXT_26 = " impClassKey=";
  protected final String TEXT_27 = " containedKey=";
  protected final String TEXT_28 = "/>";
  protected final String TEXT_29 = NL + "		<content array=\"";
  protected final String TEXT_30 = "\" compType=";
  protected final String TEXT_31 = " impClass=";
  protected final String TEXT_32 = " contained=";
  protected final String TEXT_33 = " compTypeKey=";
  protected final String TEXT_34 = " sizeKey=";
  protected final String TEXT_35 = " impClassKey=";
  protected final String TEXT_36 = " containedKey=";
  protected final String TEXT_37 = "/>";
  protected final String TEXT_38 = NL + "		<content compType=";
  protected final String TEXT_39 = " size=";
  protected final String TEXT_40 = " compTypeKey=";
  protected final String TEXT_41 = " sizeKey=";
  protected final String TEXT_42 = " impClassKey=";
  protected final String TEXT_43 = "";
  protected final String TEXT_44 = " containedKey=";
  protected final String TEXT_45 = "/>";
  protected final String TEXT_46 = NL + "		<content compType=";
  protected final String TEXT_47 = " ";
  protected final String TEXT_48 = " impClass=";
  protected final String TEXT_49 = " contained=";
  protected final String TEXT_50 = " compTypeKey=";
  protected final String TEXT_51 = " sizeKey=";
  protected final String TEXT_52 = " impClassKey=";
  protected final String TEXT_53 = " containedKey=";
  protected final String TEXT_54 = "/>";
  /**
   * TEXT_55 and TEXT_56 end one persistentAttribute block, and TEXT_57 ends the whole class
   * element.
   */
  protected final String TEXT_55 = NL + "		";
  protected final String TEXT_56 = NL + "	</persistentAttribute>";
  protected final String TEXT_57 = NL + "</persistentClass>";
    
  /**
   * Splits the tag text on every single whitespace character and keeps only tokens containing '='.
   * The key is the text before the first '=' and the value runs up to any second '=', with its
   * quotes kept. For example, database="shop" table="orders" maps database to "shop" with its
   * quotes. A value containing a space is cut at that space, and a repeated key keeps its last
   * value.
   */
  private Map getAttributes(Tag tag)
  {
    Map res = new HashMap();
    String content = tag.text();
    String[] expressions = content.split("\\s");
    
    for(int i = 0;i<expressions.length;i++)
    {
      if(expressions[i].indexOf('=') != -1)
      {
        String[] parts = expressions[i].split("=");
        // A key with no value counts as absent
        if(parts.length < 2) continue;
        // Debug output
        System.out.println("part 0: "+parts[0]);
        System.out.println("part 1: "+parts[1]);
        // The values stay quoted, which is why later code compares them against quoted literals
        // such as "false" written with quotes.
        res.put(parts[0],parts[1]);
      }
    }
    return res;
  }
   
  /**
   * Chooses an implementing class for a field whose type resolves to an abstract ClassDoc. It
   * reads the impClass attribute of the field's first tag named by the tag argument, so that tag
   * must exist in this case. For any other field type it returns an empty string.
   */
  private String getImpClass(FieldDoc currentField, String tag) throws TagException
  {
    String impClass = "";    
    Type currentType = currentField.type();
    
    if(currentType.asClassDoc() != null && currentType.asClassDoc().isAbstract())   // is abstract
    {
      // Get the impClass tag
      Map impClassMap = getAttributes(currentField.tags(tag)[0]);
      String tmp = (String)impClassMap.get("impClass");
      impClass = getImpClass(currentType.qualifiedTypeName(),tmp,currentType.asClassDoc().isInterface());
    }
    return impClass;        
  }
  
  /**
   * Returns the impClass value to write. A given value is kept only if Class.forName loads it
   * after Utilities.removeAanhalingsTekens and it is neither an interface nor abstract; otherwise
   * the result is empty. With no value given, a quoted default is chosen from the type. An empty
   * result means generate writes no impClass attribute and, for an interface type, throws
   * TagException.
   */
  private String getImpClass(String currentType, String impClassTag, boolean isInterface) throws TagException
  {
    String impClass = impClassTag;
        
    if(impClass == null)    // No impClass tag was given for the abstract field
    {
      if(Utilities.isCollection(currentType))
      {
        // The defaults carry their own quotes, matching values taken from tag text, because both
        // are appended to the output unchanged.
        impClass = "\"java.util.ArrayList\"";
      }
      else if(Utilities.isMap(currentType))
      {
        impClass = "\"java.util.HashMap\"";
      }
      else if(isInterface)
      {
        impClass = "\"unknown implementor\"";
      }
      else      // It's an abstract superclass
      {
        impClass = "\"unknown extender\"";
      }
    }
    else
    {
      try
      {
        // A class that cannot be loaded and one that is an interface or abstract both give an
        // empty string, so callers cannot tell the two cases apart.
        Class cla  = Class.forName(Utilities.removeAanhalingsTekens(impClass));
        if(cla.isInterface() || Modifier.isAbstract(cla.getModifiers()))
        {
          impClass = "";
        }
      }
      catch(ClassNotFoundException e)
      {
        impClass = "";
      }        
    }       
    return impClass;
  }
  
  /**
   * Builds the XML text for one ClassDoc, and the argument is cast to ClassDoc without a check.
   * The class is also loaded by reflection, because the role written for classes and interfaces
   * comes from Utilities.isInner and Utilities.isNested on the loaded Class. If neither load
   * attempt works, TagException is thrown before anything is written.
   */
  public String generate(Object argument) throws TagException
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    ClassDoc classDoc = (ClassDoc) argument;
    
    // Get the db tag:
    Tag[] dbTags = classDoc.tags("@db");
    // Each default is a pair of quotes, so a missing @db tag or attribute still writes database=""
    // and table="".
    String db_database = "\"\"";
    String db_table = "\"\"";
    Map dbMap = null;
    if(dbTags.length != 0)
    {
      // Only the first @db tag is read.
      dbMap = getAttributes(dbTags[0]);
      String database = (String)dbMap.get("database");
      String table = (String)dbMap.get("table");
      db_database = database == null ? "\"\"" : database;
      db_table = table == null ? "\"\"" : table;
    }
    
    Class persCla = null;
    String className = classDoc.qualifiedName();
    try{
      persCla = Class.forName(className);
    }
    catch(Exception e)
    {
      try{
        // Utilities.checkClassName supplies a second name to try when the qualified name does not
        // load.
        persCla = Class.forName(Utilities.checkClassName(className));
      }
      catch(Exception e2)
      {
        throw new TagException("Could not load class "+className+"!");
      }
    }
    
    if(!classDoc.isInterface())
    {
      stringBuffer.append(TEXT_4);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_5);
      stringBuffer.append(classDoc.superclass().qualifiedName());
      stringBuffer.append(TEXT_6);
      // The role is inner when Utilities.isInner holds, otherwise nested when Utilities.isNested
      // holds, otherwise container.
      stringBuffer.append(Utilities.isInner(persCla) ? "inner" : (Utilities.isNested(persCla) ? "nested" : "container"));
      stringBuffer.append(TEXT_7);
      stringBuffer.append(db_database);
      stringBuffer.append(TEXT_8);
      stringBuffer.append(db_table);
      stringBuffer.append(TEXT_9);
      
      // Get the pversion tag:
      Tag[] versionTags = classDoc.tags("@pversion");
      // A class is expected to carry a @pversion tag, because the first one is read without a
      // length check. A missing major writes nothing after major=, while a missing minor writes
      // "0" with quotes.
      Map versionMap = getAttributes(versionTags[0]);
      String major = (String)versionMap.get("major");
      String minor = (String)versionMap.get("minor");
      String version_major = major == null ? "" : major;
      String version_minor = minor == null ? "\"0\"" : minor;
      stringBuffer.append(TEXT_10);
      stringBuffer.append(version_major);
      stringBuffer.append(TEXT_11);
      stringBuffer.append(version_minor);
      stringBuffer.append(TEXT_12);      
    
      // Each field that has a @persistent tag and is neither transient nor volatile yields one
      // persistentAttribute block, in the order classDoc.fields() returns them.
      for(FieldDoc currentField: classDoc.fields())
      {
        final Type currentType = currentField.type();
        // Skip transient, volatile and non persistent fields
        if(currentField.isTransient() || currentField.isVolatile() || currentField.tags("@persistent").length == 0) continue;
        
        // Check if an accessor is set:
        Tag[] accessorTag = currentField.tags("@accessor");
        // Only the presence of @accessor and @index matters here, and their text is never read.
        String accessor = accessorTag.length == 0 ? "false" : "true";
        // Check if index is set:
        Tag[] indexTag = currentField.tags("@index");
        String indexx = indexTag.length == 0 ? "false" : "true";
        
        stringBuffer.append(TEXT_13);
        stringBuffer.append(currentField.name());
        stringBuffer.append(TEXT_14);
        stringBuffer.append(accessor);
        stringBuffer.append(TEXT_15);
        stringBuffer.append(indexx);
        stringBuffer.append(TEXT_16);
        
        Tag[] getTag = currentField.tags("@get");
        Tag[] setTag = currentField.tags("@set");
        // Holds the field type as a quoted string with its array dimension. For example, an
        // int[][] field gives "int[][]" with quotes, and the loop below splits this back apart to
        // detect arrays.
        String compType = "\"" + currentType.qualifiedTypeName() + currentType.dimension() + "\"";
        
        // A @get or @set tag replaces the generated accessor name with its full text, and only the
        // first tag of each kind is used.
        String get = getTag.length == 0 ? Utilities.constructGetter(currentField.name(),compType) : getTag[0].text();
        String set = setTag.length == 0 ? Utilities.constructSetter(currentField.name()) : setTag[0].text();
        stringBuffer.append(TEXT_17);
        stringBuffer.append(get);
        stringBuffer.append(TEXT_18);
        stringBuffer.append(set);
        stringBuffer.append(TEXT_19);
      
        // Collects the attribute maps of all @content tags in declared order, each one describing
        // one further nesting level below a Collection or Map.
        ArrayList tagsToDo = new ArrayList();
        Tag[] leftTags = currentField.tags("@content");
        for(int j = 0;j<leftTags.length;j++)
        {
          tagsToDo.add(getAttributes(leftTags[j]));
        }
        leftTags = currentField.tags("@persistent");
        
        // The first @persistent tag supplies contained, containedKey, impClass and size for the
        // first content line. It is present here because fields without it were skipped.
        Map tmpMap = getAttributes(leftTags[0]);
        
        String tmp = (String)tmpMap.get("contained");
        // contained must be absent or one of "false", "uni" or "bi" written with quotes. Any other
        // value stops generation with TagException.
        if(!(tmp == null || tmp.equals("\"false\"") || tmp.equals("\"uni\"") || tmp.equals("\"bi\"")))
        {
          throw new TagException("Wrong value for contained-tag attribute at attribute "+currentField.qualifiedName());
        }
        String contained = tmp == null ? "" : tmp;
        tmp = (String)tmpMap.get("containedKey");
        String containedKey = tmp == null ? "" : tmp;
    
        tmp = (String)tmpMap.get("compTypeKey");
        String compTypeKey = "\"\"";
        // MUST CHECK IF COMPTYPEKEY IS AN INTERFACE OR AN ABSTRACT SUPERCLASS!!!!!!!!!!!!!
    
        tmp = (String)tmpMap.get("impClass");
        String impClass = "";
        boolean isInterface = false;
        boolean isInterfaceKey = false;
        try
        {
          // Loads the type name without its dimension, so an array of an interface is checked as
          // that interface. A name Class.forName cannot load, such as int, is ignored and leaves
          // impClass empty and isInterface false.
          Class cla  = Class.forName(currentType.qualifiedTypeName());
          isInterface = cla.isInterface();
          if(isInterface || Modifier.isAbstract(cla.getModifiers()))
          {
            impClass = getImpClass(currentType.qualifiedTypeName(),tmp,isInterface);
          }
        }
        catch(ClassNotFoundException e){}
        // size is written only when the type is java.lang.String, and it defaults to "256".
        String size = (String)tmpMap.get("size");
      
        String impClassKey = "";
        String prevCompType = "";
        String sizeKey = null;
        Iterator it = tagsToDo.iterator();
        String compTypeWithoutBrackets;
        Class cla;
        int pos;
        // Writes the nested content lines, at most 100 of them
        int index = 0;
        // The first pass writes a content line for the field's own type, using the @persistent
        // attributes. Each later pass takes the next @content tag. The loop stops when the line
        // just written is not a Collection or Map, when no @content tag is left, or after 100
        // lines.
        while(true)
        {
          index++;
          // Detects an array by a '[' in the quoted type. For example, "int[][]" splits into
          // compTypeType "int" with its closing quote restored, and compTypeDim [][], taken from
          // the first '[' up to before the closing quote, which Utilities.getDimension turns into
          // the array attribute value.
          if(compType.indexOf('[') != -1)
          {
            // It is an Array of something
            // Probably can place this into a separate method i guess
            String compTypeType = compType.substring(0,compType.indexOf('['))+"\"";
            String compTypeDim = compType.substring(compType.indexOf('['),compType.length()-1);
            // If is primitve, use only primitive stuff, else object stuff
            if(Utilities.isPrimitive(compTypeType))
            {
              stringBuffer.append(TEXT_20);
              stringBuffer.append(Utilities.getDimension(compTypeDim));
              stringBuffer.append(TEXT_21);
              stringBuffer.append(compTypeType);
              stringBuffer.append(TEXT_22);
              
              if(compTypeType.equals("\"java.lang.String\""))
              {
                stringBuffer.append(TEXT_23);
                stringBuffer.append(size == null ? "\"256\"" : size);
              }
              // Key attributes are written only when the previous line described a Map, because
              // this line is then the Map's value type. compTypeKey, sizeKey, impClassKey and
              // containedKey come from the same @content tag as this line.
              if(!prevCompType.equals("") && Utilities.isMap(prevCompType))   // If is inside the compType of a map
              {
                stringBuffer.append(TEXT_24);
                stringBuffer.append(compTypeKey);
                if(compTypeKey.equals("\"java.lang.String\""))
                {
                  stringBuffer.append(TEXT_25);
                  stringBuffer.append(sizeKey == null ? "\"256\"" : sizeKey);
                }
                if(!impClassKey.equals(""))
                {
                  stringBuffer.append(TEXT_26);
                  stringBuffer.append(impClassKey);
                }
                // containedKey is written only for key types that are neither primitive, Map nor
                // Collection, and an empty value writes "false".
                if(!Utilities.isPrimitive(compTypeKey) && !Utilities.isMap(compTypeKey) && !Utilities.isCollection(compTypeKey))
                {
                  stringBuffer.append(TEXT_27);
                  stringBuffer.append(containedKey.equals("") ? "\"false\"" : containedKey);
                }
              }
              stringBuffer.append(TEXT_28);
            }
            else
            {
              stringBuffer.append(TEXT_29);
              stringBuffer.append(Utilities.getDimension(compTypeDim));
              stringBuffer.append(TEXT_30);
              stringBuffer.append(compTypeType);
              if(!impClass.equals(""))
              {
                stringBuffer.append(TEXT_31);
                stringBuffer.append(impClass);
              }
              else if(isInterface)
              {
                // Reached when an interface type ends up with an empty impClass, which happens
                // when the given impClass could not be loaded or is itself an interface or
                // abstract class.
                throw new TagException(compTypeType + "heeft impClass-tag attribuut nodig!");
              }
              
              // contained is written only for types that are neither a Collection nor a Map.
              if(!Utilities.isCollection(compTypeType) && !Utilities.isMap(compTypeType))
              {
                stringBuffer.append(TEXT_32);
          		  stringBuffer.append(contained.equals("") ? "\"false\"" : contained);          
              }
              
              if(!prevCompType.equals("") && Utilities.isMap(prevCompType))
              {
                stringBuffer.append(TEXT_33);
                stringBuffer.append(compTypeKey);
                if(compTypeKey.equals("\"java.lang.String\""))
                {
                  stringBuffer.append(TEXT_34);
                  stringBuffer.append(sizeKey == null ? "\"256\"" : sizeKey);
                }
                if(!impClassKey.equals(""))
                {
                  stringBuffer.append(TEXT_35);
                  stringBuffer.append(impClassKey);
                }
                else if(isInterfaceKey)
                {
                  throw new TagException(compTypeKey + "heeft impClassKey-tag attribuut nodig!");
                }
                if(!Utilities.isPrimitive(compTypeKey) && !Utilities.isMap(compTypeKey) && !Utilities.isCollection(compTypeKey))
                {
                  stringBuffer.append(TEXT_36);
                  stringBuffer.append(containedKey.equals("") ? "\"false\"" : containedKey);
                }
              }
              stringBuffer.append(TEXT_37);
            }
            // For the loop if it is a Collection or Map:
            if(!Utilities.isPrimitive(compTypeType) && (Utilities.isCollection(compTypeType) || Utilities.isMap(compTypeType)))
            {
              prevCompType = compTypeType;
            }
            else
            {
              prevCompType = "";
            }
          }
          else
          {    
            // See if normal attribute is primitive or not
            if(Utilities.isPrimitive(compType))
            {
              // If it's an primitive, only display an error if the previous was a Collection and the current is a primitive one
              if(!prevCompType.equals("") && Utilities.isRealPrimitive(compType) && (Utilities.isCollection(prevCompType) || Utilities.isMap(prevCompType)))
              {
                // A type that passes Utilities.isPrimitive but not Utilities.isRealPrimitive is
                // written without error, even inside a Collection or Map.
                throw new TagException("compType has to be an Object, not a primitive!!!");
              }
              
              stringBuffer.append(TEXT_38);
              stringBuffer.append(compType);
              if(compType.equals("\"java.lang.String\""))
              {
                stringBuffer.append(TEXT_39);
                stringBuffer.append(size == null ? "\"256\"" : size);
              }
            
              if(!prevCompType.equals("") && Utilities.isMap(prevCompType))   // If is inside the compType of a map
              {
                stringBuffer.append(TEXT_40);
                stringBuffer.append(compTypeKey);
                if(compTypeKey.equals("\"java.lang.String\""))
                {
                  stringBuffer.append(TEXT_41);
                  stringBuffer.append(sizeKey == null ? "\"256\"" : sizeKey);
                }
                if(!impClassKey.equals(""))
                {
                  stringBuffer.append(TEXT_42);
                  stringBuffer.append(impClassKey);
                  stringBuffer.append(TEXT_43);
                }
                if(!Utilities.isPrimitive(compTypeKey) && !Utilities.isMap(compTypeKey) && !Utilities.isCollection(compTypeKey))
                {
                  stringBuffer.append(TEXT_44);
                  stringBuffer.append(containedKey.equals("") ? "\"false\"" : containedKey);
                }
              }
              stringBuffer.append(TEXT_45);
            }
            else
            {
              stringBuffer.append(TEXT_46);
              stringBuffer.append(compType);
              stringBuffer.append(TEXT_47);

              if(!impClass.equals(""))
              {
                stringBuffer.append(TEXT_48);
                stringBuffer.append(impClass);
              }
              else if(isInterface)
              {
                throw new TagException(compType + "heeft impClass-tag attribuut nodig!");
              }
              
              if(!Utilities.isCollection(compType) && !Utilities.isMap(compType))
              {
                stringBuffer.append(TEXT_49);
          		  stringBuffer.append(contained.equals("") ? "\"false\"" : contained);          
              }
          
              if(!prevCompType.equals("") && Utilities.isMap(prevCompType))
              {
                stringBuffer.append(TEXT_50);
                stringBuffer.append(compTypeKey);
                if(compTypeKey.equals("\"java.lang.String\""))
                {
                  stringBuffer.append(TEXT_51);
                  stringBuffer.append(sizeKey == null ? "\"256\"" : sizeKey);
                }
                if(!impClassKey.equals(""))
                {
                  stringBuffer.append(TEXT_52);
                  stringBuffer.append(impClassKey);
                }
                else if(isInterfaceKey)
                {
                  throw new TagException(compTypeKey + "heeft impClassKey-tag attribuut nodig!");
                }
                if(!Utilities.isPrimitive(compTypeKey) && !Utilities.isMap(compTypeKey) && !Utilities.isCollection(compTypeKey))
                {
                  stringBuffer.append(TEXT_53);
                  stringBuffer.append(containedKey.equals("") ? "\"false\"" : containedKey);
                }
              }
              stringBuffer.append(TEXT_54);
            }
            // For the loop if it is a Collection or Map:
            if(!Utilities.isPrimitive(compType) && (Utilities.isCollection(compType) || Utilities.isMap(compType)))
            {
              prevCompType = compType;
            }
            else
            {
              prevCompType = "";
            }
          }
          
          // Loading the next @content tag resets each per-line value, including size, contained,
          // the key values, impClass and both interface flags, so only prevCompType carries over
          // from the previous level.
          if(it.hasNext())
          {
            // Get the next:
            Map currentTag = (Map)it.next();
            tmp = (String)currentTag.get("compType");
            // A @content tag without compType gives an empty quoted type.
            compType = tmp == null ? "\"\"" : tmp;
            size = (String)currentTag.get("size");
            
            tmp = (String)currentTag.get("contained");
            if(!(tmp == null || tmp.equals("\"false\"") || tmp.equals("\"uni\"") || tmp.equals("\"bi\"")))
            {
              throw new TagException("Wrong value for contained-tag attribute at attribute "+currentField.qualifiedName());
            }
            contained = tmp == null ? "" : tmp;
            tmp = (String)currentTag.get("containedKey");
            containedKey = tmp == null ? "" : tmp;
            
            tmp = (String)currentTag.get("compTypeKey");
            compTypeKey = tmp == null ? "\"\"" : tmp;
            
            // Throws when a compTypeKey is given and Utilities.isRealPrimitive holds for it, while
            // an absent key, stored as a pair of quotes, passes.
            if(!(compTypeKey.equals("\"\"") || !Utilities.isRealPrimitive(compTypeKey)))
            {
              throw new TagException("compTypeKey has to be an Object, not a primitive!!!");
            }
            sizeKey = (String)currentTag.get("sizeKey");
                
            tmp = (String)currentTag.get("impClass");
            impClass = "";
            isInterface = false;
            try
            {
              // First get index of first left bracket from Array Type:
              pos = compType.indexOf('[');  // -1 if not found, and we don't need to remove the left bracket!
              // Array brackets are cut off before loading. For example, "java.util.List[]" becomes
              // "java.util.List" with its quotes, so the element class is the one checked for
              // interface or abstract.
              compTypeWithoutBrackets = pos == -1 ? compType : compType.substring(0,pos)+"\"";
              cla  = Class.forName(Utilities.removeAanhalingsTekens(compTypeWithoutBrackets));  // Have to remove the aanhalingstekens before this call!
              isInterface = cla.isInterface();
              if(isInterface || Modifier.isAbstract(cla.getModifiers()))
              {
                impClass = getImpClass(compTypeWithoutBrackets,tmp,isInterface);
              }
            }
            // Shouldn't give an error, but just can't handle it later
            catch(ClassNotFoundException e){}
            impClassKey = "";
            isInterfaceKey = false;
            try
            {
              // Checks the key type the same way, using its impClassKey attribute. A key name that
              // cannot be loaded leaves impClassKey empty and isInterfaceKey false.
              cla  = Class.forName(Utilities.removeAanhalingsTekens(compTypeKey));  // Have to remove the aanhalingstekens before this call!
              isInterfaceKey = cla.isInterface();
              if(isInterfaceKey || Modifier.isAbstract(cla.getModifiers()))
              {
                impClassKey = getImpClass(compTypeKey,(String)currentTag.get("impClassKey"),isInterfaceKey);
              }
            }
            // Shouldn't give an error, but just can't handle it later
            catch(ClassNotFoundException e){}
          }
          else
          {
            // No @content tag left: the line just written is the last
            prevCompType = "";
          }
    
          // prevCompType is empty once the last written type was neither a Collection nor a Map,
          // or no @content tag is left, so no further nesting level is written.
          if(prevCompType.equals("") || index >= 100)
          {
            // TEXT_55 writes an indented line break before the closing tag of the attribute block.
            // The index limit closes the block after 100 content lines even when nesting would
            // continue.
            stringBuffer.append(TEXT_55);
            stringBuffer.append(TEXT_56);
            break;
          }
        }
      } // End of for loop
    
      // Closes the class element once every field has been handled.
      stringBuffer.append(TEXT_57);   
    }
    else
    {
      // Interfaces get only a name and a role, with no db, version or attribute data, even though
      // their @db tag was already parsed above.
      stringBuffer.append(TEXT_1);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_2);
      stringBuffer.append(Utilities.isInner(persCla) ? "inner" : (Utilities.isNested(persCla) ? "nested" : "container"));
      stringBuffer.append(TEXT_3);    
    }
  
    // The result starts with a line separator, because each top-level fragment begins with NL.
    return stringBuffer.toString();
  }
}
