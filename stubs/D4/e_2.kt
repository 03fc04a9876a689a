// Stand-in for kotlin-reflect's ClassDescriptor under its R8 name; h() is its default type.
package D4

interface e_2 {
    fun h(): types.ValueType
}
