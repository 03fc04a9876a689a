// The fragments' name for androidx.core's Insets.
package insets

typealias EdgeInsets = androidx.core.graphics.Insets
