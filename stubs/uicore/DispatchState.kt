// Stand-in for the interop filter's dispatch state (2: the view handles the gesture, 3: it does not).
package uicore

class DispatchState(@JvmField var value: Int)
