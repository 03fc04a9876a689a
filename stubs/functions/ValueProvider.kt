// Stands in for the no-argument function type the brush-style lambdas implement.
package functions

typealias ValueProvider = () -> Any?
