/*
 * An Annotated element that declares no members of its own.
 */
package reflect;

public interface AnnotatedMember extends Annotated {

}
