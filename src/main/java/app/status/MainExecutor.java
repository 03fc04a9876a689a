/*
 * Wraps a Runner in a final holder. The shared MAIN instance is created once when the class loads,
 * and the main thread's Looper is passed in when it is built.
 */
package app.status;

import android.os.Looper;

public final class MainExecutor {
    public static final MainExecutor MAIN = new MainExecutor(new Runner(19), Looper.getMainLooper());
    public final Runner runner;

    public MainExecutor(Runner runner, Looper looper) {
        this.runner = runner;
    }
}
