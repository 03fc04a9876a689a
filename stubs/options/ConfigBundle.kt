// Stand-in for CameraX's option bundle (a config of option values).
package options

class ConfigBundle(@JvmField val options: Map<String, Any?> = emptyMap())
