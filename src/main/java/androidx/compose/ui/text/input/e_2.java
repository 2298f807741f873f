package androidx.compose.ui.text.input;

import android.view.inputmethod.InputMethodManager;

/**
 * Contract for hiding and showing input through a given InputMethodManager.
 */
public interface e_2 {
    void hideInput(InputMethodManager inputMethodManager);

    void showInput(InputMethodManager inputMethodManager);
}
