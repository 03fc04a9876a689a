package app.model;

import constants.ClassLiteral;

import names.ClassReference;
import names.SimpleName;

/**
 * Visitor of member's values.
 */
public interface MemberVisitor {

    /**
     * Visits a constant value for the member.
     */
    void visit(Object value);
    void visitClassLiteral(ClassLiteral value);
    /**
     * Visits a value given by a class and an entry name.
     */
    void visitEnum(ClassReference descriptor, SimpleName value);
    /**
     * Returns the visitor for a nested annotation value.
     */
    ElementVisitor visitAnnotation(ClassReference annotationClass);
    void visitEnd();
}
