// Stand-ins for the Firebase components HeaderAPI.create builds and reads (library unknown).
package services

import com.google.firebase.inject.Provider

interface ServicePlugin

class ServiceSettings

class ServiceRegistry(@JvmField val plugins: Provider<ServicePlugin>)
