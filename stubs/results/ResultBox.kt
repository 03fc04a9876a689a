// Stand-in for kotlinx.serialization's boxed cache result (a Result or a value).
package results

class ResultBox(@JvmField val value: Any?)
