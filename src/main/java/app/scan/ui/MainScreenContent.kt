/*
 * Composable dispatcher that draws one of four small UI pieces chosen by screen, with primary and
 * secondary typed as Any and cast for each case. Screen 0 is the update-confirm button, which
 * launches UpdateInstallJob. Screen 1 is an icon built from an ImageVector and its content
 * description. Screen 2 is the bottom navigation bar for a pager. Any other value draws an
 * endpoint row with an online badge. Callers must pass arguments of the types the case expects,
 * because a mismatch fails with ClassCastException during composition.
 */
package app.scan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.BottomNavItems
import theme.MutedText
import theme.NavBarBackground
import theme.OnlineColor
import theme.PrimaryText
import updates.UpdateInfo

@Composable
fun MainScreenContent(screen: Int, primary: Any, secondary: Any) {
    when (screen) {
        0 -> {
            val activity = primary as MainActivity
            val update = secondary as UpdateInfo
            // The install is launched in lifecycleScope, so it is cancelled when the activity's
            // lifecycle is destroyed, and every tap launches a new job.
            TextButton(
                onClick = { activity.lifecycleScope.launch { UpdateInstallJob(activity, update).run() } },
                content = MainComposables.confirmLabel,
            )
        }
        1 -> {
            Icon(primary as androidx.compose.ui.graphics.vector.ImageVector, secondary as String)
        }
        2 -> {
            val scope = secondary as CoroutineScope
            NavigationBar(containerColor = NavBarBackground, tonalElevation = 8.dp) {
                BottomNavItems(primary as androidx.compose.foundation.pager.PagerState, scope)
            }
        }
        else -> {
            // Endpoint on the left, online/offline badge on the right
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text("Host / Endpoint", color = MutedText, fontSize = 11.sp)
                    @Suppress("UNCHECKED_CAST")
                    Text(
                        "http://" + (primary as MutableState<String>).value,
                        color = PrimaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Monospace,
                    )
                }
                // Generic types are erased, so this cast is unchecked; a state holding another
                // value type fails only when online.value is read as a Boolean.
                @Suppress("UNCHECKED_CAST")
                val online = secondary as MutableState<Boolean>
                // The badge background is OnlineColor when online and MutedText otherwise, at 15%
                // alpha behind text drawn in the same color at full strength.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background((if (online.value) OnlineColor else MutedText).copy(alpha = 0.15f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        if (online.value) "ONLINE" else "OFFLINE",
                        color = if (online.value) OnlineColor else MutedText,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
