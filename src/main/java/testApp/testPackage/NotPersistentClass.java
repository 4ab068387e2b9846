/*
 * Empty class with no fields or methods beyond the implicit constructor.
 */
package testApp.testPackage;

public class NotPersistentClass {

}
