/*
 * A single-step coroutine body that writes a download-in-progress status text into a Compose state
 * holder and finishes without suspending. create copies the state reference into a fresh instance
 * bound to the given continuation, and invoke runs that fresh instance.
 */
package app.ui;

import kotlin.ResultKt;

public final class DownloadApkCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState state;

    public DownloadApkCoroutine(androidx.compose.runtime.MutableState uiState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.state = uiState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new DownloadApkCoroutine(this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadApkCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        this.state.setValue("Lade LocalCode APK herunter...");
        return kotlin.Unit.INSTANCE;
    }
}
