package app.model;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Receives the named values of an annotation.
 */
public interface ElementVisitor {

    /**
     * Visits a constant value under the given name.
     *
     * @param name  the value name
     * @param value the value
     */
    void visit(Name name, Object value);

    /**
     * Visits a type literal value under the given name.
     *
     * @param name  the value name
     * @param value the type literal
     */
    void visitClassLiteral(Name name, ClassLiteralValue value);

    /**
     * Visits a nested annotation value.
     *
     * @param name    the annotation class
     * @param visitor the value name
     * @return the visitor for the nested annotation
     */
    ElementVisitor visitAnnotation(ClassId name, Name visitor);

    /**
     * Visits an array value under the given name.
     *
     * @param name the value name
     * @return the visitor for the array elements
     */
    MemberVisitor visitArray(Name name);

    /**
     * Visits a value given by a class and an entry name.
     *
     * @param iname         the value name
     * @param oname         the class of the value
     * @param enclosingName the entry name
     */
    void visitEnum(Name iname, ClassId oname, Name enclosingName);

    /**
     * Visits the end of the annotation.
     */
    void visitEnd();

}
