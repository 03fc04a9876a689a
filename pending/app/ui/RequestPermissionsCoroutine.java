package app.ui;

import J2.C7;

import android.content.Context;

import java.util.ArrayList;

public final class RequestPermissionsCoroutine extends g4.i implements n4.n_2 {
    public final Context context;
    public final c.i launcher;

    public RequestPermissionsCoroutine(Context context, c.i launcher, e4.e_2 completion) {
        super(2, completion);
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final e4.e_2 create(Object obj, e4.e_2 completion) {
        return new RequestPermissionsCoroutine(this.context, this.launcher, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestPermissionsCoroutine) create((kotlinx.coroutines.c0_2) obj, (e4.e_2) obj2)).invokeSuspend(a4.y_2.a);
    }

    /**
     * Asks only for the permissions not yet granted; nonzero means not granted. Nothing is
     * launched when both are held.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f4.a_2 suspended = f4.a_2.COROUTINE_SUSPENDED;
        C7.b(obj);
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        if (K2.r4_2.a(context, "android.permission.RECORD_AUDIO") != 0) {
            arrayList.add("android.permission.RECORD_AUDIO");
        }
        if (K2.r4_2.a(context, "android.permission.CAMERA") != 0) {
            arrayList.add("android.permission.CAMERA");
        }
        if (!arrayList.isEmpty()) {
            // The launcher takes a String array, so the list is converted before the request.
            Object[] array = arrayList.toArray(new String[0]);
            this.launcher.a(array);
        }
        return a4.y_2.a;
    }
}
