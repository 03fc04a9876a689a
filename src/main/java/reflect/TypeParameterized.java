/*
 * Element that exposes its type parameters as an ArrayList.
 */
package reflect;

import java.util.ArrayList;

public interface TypeParameterized extends Element {

    ArrayList getTypeParameters();
}
