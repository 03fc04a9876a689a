package app.types

import types.ValueType

/** A receiver value: something that has a type. */
interface ClassTypeProvider {
    val type: ValueType
}
