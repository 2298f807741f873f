package androidx.compose.ui.text.input;

public abstract class g_2 {
    /**
     * Empty body: the adapter is not touched and nothing is released.
     */
    public static void release(PlatformTextInputAdapter adapter) {
    }
}
