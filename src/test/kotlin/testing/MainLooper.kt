package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds or ten seconds have passed. */
fun idleMainLooperUntil(condition: () -> Boolean) {
    // Gives up after ten seconds without throwing. The 20 ms sleeps let other threads post work.
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
