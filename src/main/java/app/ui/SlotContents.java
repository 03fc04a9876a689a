package app.ui;

/**
 * The token earnings card's composable bodies under fixed keys: the card's content and its badge.
 */
public abstract class SlotContents {
    public static final y0.a_2 cardContent = new y0.a_2(false, -1071338513, MeshScreenSlots.TOKEN_EARNINGS_SECTION);
    public static final y0.a_2 badgeContent = new y0.a_2(false, 1488453418, MeshScreenSlots.CHIP_LABEL);
}
