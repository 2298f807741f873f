// Stand-in for an internal of the Compose runtime (not served), named by the app's odd compose
// files: the default merge of SnapshotMutationPolicy.
package androidx.compose.runtime;

public abstract class w3_2 {
    /** Conflicting writes do not merge by default: null. */
    public static <T> T a(SnapshotMutationPolicy<T> policy, T previous, T current, T applied) {
        return null;
    }
}
