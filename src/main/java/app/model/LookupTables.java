package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds three maps.
 */
public final class LookupTables {

    public final Map primary;

    public final Map secondary;

    public final Map tertiary;

    /**
     * Creates a new {@code LookupTables} from the specified maps.
     */
    public LookupTables(
            HashMap primary,
            HashMap secondary,
            HashMap tertiary
    ) {
        // The maps are kept as passed, not copied, so later changes made through the caller's
        // references show here.
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
