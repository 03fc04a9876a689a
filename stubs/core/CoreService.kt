// Stand-ins for a Firebase component (library unknown) that HeaderAPI.create builds, and its context.
package core

import services.ServiceRegistry
import services.ServiceSettings

class CoreContext

class CoreService(
    @JvmField val context: CoreContext,
    @JvmField val registry: ServiceRegistry,
    @JvmField val settings: ServiceSettings
)
