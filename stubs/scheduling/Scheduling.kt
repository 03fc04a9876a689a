// Stand-ins for Firebase transport's scheduler config values.
package scheduling

import events.EventPriority
import time.TimeSource

/**
 * Per-priority scheduling delays and flags, plus a clock.
 */
enum class SchedulerFlag { NETWORK_UNMETERED, DEVICE_IDLE }

class PriorityConfig(@JvmField val delta: Long, @JvmField val maxAllowedDelay: Long, @JvmField val flags: Set<SchedulerFlag>)

class SchedulerSettings(@JvmField val clock: TimeSource, @JvmField val values: Map<EventPriority, PriorityConfig>)
