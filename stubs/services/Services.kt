// Stand-ins for library-internal component types that HeaderAPI's component factory builds.
package services

import com.google.firebase.inject.Provider

interface ServicePlugin

class ServiceSettings

class ServiceRegistry(@JvmField val plugins: Provider<ServicePlugin>)
