// Stand-ins for androidx.core's locale-list internals as inlined into the telemetry code: the
// configuration's locales and the compat wrapper around the platform list.
package locale

import android.content.res.Configuration
import android.os.LocaleList

/**
 * Needs API 24, while androidx's ConfigurationCompat falls back to the single locale below it.
 */
object ConfigurationLocales {
    @JvmStatic
    fun getLocales(configuration: Configuration): LocaleList = configuration.locales
}

class PlatformLocaleList(@JvmField val locales: LocaleList)

class LocaleListWrapper(@JvmField val impl: PlatformLocaleList)
