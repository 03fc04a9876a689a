package app.mesh.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.scan.ui.DialogContent
import com.inetconnector.compumesh.ui.MainActivity

/** The activity's screen by DialogContent kind (2: theme, main screen and update dialog); app.ui.SecondaryContentLambda restarts it. */
@Composable
fun MainScreen(kind: Int) {
    // The cast throws when the screen is hosted by any other activity.
    DialogContent(kind, LocalContext.current as MainActivity)
}
