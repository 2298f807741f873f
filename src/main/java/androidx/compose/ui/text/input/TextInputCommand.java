/*
 * The four text-input commands: start or stop input, show or hide keyboard.
 */
package androidx.compose.ui.text.input;

public enum TextInputCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
