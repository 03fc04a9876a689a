/*
 * Hosts the chat WebView and connects its browser-side requests to Android launchers.
 * WebViewCreator receives the permission launcher, the picker and the activity's pending-callback
 * states and parks a callback or request there; the launcher results below consume and clear it.
 * An overflow menu sits at the top end over the page.
 */
package screens

import android.Manifest
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.DispatchTask
import app.scan.ui.ScreenActionHandler
import app.scan.ui.UiStateAction
import app.ui.FilePickerContract
import app.ui.RequestPermissionsCoroutine
import app.ui.WebViewCreator
import com.inetconnector.compumesh.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.PrimaryText

/**
 * The chat page: the WebView on the local chat server's page, the permission and file launchers
 * its clients use, and the quick menu (new chat, reload).
 */
@Composable
fun ChatPage(pagerState: PagerState, scope: CoroutineScope) {
    // The cast throws ClassCastException unless MainActivity hosts the page; every launcher here
    // works through its shared states.
    val activity = LocalContext.current as MainActivity
    // Each pending slot is cleared before it is answered, so a later result cannot reach the same
    // callback or request twice. The audio callback runs in scope and gets true only if
    // RECORD_AUDIO came back granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        activity.pendingAudioCallback.value?.let { callback ->
            activity.pendingAudioCallback.value = null
            scope.launch { callback(result[Manifest.permission.RECORD_AUDIO] == true) }
        }
        // DispatchTask with 20 grants the request its own resources, as the DispatchTask test
        // checks.
        activity.pendingPermissionRequest.value?.let { request ->
            activity.pendingPermissionRequest.value = null
            // An empty result is a cancelled request (e.g. while another one is open): denied.
            if (result.isNotEmpty() && result.values.all { it }) DispatchTask(20, request, request.resources).run() else request.deny()
        }
    }
    // The contract also receives currentCameraPhotoUri, and the chosen uris go to whichever
    // chooser callback is waiting.
    val picker = rememberLauncherForActivityResult(FilePickerContract(activity.currentCameraPhotoUri)) { uris ->
        activity.fileChooserCallback.value?.invoke(uris)
        // Cleared after the call, so each chooser callback gets exactly one result.
        activity.fileChooserCallback.value = null
    }
    // Keyed on Unit, so it runs when the page enters composition and not on recomposition; the
    // cast only adapts RequestPermissionsCoroutine to the suspend block LaunchedEffect takes.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, RequestPermissionsCoroutine(activity, permissionLauncher, null) as suspend CoroutineScope.() -> Unit)
    // The menu is expanded only while this holds the Boolean true; false, null or any other value
    // keeps it closed.
    val quickMenu = remember { mutableStateOf<Any?>(false) }
    Box(Modifier.fillMaxSize()) {
        AndroidView(
            factory = remember {
                WebViewCreator(
                    mutableStateOf<WebView?>(null), activity, activity.chatServer.url, permissionLauncher,
                    activity.pendingAudioCallback, picker, activity.fileChooserCallback,
                    activity.currentCameraPhotoUri, activity.applicationContext, activity.pendingPermissionRequest,
                )
            },
            modifier = Modifier.fillMaxSize(),
        )
        Box(Modifier.align(Alignment.TopEnd)) {
            IconButton(onClick = { UiStateAction(quickMenu, 6)() }) { Icon(Icons.Filled.MoreVert, "Menü", tint = PrimaryText) }
            DropdownMenu(expanded = quickMenu.value == true, onDismissRequest = { UiStateAction(quickMenu, 4)() }) {
                // Closes the menu first, then passes the pager state on to ScreenActionHandler.
                DropdownMenuItem(text = { Text("Neuer Chat") }, onClick = {
                    UiStateAction(quickMenu, 4)()
                    ScreenActionHandler(scope, activity, pagerState, 2)()
                })
                DropdownMenuItem(text = { Text("Neu laden") }, onClick = { UiStateAction(quickMenu, 5)() })
            }
        }
    }
}
