package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.MutableState

/**
 * The chat page's file chooser: picks files of the given types or takes a photo into
 * currentCameraPhotoUri; answers the chosen files, the photo, or null when nothing was chosen.
 */
class FilePickerContract(private val currentCameraPhotoUri: MutableState<Uri?>) :
    ActivityResultContract<Array<String>, Array<Uri>?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.singleOrNull() ?: "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, currentCameraPhotoUri.value)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The camera is offered as an extra entry beside the file pickers.
        return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
        // Cancelling gives null.
        if (resultCode != Activity.RESULT_OK) return null
        val clip = intent?.clipData
        // A multi-pick arrives as clipData.
        if (clip != null) return Array(clip.itemCount) { clip.getItemAt(it).uri }
        // The camera returns no data when EXTRA_OUTPUT is set, so the prepared photo URI stands in
        // as the result.
        return (intent?.data ?: currentCameraPhotoUri.value)?.let { arrayOf(it) }
    }
}
