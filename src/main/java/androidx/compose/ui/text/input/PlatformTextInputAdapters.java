/*
 * A static release method that takes an adapter and leaves it untouched.
 */
package androidx.compose.ui.text.input;

public abstract class PlatformTextInputAdapters {
    public static void release(PlatformTextInputAdapter adapter) {
    }
}
