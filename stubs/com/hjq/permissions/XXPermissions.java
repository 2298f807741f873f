// Stand-in for the XXPermissions library (not served): reads the real grants, sends the user to
// the framework's settings page for the missing ones and answers when the user is back.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Answers onGranted(all, true) when every permission is granted; otherwise opens the settings
     * page for the missing ones and, once the requesting activity is resumed again, answers
     * onGranted or onDenied(missing, false) from the grants then.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            answer(callback);
            return;
        }
        startPermissionActivity(context, missing.toArray(new String[0]));
        if (!(context instanceof Activity)) {
            answer(callback);
            return;
        }
        Application application = ((Activity) context).getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != context) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                answer(callback);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == context) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /** onGranted(all, true) when every permission is granted now, else onDenied(missing, false). */
    private void answer(OnPermissionCallback callback) {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
        } else {
            callback.onDenied(missing, false);
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** True when every given permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the settings page of the first given permission: all-files access, unknown sources,
     * or else the app's details page.
     */
    public static void startPermissionActivity(Context context, String... permissions) {
        String first = permissions.length > 0 ? permissions[0] : "";
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(first) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        } else if (Permission.REQUEST_INSTALL_PACKAGES.equals(first) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Before Android 11 the storage permissions stand for all-files access.
            return isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")
                    && isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getPackageManager().canRequestPackageInstalls();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
