package app.ui;

/**
 * Cached composable slot lambdas keyed by fixed integers; keys must stay unique and stable across
 * builds.
 */
public abstract class AppTextStyles {
    public static final y0.a_2 headingStyle = new y0.a_2(false, 1573019323, TextSlotContent.HEADING);
    public static final y0.a_2 bodyStyle = new y0.a_2(false, 183568753, TextSlotContent.BODY);
    public static final y0.a_2 captionStyle = new y0.a_2(false, 929055962, TextSlotContent.CAPTION);
    public static final y0.a_2 errorStyle = new y0.a_2(false, -1441986549, ErrorSlotContent.INSTANCE);
    public static final y0.a_2 primaryStyle = new y0.a_2(false, -1498815234, ThemedSlotContent.PRIMARY);
    public static final y0.a_2 secondaryStyle = new y0.a_2(false, 809214965, ThemedSlotContent.SECONDARY);
    public static final y0.a_2 linkStyle = new y0.a_2(false, -431706323, LinkSlotContent.INSTANCE);
}
