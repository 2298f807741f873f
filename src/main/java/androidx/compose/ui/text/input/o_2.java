package androidx.compose.ui.text.input;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum o_2 {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
