// Stand-ins for ML Kit's telemetry logger internals (DispatchTask kind 1): the logger with its app
// details and sink, the event payload and source, the log-event info and the language-tag list.
package telemetry

import java.util.Optional

class EventKind(@JvmField val name: String) : java.io.Serializable

class SourceInfo(@JvmField val identifier: String?)

class EventPayload(@JvmField val source: Any?) {
    @JvmField
    var kind: EventKind? = null
}

fun interface VersionSource {
    fun load(): String
}

fun interface LogSink {
    fun send(envelope: Any)
}

class LogEventInfo {
    @JvmField var appName: String? = null
    @JvmField var appVersion: String? = null
    @JvmField var languages: Any? = null
    @JvmField var enabled: Boolean? = null
    @JvmField var identifier: String? = null
    @JvmField var eventName: String? = null
    @JvmField var buildVersion: String? = null
    @JvmField var priority: Int = 0
    @JvmField var options: Any? = null
}

class TagList(tags: List<String>) : List<String> by tags

class TagListBuilder {
    private val tags = ArrayList<String>()

    fun add(tag: String): TagListBuilder = apply { tags.add(tag) }

    fun build(): TagList = TagList(ArrayList(tags))
}

class EventLogger(
    @JvmField val appName: String,
    @JvmField val appVersion: String,
    @JvmField val versionOverride: Optional<String>,
    @JvmField val versionSource: VersionSource,
    @JvmField val options: Any?,
    @JvmField val sink: LogSink
) {
    companion object {
        // System language tags, collected once per process.
        @JvmField
        var languages: TagList? = null
    }
}
