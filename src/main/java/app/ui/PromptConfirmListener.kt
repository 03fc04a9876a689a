/*
 * Answers a pending JavaScript prompt with the EditText's current text when the dialog button is
 * clicked; a null result is skipped.
 */
package app.ui

import android.content.DialogInterface
import android.webkit.JsPromptResult
import android.widget.EditText

class PromptConfirmListener(
    private val promptResult: JsPromptResult?,
    private val promptInput: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        promptResult?.confirm(promptInput.text.toString())
    }
}
