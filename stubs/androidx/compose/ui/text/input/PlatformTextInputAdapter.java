// Stand-in for an internal of Compose UI (not served), named by the app's odd compose files: an
// adapter to the platform's text input.
package androidx.compose.ui.text.input;

public interface PlatformTextInputAdapter {
}
