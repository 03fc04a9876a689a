package app.model;

import sources.SourceInfo;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * Represents an element that can delegate visiting to a {@link ElementVisitor}.
 */
public interface VisitTarget {

    /**
     * Finishes visiting and stores what was collected.
     */
    void commit();


    /**
     * Creates the visitor that receives an annotation's values for the given class.
     */
    ElementVisitor createVisitor(
            ClassId classReference,
            SourceInfo targetInfo
    );

}
