/*
 * Holds seven shared composable lambdas, each created once at class load. Each one wraps a slot
 * content object from this package together with a distinct integer, so every use refers to the
 * same instance. The heading, body and caption fields share TextSlotContent constants, and the
 * primary and secondary fields share ThemedSlotContent constants.
 */
package app.ui;

import composable.ComposableLambdaImpl;

public abstract class AppTextStyles {
    /**
     * The first argument is false for every field here, and only the integer and the content
     * object differ from field to field.
     */
    public static final ComposableLambdaImpl headingStyle = new ComposableLambdaImpl(false, 1573019323, TextSlotContent.HEADING);
    public static final ComposableLambdaImpl bodyStyle = new ComposableLambdaImpl(false, 183568753, TextSlotContent.BODY);
    public static final ComposableLambdaImpl captionStyle = new ComposableLambdaImpl(false, 929055962, TextSlotContent.CAPTION);
    public static final ComposableLambdaImpl errorStyle = new ComposableLambdaImpl(false, -1441986549, ErrorSlotContent.INSTANCE);
    public static final ComposableLambdaImpl primaryStyle = new ComposableLambdaImpl(false, -1498815234, ThemedSlotContent.PRIMARY);
    public static final ComposableLambdaImpl secondaryStyle = new ComposableLambdaImpl(false, 809214965, ThemedSlotContent.SECONDARY);
    public static final ComposableLambdaImpl linkStyle = new ComposableLambdaImpl(false, -431706323, LinkSlotContent.INSTANCE);
}
