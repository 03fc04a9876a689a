/*
 * Static helpers that write diagnostics to System.err. report prefixes a single line with "SLF4J:
 * ", and reportFailure prints the message, a fixed header and then the cause's stack trace.
 */
package logging;

import java.io.PrintStream;

public abstract class LoggerBootstrap {
    public static boolean contextInitialized = false;
    public static LoggerContext context = null;

    public static final void reportFailure(String message, Throwable cause) {
        PrintStream err = System.err;
        err.println(message);
        err.println("Reported exception:");
        cause.printStackTrace();
    }

    public static final void report(String message) {
        System.err.println("SLF4J: " + message);
    }
}
