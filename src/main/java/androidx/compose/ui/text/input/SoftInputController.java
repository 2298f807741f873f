/*
 * The contract for showing and hiding the soft keyboard, with each call given the
 * InputMethodManager to act through.
 */
package androidx.compose.ui.text.input;

import android.view.inputmethod.InputMethodManager;

public interface SoftInputController {
    void hideInput(InputMethodManager inputMethodManager);

    void showInput(InputMethodManager inputMethodManager);
}
