package app.camera

/** A use case's session config. */
open class SessionSetup

/** A use case's own config. */
open class UseCaseSetup

/** A use case as the attach state keeps it: its configs and whether it is attached and active. */
class UseCaseEntry(@JvmField val sessionSetup: SessionSetup?, @JvmField val useCaseSetup: UseCaseSetup?) {
    /**
     * A new entry is neither attached nor active.
     */
    @JvmField var attached = false
    @JvmField var active = false
}

/** Gathers the session configs of the attached use cases. */
class AttachedConfigBuilder {
    /**
     * Null configs are kept, in the order they were added.
     */
    @JvmField val configs = ArrayList<SessionSetup?>()
    fun add(setup: SessionSetup?) { configs.add(setup) }
}
