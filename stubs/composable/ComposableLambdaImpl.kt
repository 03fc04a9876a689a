// Another name of the ComposableLambdaImpl adapter (y0.a_2).
package composable

typealias ComposableLambdaImpl = y0.a_2
