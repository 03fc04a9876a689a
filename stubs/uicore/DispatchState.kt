// Stand-in for Compose's pointer interop filter dispatch state (2: the view handles the gesture, 3: it does not).
package uicore

class DispatchState(@JvmField var value: Int)
