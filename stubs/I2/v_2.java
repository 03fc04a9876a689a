// Stands in for the R8-merged Play services class I2.v_2 that MainExecutor holds as its runner; the
// tree shows only its construction with a kind (19), so the kind is all it keeps.
package I2;

public final class v_2 {
    public final int kind;

    public v_2(int kind) {
        this.kind = kind;
    }
}
