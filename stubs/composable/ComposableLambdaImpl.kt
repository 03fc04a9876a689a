package composable

/** Another name of the ComposableLambdaImpl adapter (y0.a_2). */
typealias ComposableLambdaImpl = y0.a_2
