// Stands in for the R8-merged Play services class that MainExecutor holds as its runner (library
// class unknown); the tree shows only its construction with a kind (19), so the kind is all it keeps.
package app.status;

public final class Runner {
    public final int kind;

    public Runner(int kind) {
        this.kind = kind;
    }
}
