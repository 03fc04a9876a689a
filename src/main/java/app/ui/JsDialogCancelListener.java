/*
 * Cancel listener for dialogs that answer a WebView JavaScript dialog. Canceling the dialog
 * cancels the pending JsResult, so the page's call gets a cancel answer. The kind only decides
 * whether the result is treated as a prompt result.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Kinds 0 and 1 act the same. Any other kind needs the stored result to be a JsPromptResult or
     * null.
     */
    public final int kind;
    public final JsResult result;

    public JsDialogCancelListener(JsResult jsResult, int i) {
        this.kind = i;
        this.result = jsResult;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                JsResult jsResult = this.result;
                if (jsResult != null) {
                    jsResult.cancel();
                }
                break;
            case 1:
                JsResult jsResult2 = this.result;
                if (jsResult2 != null) {
                    jsResult2.cancel();
                }
                break;
            default:
                // The cast fails for a non-null result that is not a JsPromptResult.
                JsPromptResult jsPromptResult = (JsPromptResult) this.result;
                if (jsPromptResult != null) {
                    jsPromptResult.cancel();
                    return;
                }
                return;
        }
    }
}
