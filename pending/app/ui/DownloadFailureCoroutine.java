package app.ui;

import J2.C7;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class DownloadFailureCoroutine extends g4.i implements n4.n_2 {
    public final Throwable error;
    public final Context context;
    public final String fallbackUrl;
    public final q0.V_2 loadingState;
    public final q0.V_2 errorState;

    public DownloadFailureCoroutine(Throwable th, Context context, String str, q0.V_2 uiState, q0.V_2 uiState2, e4.e_2 completion) {
        super(2, completion);
        this.error = th;
        this.context = context;
        this.fallbackUrl = str;
        this.loadingState = uiState;
        this.errorState = uiState2;
    }

    @Override
    public final e4.e_2 create(Object obj, e4.e_2 completion) {
        return new DownloadFailureCoroutine(this.error, this.context, this.fallbackUrl, this.loadingState, this.errorState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadFailureCoroutine) create((kotlinx.coroutines.c0_2) obj, (e4.e_2) obj2)).invokeSuspend(a4.y_2.a);
    }

    /**
     * Clears loading, stores the error text, then sends the user to the fallback URL; a null
     * message shows as part of the text.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f4.a_2 suspended = f4.a_2.COROUTINE_SUSPENDED;
        C7.b(obj);
        this.loadingState.setValue(false);
        this.errorState.setValue(r.r_2.f("Fehler: ", this.error.getMessage()));
        Context context = this.context;
        Toast.makeText(context, r.r_2.f("Download fehlgeschlagen: ", this.error.getMessage()), 1).show();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.fallbackUrl));
        // Flag 268435456 starts a new task, needed when the context is not an Activity.
        intent.addFlags(268435456);
        context.startActivity(intent);
        return a4.y_2.a;
    }
}
