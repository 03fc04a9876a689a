package lambdas

/** Another name of the ComposableLambdaImpl adapter (y0.a_2). */
typealias ComposableBlock = y0.a_2
