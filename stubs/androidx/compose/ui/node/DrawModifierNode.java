// Stand-in for an internal of Compose UI (not served), named by the app's odd compose files: a
// node that draws.
package androidx.compose.ui.node;

public interface DrawModifierNode {
}
