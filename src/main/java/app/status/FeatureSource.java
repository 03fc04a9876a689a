/*
 * Lets a caller ask an object for the array of Play services features it supports.
 */
package app.status;

public interface FeatureSource {
    com.google.android.gms.common.Feature[] getSupportedFeatures();
}
