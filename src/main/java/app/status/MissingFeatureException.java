/*
 * Unchecked exception that carries the Play services feature found to be unavailable, so a caller
 * can read which feature was missing.
 */
package app.status;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final com.google.android.gms.common.Feature feature;

    public MissingFeatureException(com.google.android.gms.common.Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String.valueOf keeps a null feature from throwing, so the message then reads "Missing
        // null".
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
