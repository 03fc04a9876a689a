package app.ui;

/**
 * Slot lambdas for button text, each under its own fixed composition key.
 */
public abstract class ButtonStyles {
    public static final y0.a_2 titleStyle = new y0.a_2(false, 975825397, TitleSlotContent.INSTANCE);
    public static final y0.a_2 subtitleStyle = new y0.a_2(false, -1632468557, SubtitleSlotContent.INSTANCE);
    public static final y0.a_2 labelStyle = new y0.a_2(false, 595669706, LabelSlotContent.INSTANCE);
}
