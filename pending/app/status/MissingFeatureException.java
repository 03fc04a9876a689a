package app.status;

/**
 * Thrown when a required feature is not in the supported list.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final t2.c_2 feature;

    public MissingFeatureException(t2.c_2 feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
