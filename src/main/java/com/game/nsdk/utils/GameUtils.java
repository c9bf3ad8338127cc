/*
 * Collects static helpers used across the SDK: dialogs, network checks, dp and pixel conversion,
 * state-based backgrounds, hashing, and small string utilities. Persisted values (tokens,
 * username, device id, guest, active and install flags) all live in the app's default
 * SharedPreferences, and each one is written synchronously with commit(). getDeviceId builds on
 * the stored device id: it reads it first and falls back to system or random ids, then always
 * saves the result back. The hashing helpers feed each other: MD5 and getSignatureMD5 use
 * convertToHex, while checkSumSignature uses getDigest.
 */
package com.game.nsdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.game.nsdk.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameUtils {

    public static final String TAG = "GosuSDK GCM";
    /**
     * Action of the broadcast sent by displayMessage; receivers must register an IntentFilter for
     * this exact string to get EXTRA_MESSAGE.
     */
    public static final String DISPLAY_MESSAGE_ACTION = "com.gamo.sdk.DISPLAY_MESSAGE";

    public static final String EXTRA_MESSAGE = "message";

    /**
     * Shows a modal dialog that cannot be dismissed by back or an outside tap; its only button has
     * a null listener, so pressing it just closes the dialog.
     */
    public static void showConfirmDialog(final Context context, final String title,
            final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // An icon id of 0 means no icon is shown in the title.
        builder.setIcon(0);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.btn_close), null);

        builder.show();

    }

    /**
     * Kiem tra ket noi mang
     */
    public static boolean isNetworkAvailable(final Context context) {
        // Returns true only when there is an active network and it reports connected; no active
        // network gives false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Notifies UI to display a message.
    public static void displayMessage(Context context, String message) {

        // Fire-and-forget: the sender gets nothing back, and the message is dropped if no receiver
        // is registered at that moment.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi is divided by 160, the baseline density, to get the scale factor; at 480 dpi
        // the factor is 3, so 10dp gives 30px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static int pxFromDp(final Context context, final float dp) {
        // Uses the density float and truncates toward zero rather than rounding: at density 1.5,
        // 11dp gives 16.5, which returns 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Exact inverse of convertDpToPixel: at 480 dpi, 30px gives 10dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * StateListDrawable matches states in the order they were added, so selected wins over
     * pressed, and pressed over focused; pressed and focused share one color.
     */
    public static StateListDrawable makeButtonSelector(int defaultColor, int pressedColor, int selectedColor) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedColor));
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        bg.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(pressedColor));
        // The empty state set matches every state, so it must be added last or it would hide the
        // entries above.
        bg.addState(new int [] {}, new ColorDrawable(defaultColor));
        return bg;
    }

    /**
     * Same ordering rule as makeButtonSelector, but selected, pressed and focused all show
     * pressedDrawable.
     */
    public static StateListDrawable makeDrawableSelector(
            Drawable defaultDrawable, final Drawable pressedDrawable) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        bg.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        bg.addState(new int [] {}, defaultDrawable);
        return bg;
    }

    public static boolean isTablet(final Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Uses physical dpi per axis rather than the density bucket, so the size is real
            // inches: 1080x1920 at 440 dpi gives about 2.45 by 4.36 inches.
            float widthInches = metrics.widthPixels / metrics.xdpi;
            float heightInches = metrics.heightPixels / metrics.ydpi;
            double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

            // Continuing the example, the diagonal is about 5.0 inches, which is below the 6.5
            // cutoff, so the device is not a tablet.
            if (diagonalInches >= 6.5) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Hashes client_id, then userName, then secretkey, joined with no separator. Any hashing
     * failure is swallowed and leaves the empty string, so callers must handle "".
     */
    public static String getSignatureMD5(Context context, String userName) {
        String sign = "";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(GameConstant.client_id);
            sb.append(userName);
            sb.append(GameConstant.secretkey);
            sign = MD5(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    public static Drawable toDrawable(final Context context, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        return drawable;
    }

    public static void saveTokenFirebase(final Context context, final String token) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        // commit() writes synchronously, so a get right after this sees the new value; the getters
        // below default to "" or false when nothing was saved.
        sharedPreferEditor.putString("token_firebase", token).commit();
    }

    public static String getTokenFirebase(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getString("token_firebase", "");
    }

    public static void saveUsername(final Context context, final String username) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        sharedPreferEditor.putString("username", username).commit();
    }

    public static String getUsername(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getString("username", "");
    }

    public static void saveAccessToken(final Context context, final String accessToken) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        sharedPreferEditor.putString("access_token", accessToken).commit();
    }

    public static String getAccessToken(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getString("access_token", "");
    }

    public static void saveFlagGuest(final Context context, final boolean flag) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        sharedPreferEditor.putBoolean("flag_guest", flag).commit();
    }

    public static void saveFlagActive(final Context context, final boolean flag) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        sharedPreferEditor.putBoolean("flag_active", flag).commit();
    }

    public static boolean getFlagActive(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getBoolean("flag_active", false);
    }

    public static boolean getFlagGuest(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getBoolean("flag_guest", false);
    }

    public static void saveDeviceID(final Context context, final String deviceID) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        sharedPreferEditor.putString("device_id", deviceID).commit();
    }

    public static String getDeviceID(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getString("device_id", "");
    }

    public static boolean getFlagInstalled(final Context context) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefer.getBoolean("report_install", false);
    }

    public static void saveFlagInstalled(final Context context, final boolean flag) {
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor sharedPreferEditor = sharedPrefer.edit();
        sharedPreferEditor.putBoolean("report_install", flag).commit();
    }

    /**
     * Upper-cases only the first char and leaves the rest as is; null or empty input gives "".
     */
    private static String capitalize(final String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Distinct from getDeviceID, which only reads the stored value. Fallback order: stored id,
     * then ANDROID_ID, then a random UUID. Because the result is saved on every call, a random
     * UUID is generated once and then reused.
     */
    public static String getDeviceId(Context context) {

        String deviceID = GameUtils.getDeviceID(context);

        try {
            if (deviceID.length() == 0) {
                deviceID = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                if (deviceID == null || deviceID.length() == 0) {
                    deviceID = UUID.randomUUID().toString();

                    if (deviceID.length() == 0) {
                        deviceID = android.os.Build.SERIAL;
                    }
                }
            }
        } catch (Exception e) {
            // If the settings lookup throws, a fresh random id replaces whatever was read, and it
            // is persisted below.
            deviceID = UUID.randomUUID().toString();
        }

        GameUtils.saveDeviceID(context, deviceID);

        return deviceID;
    }

    public static String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // Avoids repeating the maker when the model already starts with it, e.g. maker "Abc" with
        // model "Abc X1" gives "Abc X1". The check is case-sensitive, so maker "abc" with model
        // "X1" gives "Abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Builds 10 characters, each drawn uniformly by SecureRandom from the 62 letters and digits;
     * if anything throws, a fixed literal is returned instead.
     */
    public static String getRandomPass() {
        try {
            final String pass = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            final int PASSWORD_LENGTH = 10;
            StringBuffer sb = new StringBuffer();
            SecureRandom rnd = new SecureRandom();
            for (int i = 0; i < PASSWORD_LENGTH; i++) {
                int index = rnd.nextInt(pass.length());
                sb.append(pass.substring(index, index + 1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "TxWabc0925";
        }
    }

    // MD5 of this app's first signing certificate, upper case
    public static String checkSumSignature(final Context context) {
        final PackageManager pm = context.getPackageManager();
        // Scans every installed application until its package name matches this app's, ignoring
        // case; errors for an entry are swallowed and the scan goes on, and "" means no match or
        // no usable signature.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appInfo : packages) {
            try {
                String targetPackage = appInfo.packageName;
                if (targetPackage.equalsIgnoreCase(context.getPackageName())) {
                    PackageInfo packageInfo = pm.getPackageInfo(targetPackage, PackageManager.GET_SIGNATURES);
                    // Only the first signature is hashed; any other signers are ignored.
                    byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
                    String sign = getDigest(signatureBytes, "MD5");
                    if (sign != null && sign.length() > 0) {
                        return sign.toUpperCase();
                    }
                }
            } catch (Exception ex) {
            }
        }
        return "";
    }

    /**
     * Hex-encodes the digest in lower case, with two chars per byte; the & 0xFF stops negative
     * bytes from sign-extending, and single digits get a leading 0 (0x05 becomes "05").
     */
    private static String getDigest(final byte[] bytes, final String algorithm) throws Exception {
        String out = "";
        MessageDigest mDigest = MessageDigest.getInstance(algorithm);
        mDigest.update(bytes);
        byte[] digestBytes = mDigest.digest();
        for (int i = 0; i < digestBytes.length; i++) {
            String shortByte = Integer.toHexString(digestBytes[i] & 0xFF);
            if (shortByte.length() == 1) {
                out += "0";
            }
            out += shortByte;
        }
        return out;
    }

    /**
     * Splits on a literal separator and keeps empty pieces. For example, ("a,,b", ",") gives [a,
     * "", b]; ("a,", ",") gives [a, ""]; input without the separator gives a single-element list;
     * and "" gives [""].
     */
    public static List<String> split(final String str, final String splitVal) {
        List<String> list = new ArrayList<>();
        String string = str;
        int index = string.indexOf(splitVal);
        while (index >= 0) {
            // A separator at index 0 means an empty field before it, which the else branch records
            // as "".
            if (index > 0) {
                list.add(string.substring(0, index));
                string = string.substring(index + splitVal.length());
            } else {
                list.add("");
                if (index + splitVal.length() < string.length()) {
                    string = string.substring(index + splitVal.length(), string.length());
                } else {
                    string = string.substring(index + splitVal.length());
                }
            }
            if (string.contains(splitVal)) {
                index = string.indexOf(splitVal);
            } else {
                break;
            }
        }
        // Whatever follows the last separator is always added, so a trailing separator yields a
        // final "".
        if (string.length() > 0) {
            list.add(string);
        } else {
            list.add("");
        }
        return list;
    }

    public static String MD5(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("MD5");
        // Encodes as ISO-8859-1, so characters outside Latin-1 become '?' before hashing and hash
        // the same as a literal '?'.
        byte[] bytes = text.getBytes("iso-8859-1");
        md.update(bytes, 0, bytes.length);
        byte[] md5hash = md.digest();
        return convertToHex(md5hash);
    }

    // Lower-case hex, high nibble first
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // The unsigned shift then the mask give the high nibble even for negative bytes: 0xFF
            // gives 15, which becomes 'f'.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }
}
