// Name for Compose's public MutableVector.
package collection

typealias VectorList = androidx.compose.runtime.collection.MutableVector<Any?>
