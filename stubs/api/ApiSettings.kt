// Stand-in for Play services' API settings.
package api

class ApiSettings {
    companion object {
        @JvmField val DEFAULT = ApiSettings()
    }
}
