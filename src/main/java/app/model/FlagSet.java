/*
 * Immutable bundle of flags and three links to other FlagSets, built by one constructor whose
 * bitmask can swap any argument for a fixed default. DEFAULT is built in two steps: a base set
 * with every default applied, then a set that points parent, outer and inner at that base.
 */
package app.model;

/**
 * A set of boolean flags with links to related flag sets.
 */
public final class FlagSet {

    public final boolean primary;
    public final boolean secondary;
    public final boolean experimental;
    public final boolean tertiary;
    public final boolean quaternary;
    public final boolean quinary;
    public final boolean enabledByDefault;
    public final FlagSet parent;
    public final FlagSet outer;
    public final FlagSet inner;

    /**
     * Each set bit of {@code defaults} replaces the matching argument with its default value.
     */
    public FlagSet(
            boolean primary,
            boolean secondary,
            boolean tertiary,
            boolean quaternary,
            boolean quinary,
            FlagSet parent,
            final boolean enabledByDefault,
            final FlagSet outer,
            final FlagSet inner,
            final boolean experimental,
            final int defaults
    ) {
        // Bits 0x1 to 0x20 overwrite the parameters themselves, so the later steps that read
        // parent see the replaced value.
        if ((defaults & 1) != 0) {
            primary = true;
        }
        if ((defaults & 2) != 0) {
            secondary = true;
        }
        if ((defaults & 4) != 0) {
            tertiary = false;
        }
        if ((defaults & 8) != 0) {
            quaternary = false;
        }
        if ((defaults & 0x10) != 0) {
            quinary = false;
        }
        if ((defaults & 0x20) != 0) {
            parent = null;
        }
        final boolean enabled = (defaults & 0x40) != 0 ? true : enabledByDefault;
        // Because parent may already be null from bit 0x20, bits 0x80 and 0x100 copy that result:
        // with 1023 every bit is set, so outer and inner end up null.
        final FlagSet outerSet = (defaults & 0x80) != 0 ? parent : outer;
        final FlagSet innerSet = (defaults & 0x100) != 0 ? parent : inner;
        final boolean experimentalFlag = (defaults & 0x200) != 0 ? false : experimental;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.parent = parent;
        this.enabledByDefault = enabled;
        this.outer = outerSet;
        this.inner = innerSet;
        this.experimental = experimentalFlag;
    }

    public static final FlagSet DEFAULT;

    static {
        // 1023 sets all ten bits, giving primary, secondary and enabledByDefault true, the other
        // flags false, and no links.
        final FlagSet base =
                new FlagSet(
                        false,
                        false,
                        false,
                        false,
                        false,
                        null,
                        false,
                        null,
                        null,
                        false,
                        1023
                );
        // 988 sets bits 0x4, 0x8, 0x10, 0x40, 0x80, 0x100 and 0x200 but not 0x1, 0x2 or 0x20, so
        // DEFAULT keeps primary and secondary false, has enabledByDefault true, and uses base for
        // parent, outer and inner.
        DEFAULT =
                new FlagSet(
                        false,
                        false,
                        false,
                        false,
                        false,
                        base,
                        false,
                        null,
                        null,
                        false,
                        988
                );
    }

}
