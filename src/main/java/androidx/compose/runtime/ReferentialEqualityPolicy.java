/*
 * A snapshot mutation policy that counts two values as equivalent only when they are the same
 * object reference. Merging is left to the interface default.
 */
package androidx.compose.runtime;

public final class ReferentialEqualityPolicy implements SnapshotMutationPolicy {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    @Override
    public final Object merge(Object older, Object newer, Object merged) {
        return SnapshotMutationPolicy.DefaultImpls.merge(this, older, newer, merged);
    }

    @Override
    public final boolean equivalent(Object a, Object b) {
        // Reference comparison means two distinct objects that are equals() still count as a
        // change.
        return a == b;
    }

    @Override
    public final String toString() {
        return "ReferentialEqualityPolicy";
    }
}
