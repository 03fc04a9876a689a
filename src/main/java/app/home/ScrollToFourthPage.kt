/*
 * Moves the given pager straight to its fourth page.
 */
package app.home

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToFourthPage(
    pagerState: PagerState
){
    // Index 3 is zero-based; the jump has no animation.
    pagerState.scrollToPage(3)
}
