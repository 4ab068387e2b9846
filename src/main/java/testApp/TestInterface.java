/*
 * Empty interface extending Serializable; it declares no methods of its own.
 */
package testApp;

import java.io.Serializable;

public interface TestInterface extends Serializable {
}
