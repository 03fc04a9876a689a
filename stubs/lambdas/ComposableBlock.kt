// Another name of the adapter for Compose's ComposableLambdaImpl (y0.a_2).
package lambdas

typealias ComposableBlock = y0.a_2
