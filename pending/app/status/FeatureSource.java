package app.status;

/**
 * Supplies the features a client supports, checked against required ones.
 */
public interface FeatureSource {
    t2.c_2[] getSupportedFeatures();
}
