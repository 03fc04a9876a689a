package app.status;

import I2.v_2;

import android.os.Looper;

public final class MainExecutor {
    /**
     * Shared instance bound to the main looper; the looper argument is not stored.
     */
    public static final MainExecutor MAIN = new MainExecutor(new v_2(19), Looper.getMainLooper());
    public final v_2 runner;

    public MainExecutor(v_2 runner, Looper looper) {
        this.runner = runner;
    }
}
