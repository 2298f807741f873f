// Stand-in for an internal of the Compose runtime (not served), named by the app's odd compose
// files: when two values count as the same, and how conflicting writes merge.
package androidx.compose.runtime;

public interface SnapshotMutationPolicy<T> {
    boolean equivalent(T a, T b);

    T merge(T previous, T current, T applied);

    /** The default merge, for implementations written in Java. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Conflicting writes do not merge by default: null. */
        public static <T> T merge(SnapshotMutationPolicy<T> policy, T previous, T current, T applied) {
            return null;
        }
    }
}
