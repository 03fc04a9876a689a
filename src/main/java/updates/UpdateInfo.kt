package updates

/** A newer app version offered by the gateway, with the address of its APK. */
data class UpdateInfo(val version: String, val apkUrl: String, val notes: String)
