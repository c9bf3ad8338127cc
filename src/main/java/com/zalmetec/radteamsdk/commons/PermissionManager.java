/*
 * Checks and requests runtime permissions for the Unity activity, and shows a retry dialog that
 * names the denied permissions. init must run first, because the static context is used to look up
 * localized strings by resource name. Permission checks and requests always use
 * UnityPlayer.currentActivity, not that context. Request codes tell single requests from batch
 * requests in the host's result callback, which is expected to call handleDenied.
 */
package com.zalmetec.radteamsdk.commons;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    public static final int SINGLE_REQUEST_PERMISSION = 0;
    public static final int MULTIPLE_REQUEST_PERMISSION = 1;
    /**
     * Default set used by requestRuntimePermissions(), grantedAllPermissions() and the retry
     * button.
     */
    public static final String[] listPermission =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static void requestRuntimePermissions(){
        requestRuntimePermissions(listPermission);
    }
    public static void requestRuntimePermission(String permission) {
        if (!grantedPermission(permission)) {
            UnityPlayer.currentActivity.requestPermissions(new String[]{permission},SINGLE_REQUEST_PERMISSION);
        }
    }


    /**
     * Asks only for permissions not yet granted, in one system dialog; if all are already granted,
     * no request is made.
     */
    public static void requestRuntimePermissions(String[] listPermission) {
        Activity activity = UnityPlayer.currentActivity;
        List<String> requestPermissionList = new ArrayList<>();
        for (String permission : listPermission) {
            if (!grantedPermission(permission))
                requestPermissionList.add(permission);
        }
        if (!requestPermissionList.isEmpty()) {
            activity.requestPermissions(requestPermissionList.toArray(new String[requestPermissionList.size()]),
                    MULTIPLE_REQUEST_PERMISSION);
        }
    }

    public static boolean grantedAllPermissions() {
        for (String permission : listPermission) {
            if (!grantedPermission(permission)) {
                return false;
            }
        }
        return true;

    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true; requests are
     * then never issued, because every caller checks this first.
     */
    public static boolean grantedPermission(String strPermission) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity activity = UnityPlayer.currentActivity;
            Context context = activity.getApplicationContext();
            if (context.checkCallingOrSelfPermission(strPermission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return granted;
        } else {
            granted = true;
            return granted;
        }
    }


    /**
     * Joins the localized names with ", " into the popup_content format string and shows a
     * blocking dialog. A permission that mapString does not know appears as "null".
     */
    public static void handleDenied(List<String> deniedPermissions) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String denied : deniedPermissions) {
            if (first)
                first = false;
            else
                sb.append(", ");
            sb.append(mapString(denied));
        }
        Log.i("Unity", "Permission Denied:" + sb.toString());
        String s = String.format(getString("permission_popup_content"),sb);
        ShowAlert(getString("permission_popup_title"), s);
    }


    /**
     * Covers only three permissions; any other returns null.
     */
    private static String mapString(String deniedPermission) {
        String result = null;
        switch (deniedPermission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                result = getString("permission_WRITE_EXTERNAL_STORAGE");
                break;
            case Manifest.permission.RECORD_AUDIO:
                result = getString("permission_RECORD_AUDIO");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                result = getString("permission_READ_PHONE_STATE");
                break;
        }
        return result;
    }


    private static void ShowAlert(String title, String message) {
        Activity currentActivity = UnityPlayer.currentActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString("tryAgain"),

                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Retries the default listPermission, not the permissions passed
                                // to handleDenied.
                                requestRuntimePermissions();
                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Resolves string resources by name at runtime; a missing name gives id 0, and getString then
     * throws Resources.NotFoundException.
     */
    private static String getString(String resourceName) {
        return context.getResources().getString(context.getResources().getIdentifier(resourceName, "string", context.getPackageName()));
    }
}
