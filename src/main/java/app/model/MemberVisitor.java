package app.model;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Visitor of member's values.
 */
public interface MemberVisitor {

    /**
     * Visits a constant value for the member.
     */
    void visit(Object value);
    void visitClassLiteral(ClassLiteralValue value);
    /**
     * Visits a value given by a class and an entry name.
     */
    void visitEnum(ClassId descriptor, Name value);
    /**
     * Returns the visitor for a nested annotation value.
     */
    ElementVisitor visitAnnotation(ClassId annotationClass);
    void visitEnd();
}
