/*
 * Moves the given pager straight to its second page.
 */
package app.home

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToSecondPage(
    pagerState: PagerState
){
    // Index 1 is zero-based; the jump has no animation.
    pagerState.scrollToPage(1)
}
