package app.ui.pager

/** The main screen's pager state under the names the actions use. */
typealias PagerState = androidx.compose.foundation.pager.PagerState
typealias PagerController = androidx.compose.foundation.pager.PagerState
