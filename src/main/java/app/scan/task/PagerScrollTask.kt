package app.scan.task

import app.home.ScrollToStartPage
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Brings the pager to the chat page (page 0). */
class PagerScrollTask(private val pager: PagerState) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the scroll runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ScrollToStartPage(pager)
    }
}
