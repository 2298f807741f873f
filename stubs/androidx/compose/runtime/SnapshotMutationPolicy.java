// Stand-in for an internal of the Compose runtime (not served), named by the app's odd compose
// files: when two values count as the same, and how conflicting writes merge.
package androidx.compose.runtime;

public interface SnapshotMutationPolicy<T> {
    boolean equivalent(T a, T b);

    /** The merged value, or null when the writes cannot be merged (the default). */
    default T merge(T previous, T current, T applied) {
        return w3_2.a(this, previous, current, applied);
    }
}
