// Another name of the ComposableLambdaImpl adapter (y0.a_2).
package lambdas

typealias ComposableBlock = y0.a_2
