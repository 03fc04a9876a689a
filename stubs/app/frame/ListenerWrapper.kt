// Stand-in for CameraX's surface output listener of a processor.
package app.frame

class ListenerWrapper(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val sink: Any?)
