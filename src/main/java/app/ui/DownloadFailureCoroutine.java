/*
 * A coroutine step that reports a failed download. It clears the loading flag, stores an error
 * text, shows a long toast with the same cause, and opens the fallback URL with ACTION_VIEW so the
 * user can fetch the file another way. create copies every captured value into a fresh instance,
 * and invoke runs that copy.
 */
package app.ui;

import kotlin.ResultKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class DownloadFailureCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Throwable error;
    public final Context context;
    public final String fallbackUrl;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;

    public DownloadFailureCoroutine(Throwable error, Context context, String fallbackUrl, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.error = error;
        this.context = context;
        this.fallbackUrl = fallbackUrl;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new DownloadFailureCoroutine(this.error, this.context, this.fallbackUrl, this.loadingState, this.errorState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadFailureCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The loading flag is cleared first, so the UI leaves its busy state before the error is
        // shown.
        this.loadingState.setValue(false);
        // The text is built from the throwable's message, and a throwable with no message gives
        // "Fehler: null".
        this.errorState.setValue("Fehler: " + this.error.getMessage());
        Context context = this.context;
        Toast.makeText(context, "Download fehlgeschlagen: " + this.error.getMessage(), Toast.LENGTH_LONG).show();
        // The fallback URL is parsed as is and viewed by whatever app handles it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.fallbackUrl));
        // A new task is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
