package app.ui;

/**
 * Composable content holders; the integer is each lambda's fixed key and must stay unique.
 */
public abstract class ThemeStyles {
    public static final y0.a_2 lightStyle = new y0.a_2(false, 1632679533, TextSlotContent.LIGHT);
    public static final y0.a_2 darkStyle = new y0.a_2(false, -420479224, ThemedSlotContent.DARK);
    public static final y0.a_2 accentStyle = new y0.a_2(false, 368342003, ThemedSlotContent.ACCENT);
}
