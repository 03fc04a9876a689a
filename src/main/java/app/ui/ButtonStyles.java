/*
 * Three shared composable lambdas, built once when the class loads, each wrapping a singleton slot
 * content object with its own distinct integer.
 */
package app.ui;

import composable.ComposableLambdaImpl;

public abstract class ButtonStyles {
    public static final ComposableLambdaImpl titleStyle = new ComposableLambdaImpl(false, 975825397, TitleSlotContent.INSTANCE);
    public static final ComposableLambdaImpl subtitleStyle = new ComposableLambdaImpl(false, -1632468557, SubtitleSlotContent.INSTANCE);
    public static final ComposableLambdaImpl labelStyle = new ComposableLambdaImpl(false, 595669706, LabelSlotContent.INSTANCE);
}
