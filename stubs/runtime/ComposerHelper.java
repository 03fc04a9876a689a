package runtime;

/** Stands in for the runtime's changed-flags helper of restart lambdas; hands on to Compose's own. */
public final class ComposerHelper {
    private ComposerHelper() {
    }

    public static int updateFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
