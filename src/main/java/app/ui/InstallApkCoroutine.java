/*
 * A coroutine step run after the download finishes, which hands the downloaded APK to the system
 * installer. It updates the status text, clears the downloading flag and records whether the
 * target package is already installed. It then builds a content URI for the file through the app's
 * FileProvider and starts an ACTION_VIEW intent with the package-archive type. If building or
 * starting that intent throws, it shows a toast and opens the fallback URL instead. create copies
 * every captured value into a fresh instance, and invoke runs that copy.
 */
package app.ui;

import kotlin.ResultKt;

import app.mesh.ui.ConnectionSettingsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class InstallApkCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final File apk;
    public final String fallbackUrl;
    public final androidx.compose.runtime.MutableState statusState;
    public final androidx.compose.runtime.MutableState downloadingState;
    public final String packageName;
    public final androidx.compose.runtime.MutableState installedState;

    public InstallApkCoroutine(Context context, File apk, String fallbackUrl, androidx.compose.runtime.MutableState statusState, androidx.compose.runtime.MutableState downloadingState, String packageName, androidx.compose.runtime.MutableState installedState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.apk = apk;
        this.fallbackUrl = fallbackUrl;
        this.statusState = statusState;
        this.downloadingState = downloadingState;
        this.packageName = packageName;
        this.installedState = installedState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new InstallApkCoroutine(this.context, this.apk, this.fallbackUrl, this.statusState, this.downloadingState, this.packageName, this.installedState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallApkCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.statusState.setValue("Starte Installation...");
        this.downloadingState.setValue(false);
        Context context = this.context;
        // Checked before the installer is launched, so this reflects the state before this install
        // has run.
        this.installedState.setValue(ConnectionSettingsKt.isPackageInstalled(context, this.packageName));
        try {
            // The authority is this app's package name plus ".fileprovider", and it must match the
            // provider the app declares. getUriForFile throws when the file is outside the
            // provider's configured paths, which lands in the catch below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", this.apk);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The package-archive MIME type is what routes the intent to the system package
            // installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The installer gets read access to the content URI; a new task is needed
            // because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable th) {
            Toast.makeText(context, "Installer-Fehler: " + th.getMessage(), Toast.LENGTH_LONG).show();
            // Falls back to opening the URL with the same VIEW-plus-NEW_TASK pattern used for
            // failed downloads.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.fallbackUrl));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
