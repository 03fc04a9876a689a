/*
 * Three shared composable lambdas built once at class load. Each wraps a text or themed slot
 * constant with its own distinct integer.
 */
package app.ui;

import composable.ComposableLambdaImpl;

public abstract class ThemeStyles {
    public static final ComposableLambdaImpl lightStyle = new ComposableLambdaImpl(false, 1632679533, TextSlotContent.LIGHT);
    public static final ComposableLambdaImpl darkStyle = new ComposableLambdaImpl(false, -420479224, ThemedSlotContent.DARK);
    public static final ComposableLambdaImpl accentStyle = new ComposableLambdaImpl(false, 368342003, ThemedSlotContent.ACCENT);
}
