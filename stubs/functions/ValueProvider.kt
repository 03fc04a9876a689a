// Stands in for Kotlin's no-argument function type (Function0) the brush-style lambdas implement.
package functions

typealias ValueProvider = () -> Any?
