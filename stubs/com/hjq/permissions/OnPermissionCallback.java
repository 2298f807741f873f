// Stand-in for the XXPermissions library (not served): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** allGranted is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions are the ones still missing. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
