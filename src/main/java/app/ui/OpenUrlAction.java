/*
 * A no-argument callback that opens a URL with ACTION_VIEW from the stored context. If the launch
 * throws, it shows a short toast with the exception message. The two kinds differ only in the
 * toast's prefix text. Both return Unit, so the callback never reports failure to its caller.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class OpenUrlAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String url;
    public final Context context;

    public OpenUrlAction(int kind, Context context, String url) {
        this.kind = kind;
        this.url = url;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                try {
                    // No NEW_TASK flag is added, so a context that is not an Activity makes
                    // startActivity throw. That is caught here along with a missing browser.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                } catch (Exception e) {
                    Toast.makeText(context, "Konnte Browser nicht öffnen: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Context context2 = this.context;
                try {
                    // Same launch as kind 0, with a more general error prefix in the toast.
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                } catch (Exception e2) {
                    Toast.makeText(context2, "Fehler: " + e2.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
