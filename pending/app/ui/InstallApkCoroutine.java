package app.ui;

import J2.C7;

import app.mesh.ui.ConnectionSettingsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class InstallApkCoroutine extends g4.i implements n4.n_2 {
    public final Context context;
    public final File apk;
    public final String fallbackUrl;
    public final q0.V_2 statusState;
    public final q0.V_2 installingState;
    public final String packageName;
    public final q0.V_2 resultState;

    public InstallApkCoroutine(Context context, File file, String str, q0.V_2 uiState, q0.V_2 uiState2, String str2, q0.V_2 uiState3, e4.e_2 completion) {
        super(2, completion);
        this.context = context;
        this.apk = file;
        this.fallbackUrl = str;
        this.statusState = uiState;
        this.installingState = uiState2;
        this.packageName = str2;
        this.resultState = uiState3;
    }

    @Override
    public final e4.e_2 create(Object obj, e4.e_2 completion) {
        return new InstallApkCoroutine(this.context, this.apk, this.fallbackUrl, this.statusState, this.installingState, this.packageName, this.resultState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallApkCoroutine) create((kotlinx.coroutines.c0_2) obj, (e4.e_2) obj2)).invokeSuspend(a4.y_2.a);
    }

    /**
     * Records whether the package is already installed before launching the installer, so the
     * result reflects the state at launch time.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f4.a_2 suspended = f4.a_2.COROUTINE_SUSPENDED;
        C7.b(obj);
        this.statusState.setValue("Starte Installation...");
        this.installingState.setValue(false);
        Context context = this.context;
        this.resultState.setValue(ConnectionSettingsKt.isPackageInstalled(context, this.packageName));
        try {
            // The APK is shared through this app's FileProvider authority; the authority string
            // must match the manifest entry or the call throws.
            Uri uri = FileProvider.d(context, context.getPackageName() + ".fileprovider", this.apk);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Flag 1 grants the installer read access to the content URI; flag 268435456 is needed
            // because the context may not be an Activity.
            intent.addFlags(1);
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Throwable th) {
            Toast.makeText(context, "Installer-Fehler: " + th.getMessage(), 1).show();
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.fallbackUrl));
            intent2.addFlags(268435456);
            context.startActivity(intent2);
        }
        return a4.y_2.a;
    }
}
