/*
 * Passes the Boolean given at construction to PropertySetters.setBoolean for whichever receiver it
 * is invoked on.
 */
package app.functions

import semantics.PropertyReceiver
import semantics.PropertySetters

class BooleanSetLambda(val value: Boolean) : Function1<PropertyReceiver, Unit> {
    override fun invoke(target: PropertyReceiver) {
        PropertySetters.setBoolean(target, value)
    }
}
