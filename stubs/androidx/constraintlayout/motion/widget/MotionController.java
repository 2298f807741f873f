// Stand-in for ConstraintLayout's MotionController (not served), named by the app's odd motion
// file: the view a motion moves and its key points.
package androidx.constraintlayout.motion.widget;

import android.view.View;

import java.util.ArrayList;

public class MotionController {
    /** The view in motion. */
    public View b;
    /** Its key points along the path, in order. */
    public ArrayList<r> t = new ArrayList<>();

    public MotionController(View view) {
        this.b = view;
    }
}
