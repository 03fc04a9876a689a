/*
 * A coroutine step that checks the record-audio and camera permissions and passes only the missing
 * ones to an activity result launcher. create copies the context and launcher into a fresh
 * instance, and invoke runs that copy. The step does its work at once and does not suspend.
 */
package app.ui;

import kotlin.ResultKt;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class RequestPermissionsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public RequestPermissionsCoroutine(Context context, androidx.activity.result.ActivityResultLauncher launcher, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new RequestPermissionsCoroutine(this.context, this.launcher, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestPermissionsCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Asks only for the permissions not yet granted. Nothing is launched when both are held.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Collects missing permissions in checking order: audio first, then camera.
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        // Anything other than PERMISSION_GRANTED counts as missing.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.RECORD_AUDIO");
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.CAMERA");
        }
        // For example, with audio granted and camera denied, the launcher receives a one-element
        // array holding only the camera permission.
        if (!arrayList.isEmpty()) {
            // Converted to a String array because the launcher takes the permission names as one
            // array.
            Object[] array = arrayList.toArray(new String[0]);
            this.launcher.launch(array);
        }
        return kotlin.Unit.INSTANCE;
    }
}
