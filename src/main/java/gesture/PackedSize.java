/*
 * DragEvent carrying a size packed into a single long.
 */
package gesture;

public final class PackedSize extends DragEvent {
    public final long packedValue;

    public PackedSize(long size) {
        this.packedValue = size;
    }
}
