/*
 * DragEvent carrying a velocity packed into a single long.
 */
package gesture;

public final class PackedVelocity extends DragEvent {
    public final long packedValue;

    public PackedVelocity(long velocity) {
        this.packedValue = velocity;
    }
}
