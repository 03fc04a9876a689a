// Stand-in for CameraX's option bundle (a config of option values).
package options

class ConfigBundle(@JvmField val options: Map<String, Any?> = emptyMap())

/** Builder of capture request options. */
class OptionsBuilder(@JvmField val options: MutableMap<String, Any?> = HashMap())
