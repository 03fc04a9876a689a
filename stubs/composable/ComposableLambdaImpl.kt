// Another name of the adapter for Compose's ComposableLambdaImpl (y0.a_2).
package composable

typealias ComposableLambdaImpl = y0.a_2
