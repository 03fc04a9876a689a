package app.model;

import literals.TypeLiteral;

import names.ClassReference;
import names.Name;

/**
 * Visitor of member's values.
 */
public interface MemberVisitor {

    /**
     * Visits a constant value for the member.
     */
    void visitValue(Object value);
    void visitEnumValue(TypeLiteral value);
    /**
     * Visits a value given by a class and an entry name.
     */
    void visitEnum(ClassReference descriptor, Name value);
    /**
     * Returns the visitor for a nested annotation value.
     */
    ElementVisitor visitAnnotation(ClassReference annotationClass);
    void visitEnd();
}
