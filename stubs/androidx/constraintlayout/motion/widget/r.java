// Stand-in for ConstraintLayout's motion key point (not served), named by the app's odd motion
// file: one point of a motion path.
package androidx.constraintlayout.motion.widget;

public class r {
}
