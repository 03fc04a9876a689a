/*
 * DragEvent carrying an offset packed into a single long.
 */
package gesture;

public final class PackedOffset extends DragEvent {
    public final long packedValue;

    public PackedOffset(long offset) {
        this.packedValue = offset;
    }
}
