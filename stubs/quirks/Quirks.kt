// Stand-ins for CameraX's device quirks: a quirk set, the current device's registry, and two quirks.
package quirks

import registry.QuirkSet

interface CaptureQuirk
class ValueQuirk(@JvmField val value: Any?)

object QuirkRegistry {
    @JvmField var current = QuirkSet(emptyList())
}
