package functions

/** Stands in for the no-argument function type the brush-style lambdas implement. */
typealias ValueProvider = () -> Any?
