package app.ui;

import composable.ComposableLambdaImpl;

/**
 * The token earnings card's composable bodies under fixed keys: the card's content and its badge.
 */
public abstract class SlotContents {
    public static final ComposableLambdaImpl cardContent = new ComposableLambdaImpl(false, -1071338513, MeshScreenSlots.TOKEN_EARNINGS_SECTION);
    public static final ComposableLambdaImpl badgeContent = new ComposableLambdaImpl(false, 1488453418, MeshScreenSlots.CHIP_LABEL);
}
