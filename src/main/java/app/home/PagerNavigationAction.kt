package app.home

import androidx.compose.foundation.pager.PagerState
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so an instance can be passed wherever a click callback is expected.
 */
@Suppress("FunctionName")
class PagerNavigationAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val actionIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Each index goes to its own page; index 0 also toggles the web sidebar, and any other
        // index, including negatives, goes to the second page.
        when (actionIndex) {
            0 -> {
                // launch returns at once, so the sidebar toggle below runs before the scroll
                // finishes.
                coroutineScope.launch { ScrollToStartPage(pagerState) }
                // Zusätzlich Web-Sidebar im WebView synchron toggeln.
                MainActivity.webView?.evaluateJavascript(
                    "if (typeof window.__toggleSidebar === 'function') { window.__toggleSidebar(); }",
                    null,
                )
            }
            2 -> coroutineScope.launch { ScrollToThirdPage(pagerState) }
            3 -> coroutineScope.launch { ScrollToFourthPage(pagerState) }
            else -> coroutineScope.launch { ScrollToSecondPage(pagerState) }
        }
    }
}
