// Stand-in for Compose's internal pointer interop filter: the view's touch handler.
package interop

class TouchInteropFilter(@JvmField val onTouchEvent: (Any?) -> Any?)
