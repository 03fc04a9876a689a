// Stand-ins for kotlin-reflect's type enhancement: qualifiers per type position and what a
// qualifier resolution looks at.
package typeenhance

import qualifiers.QualifierApplicability
import types.ResolvedType

class TypeQualifiers {
    companion object {
        @JvmField val NONE = TypeQualifiers()
    }
}

class IndexedQualifiers(@JvmField val byIndex: Map<Int, TypeQualifiers>?)

class TypeWithQualifiers(@JvmField val type: ResolvedType?)

class QualifierResolver(@JvmField val applicability: QualifierApplicability)
