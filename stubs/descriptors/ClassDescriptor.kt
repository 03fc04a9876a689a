// Stand-in for kotlin-reflect's ClassDescriptor: the one member the tree reads, its default type.
package descriptors

interface ClassDescriptor {
    val defaultType: types.ValueType
}
