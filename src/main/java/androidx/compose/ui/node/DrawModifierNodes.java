/*
 * Holds one static method that accepts a draw modifier node and does nothing.
 */
package androidx.compose.ui.node;

public abstract class DrawModifierNodes {
    public static void noOp(DrawModifierNode drawModifierNode) {
    }
}
