/*
 * Button click listener for dialogs that answer a WebView JavaScript dialog. Kinds 0 and 1 confirm
 * the pending JsResult, kind 2 cancels it, and any other kind cancels it as a JsPromptResult. A
 * null result makes a click do nothing. The clicked button index is ignored, so the kind alone
 * decides the answer.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. It picks confirm or cancel, and whether a prompt cast is needed.
     */
    public final int kind;
    public final JsResult result;

    public JsDialogClickListener(JsResult jsResult, int i) {
        this.kind = i;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                JsResult jsResult = this.result;
                if (jsResult != null) {
                    jsResult.confirm();
                }
                break;
            case 1:
                JsResult jsResult2 = this.result;
                if (jsResult2 != null) {
                    jsResult2.confirm();
                }
                break;
            case 2:
                JsResult jsResult3 = this.result;
                if (jsResult3 != null) {
                    jsResult3.cancel();
                }
                break;
            default:
                // Needs the stored result to be a JsPromptResult or null, or the cast fails.
                JsPromptResult jsPromptResult = (JsPromptResult) this.result;
                if (jsPromptResult != null) {
                    jsPromptResult.cancel();
                    return;
                }
                return;
        }
    }
}
