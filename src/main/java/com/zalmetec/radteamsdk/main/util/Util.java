/*
 * Reads a value from the host app's manifest meta-data through the package manager and returns it
 * as text.
 */
package com.zalmetec.radteamsdk.main.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Util {
    /**
     * A meta-data value of the host app's manifest, as text (a numeric value comes back from the
     * Bundle as a number); null when it is absent.
     */
    public static String getMetadata(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            // A manifest without meta-data and a missing key both give null.
            if (metaData == null || metaData.get(name) == null) {
                return null;
            }
            // String.valueOf turns a numeric value such as 7 into "7".
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.Error("Meta-data not found: " + name, e);
            return null;
        }
    }
}
