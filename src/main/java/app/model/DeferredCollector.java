package app.model;

import sources.SourceInfo;

import common.VisitorFactory;

import declarations.Declaration;

import formatting.FormattedMessage;

import app.camera.MultiRoleWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import loading.LoaderContext;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Visit target that gathers values into a list and, when committed,
 * stores a non-empty list under its key.
 */
public abstract class DeferredCollector
        implements VisitTarget {

    /**
     * Which constructor built this object: 1 for the loader form, 0 for the collecting form.
     */
    public final int variant;
    public final Object description;
    public final Object pending;
    public final Object source;

    public DeferredCollector(
            final LoaderContext context,
            final MultiRoleWrapper channel,
            final Declaration declaration
    ) {
        // This form stores the context, channel and declaration. createVisitor and commit cast the
        // fields to the types the collecting constructor stores.
        variant = 1;
        this.description = context;
        this.pending = channel;
        this.source = declaration;
    }


    @Override
    public ElementVisitor createVisitor(
            ClassId classReference,
            SourceInfo targetInfo
    ) {
        final VisitorFactory visitor =
                (VisitorFactory) ((FormattedMessage) source)
                        .visitorFactory;
        // The visitor is given the pending list, so the values it gathers are the ones commit
        // stores.
        return visitor.newVisitor(
                classReference,
                targetInfo,
                (ArrayList) pending
        );
    }

    @Override
    public void commit() {
        final Collection pendingItems = (ArrayList) pending;
        // An empty list is never stored, so the key stays absent when nothing was gathered. A
        // non-empty list replaces any entry under the same key.
        if (!pendingItems.isEmpty()) {
            ((HashMap) ((FormattedMessage) source).collected).put(
                    (MemberKey) description,
                    pendingItems
            );
        }
    }

    public DeferredCollector(
            final FormattedMessage source,
            final MemberKey description
    ) {
        variant = 0;
        this.source = source;
        this.description = description;
        // Each collector starts with its own empty list.
        this.pending = new ArrayList<>();
    }

    /**
     * {@return a new {@code String}  which is a representation of this
     * object}
     */
    @Override
    public String toString() {
        // Only the loader form describes itself through describe(); the collecting form uses
        // Object's text.
        switch (variant) {
            case 1:
                return getClass().getSimpleName() + ": " + describe();
            default:
                return super.toString();
        }
    }


    /**
     * Describes this object for use in diagnostic messages.
     *
     * @return a description of this object
     */
    public abstract FqName describe();
}
