package app.ui;

import J2.C7;

public final class DownloadApkCoroutine extends g4.i implements n4.n_2 {
    public final q0.V_2 state;

    public DownloadApkCoroutine(q0.V_2 uiState, e4.e_2 completion) {
        super(2, completion);
        this.state = uiState;
    }

    @Override
    public final e4.e_2 create(Object obj, e4.e_2 completion) {
        return new DownloadApkCoroutine(this.state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadApkCoroutine) create((kotlinx.coroutines.c0_2) obj, (e4.e_2) obj2)).invokeSuspend(a4.y_2.a);
    }

    /**
     * Runs no suspending work; it only sets the status text shown while the APK downloads.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f4.a_2 suspended = f4.a_2.COROUTINE_SUSPENDED;
        C7.b(obj);
        this.state.setValue("Lade LocalCode APK herunter...");
        return a4.y_2.a;
    }
}
