/*
 * Stand-in host for old-style doclets (see Tag): a doclet of the JDK's own javadoc tool that wraps
 * the documented classes and fields in the com.sun.javadoc interfaces and calls the
 * start(RootDoc) of the class named by -start.
 *
 *   javadoc -private -docletpath CLASSES -doclet com.sun.javadoc.DocletHost -start CLASS FILES
 *
 * Tags are read from the raw doc comment, a tag being a line whose first non-blank character is
 * '@', because the JDK's comment parser drops every block tag after a block @index.
 */
package com.sun.javadoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Elements;

import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

public class DocletHost implements Doclet {

	private String startClass;
	private Elements elements;

	/**
	 * Locale and reporter are not kept, so nothing goes through the reporter; a failing start
	 * class is printed to standard error by run, which then returns false.
	 */
	public void init(Locale locale, Reporter reporter) {
	}

	public String getName() {
		return "DocletHost";
	}

	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latest();
	}

	public Set<? extends Doclet.Option> getSupportedOptions() {
		return Collections.singleton(new Doclet.Option() {
			public int getArgumentCount() {
				return 1;
			}

			public String getDescription() {
				return "the class whose start(RootDoc) runs";
			}

			public Doclet.Option.Kind getKind() {
				return Doclet.Option.Kind.STANDARD;
			}

			public List<String> getNames() {
				return Collections.singletonList("-start");
			}

			public String getParameters() {
				return "<class>";
			}

			public boolean process(String option, List<String> arguments) {
				startClass = arguments.get(0);
				return true;
			}
		});
	}

	public boolean run(DocletEnvironment environment) {
		elements = environment.getElementUtils();
		final List<ClassDoc> classes = new ArrayList<ClassDoc>();
		for (TypeElement type : ElementFilter.typesIn(environment.getIncludedElements())) {
			classes.add(classDoc(type));
		}
		RootDoc root = new RootDoc() {
			public ClassDoc[] classes() {
				return classes.toArray(new ClassDoc[classes.size()]);
			}
		};
		try {
			return ((Boolean) Class.forName(startClass).getMethod("start", RootDoc.class).invoke(null, root))
					.booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private Tag[] tags(Element element, String tagname) {
		String name = tagname.startsWith("@") ? tagname : "@" + tagname;
		List<Tag> res = new ArrayList<Tag>();
		String comment = elements.getDocComment(element);
		if (comment == null) {
			return new Tag[0];
		}
		StringBuffer current = null;
		for (String line : comment.split("\n")) {
			String trimmed = line.trim();
			if (trimmed.startsWith("@")) {
				String[] parts = trimmed.split("\\s", 2);
				current = null;
				if (parts[0].equals(name)) {
					final StringBuffer text = new StringBuffer(parts.length > 1 ? parts[1] : "");
					res.add(new Tag() {
						public String text() {
							return text.toString().trim();
						}
					});
					current = text;
				}
			} else if (current != null) {
				current.append("\n").append(trimmed);
			}
		}
		return res.toArray(new Tag[res.size()]);
	}

	private ClassDoc classDoc(final TypeElement type) {
		return new ClassDoc() {
			public Tag[] tags(String tagname) {
				return DocletHost.this.tags(type, tagname);
			}

			public String qualifiedName() {
				return type.getQualifiedName().toString();
			}

			public boolean isInterface() {
				return type.getKind().isInterface();
			}

			public boolean isAbstract() {
				return isInterface() || type.getModifiers().contains(Modifier.ABSTRACT);
			}

			public ClassDoc superclass() {
				TypeMirror superclass = type.getSuperclass();
				return superclass.getKind() == TypeKind.DECLARED
						? classDoc((TypeElement) ((DeclaredType) superclass).asElement()) : null;
			}

			public FieldDoc[] fields() {
				List<FieldDoc> res = new ArrayList<FieldDoc>();
				for (VariableElement field : ElementFilter.fieldsIn(type.getEnclosedElements())) {
					res.add(fieldDoc(type, field));
				}
				return res.toArray(new FieldDoc[res.size()]);
			}

			public ClassDoc containingClass() {
				Element enclosing = type.getEnclosingElement();
				return enclosing instanceof TypeElement ? classDoc((TypeElement) enclosing) : null;
			}
		};
	}

	private FieldDoc fieldDoc(final TypeElement owner, final VariableElement field) {
		return new FieldDoc() {
			public Type type() {
				return DocletHost.this.type(field.asType());
			}

			public Tag[] tags(String tagname) {
				return DocletHost.this.tags(field, tagname);
			}

			public boolean isTransient() {
				return field.getModifiers().contains(Modifier.TRANSIENT);
			}

			public boolean isVolatile() {
				return field.getModifiers().contains(Modifier.VOLATILE);
			}

			public String name() {
				return field.getSimpleName().toString();
			}

			public String qualifiedName() {
				return owner.getQualifiedName() + "." + name();
			}
		};
	}

	private Type type(TypeMirror mirror) {
		String dimension = "";
		while (mirror.getKind() == TypeKind.ARRAY) {
			dimension += "[]";
			mirror = ((ArrayType) mirror).getComponentType();
		}
		final String dim = dimension;
		final TypeMirror component = mirror;
		final TypeElement element = mirror.getKind() == TypeKind.DECLARED
				? (TypeElement) ((DeclaredType) mirror).asElement() : null;
		return new Type() {
			public String qualifiedTypeName() {
				return element == null ? component.toString() : element.getQualifiedName().toString();
			}

			public String dimension() {
				return dim;
			}

			public ClassDoc asClassDoc() {
				return element == null ? null : classDoc(element);
			}
		};
	}
}
