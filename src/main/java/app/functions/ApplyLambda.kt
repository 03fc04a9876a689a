/*
 * Casts the receiver to PropertyConfiguration and sets Properties.markerKey to Unit on it; any
 * other receiver type makes the cast throw ClassCastException.
 */
package app.functions

import semantics.Properties
import semantics.PropertyConfiguration
import semantics.PropertyReceiver

class ApplyLambda : Function1<PropertyReceiver, Unit> {
    override fun invoke(target: PropertyReceiver) {
        val functionType = Properties.markerKey
        val functionId = Unit
        (target as PropertyConfiguration).set(functionType, functionId)
    }
}
