package app.scan.task

import app.home.ScrollToStartPage
import app.ui.pager.PagerController
import kotlinx.coroutines.CoroutineScope

/** Brings the pager to the chat page (page 0). */
class PagerScrollTask(private val pager: PagerController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ScrollToStartPage(pager)
    }
}
