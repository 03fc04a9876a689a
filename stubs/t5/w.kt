// kotlin-reflect's KotlinType under its R8 name: the same type as types.ValueType.
package t5

typealias w = types.ValueType
