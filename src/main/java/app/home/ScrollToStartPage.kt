/*
 * Moves the given pager straight back to its first page.
 */
package app.home

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToStartPage(
    pagerState: PagerState
){
    // Index 0 is the first page; the jump has no animation.
    pagerState.scrollToPage(0)
}
