package androidx.compose.ui.node;

public abstract class o_2 {
    /**
     * Empty body: calling it never changes the node or draws anything.
     */
    public static void noOp(DrawModifierNode drawModifierNode) {
    }
}
