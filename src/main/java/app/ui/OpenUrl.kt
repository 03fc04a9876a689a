package app.ui

import android.content.Context

/** Opens url in an outside app (browser); a failure shows a toast. */
fun Context.openUrl(url: String) {
    OpenUrlAction(0, this, url).invoke()
}
