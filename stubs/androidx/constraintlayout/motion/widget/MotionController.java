// Stand-in for ConstraintLayout's MotionController (not served), named by the app's odd motion
// file: the view a motion moves.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class MotionController {
    /** The view in motion. */
    public View view;

    public MotionController(View view) {
        this.view = view;
    }
}
