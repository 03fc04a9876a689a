package app.net.connect;

import java.util.LinkedHashSet;

import collections.CollectionOps;

import descriptors.TypeDescriptor;

import filters.TypeFilters;

import names.KnownTypes;

import naming.QualifiedName;

import resolution.NameResolver;

public abstract class ClassFilters
{
    // True when the descriptor passes the filter and its qualified name is one of the known types.
    public static final boolean isAllowedType(TypeDescriptor descriptor) {
        LinkedHashSet known = KnownTypes.NAMES;
        if (TypeFilters.isCandidate(descriptor)) {
            LinkedHashSet names = KnownTypes.NAMES;
            QualifiedName name = NameResolver.qualifiedNameOf(descriptor);
            // A null qualified name is looked up as null, so it only matches if the known set
            // holds null.
            if (CollectionOps.contains(names, name != null ? name.normalized() : null)) {
                return true;
            }
        }
        return false;
    }
}
