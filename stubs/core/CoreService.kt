// Stand-ins for a library-internal service (built by HeaderAPI's component factory) and its context.
package core

import services.ServiceRegistry
import services.ServiceSettings

class CoreContext

class CoreService(
    @JvmField val context: CoreContext,
    @JvmField val registry: ServiceRegistry,
    @JvmField val settings: ServiceSettings
)
