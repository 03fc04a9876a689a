/*
 * Builds one NavigationBarItem per entry of items, using the entry's position as the pager page it
 * stands for. Selection follows pagerState.currentPage, and each click hands scope, pagerState and
 * that index to PagerNavigationAction.
 */
package navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.home.PagerNavigationAction
import app.scan.ui.MainScreenContent
import kotlinx.coroutines.CoroutineScope

/**
 * Order matters: positions 0 to 3 are page indexes, so this list has to stay in the same order as
 * the pages the pager renders.
 */
private val items = listOf(
    "Chat" to Icons.AutoMirrored.Filled.Chat,
    "Mesh" to Icons.Filled.Hub,
    "Node" to Icons.Filled.Computer,
    "Einstellungen" to Icons.Filled.Settings,
)

/** One bottom item per page; each moves the pager to its own page. */
@Composable
fun RowScope.BottomNavItems(pagerState: PagerState, scope: CoroutineScope) {
    items.forEachIndexed { index, (label, icon) ->
        NavigationBarItem(
            selected = pagerState.currentPage == index,
            onClick = PagerNavigationAction(scope, pagerState, index),
            icon = { MainScreenContent(1, icon, label) },
            label = { Text(label) },
        )
    }
}
