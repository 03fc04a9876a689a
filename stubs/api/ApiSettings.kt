// Stand-in for Play services' GoogleApi.Settings (DEFAULT).
package api

class ApiSettings {
    companion object {
        @JvmField val DEFAULT = ApiSettings()
    }
}
