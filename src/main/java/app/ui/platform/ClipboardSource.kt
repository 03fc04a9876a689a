package app.ui.platform

import android.content.ClipData
import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/** The clipboard as the pairing fields read it: Compose's ClipboardManager. */
typealias ClipboardSource = ClipboardManager

/** A thin ClipboardSource over Android's clipboard. */
class AndroidClipboardSource(context: Context) : ClipboardManager {
    private val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)!!

    fun readText(): AnnotatedString? = getText()

    override fun getText(): AnnotatedString? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }

    override fun setText(annotatedString: AnnotatedString) {
        clipboard.setPrimaryClip(ClipData.newPlainText("text", annotatedString.text))
    }

    override val nativeClipboard: android.content.ClipboardManager get() = clipboard
}
