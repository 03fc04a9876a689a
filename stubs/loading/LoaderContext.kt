// Stand-in for a kotlin-reflect loader context, only held by the fragments.
package loading

interface LoaderContext
