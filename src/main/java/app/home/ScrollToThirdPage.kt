/*
 * Moves the given pager straight to its third page.
 */
package app.home

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToThirdPage(
    pagerState: PagerState
){
    // Index 2 is zero-based; the jump has no animation.
    pagerState.scrollToPage(2)
}
