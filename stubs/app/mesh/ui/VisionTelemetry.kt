// Stand-ins for ML Kit vision telemetry internals (DispatchTask kind 2): the reporter with its app
// details and sink, the pipeline event, the source details, and the small immutable list of
// language tags (an array-backed list and its shared empty instance).
package app.mesh.ui

import java.util.Optional
import telemetry.LogSink
import telemetry.VersionSource

enum class PipelineEvent { INPUT_IMAGE_CONSTRUCTION }

class SourceDetails(@JvmField val identifier: String?)

object Defaults {
    @JvmField
    val MARKER = 0
}

class FrozenIterator

abstract class FrozenList : AbstractList<Any?>() {
    companion object {
        @JvmField
        val EMPTY_ITERATOR = FrozenIterator()
    }
}

class ArrayFrozenList(private val items: Array<Any?>, override val size: Int) : FrozenList() {
    override fun get(index: Int): Any? {
        if (index !in 0 until size) throw IndexOutOfBoundsException("$index of $size")
        return items[index]
    }

    companion object {
        @JvmField
        val EMPTY = ArrayFrozenList(arrayOfNulls(0), 0)
    }
}

class EventReporter(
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
        var languages: ArrayFrozenList? = null
    }
}
