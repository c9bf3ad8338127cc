/*
 * Drives the SDK for the host game. sdkInitialize stores the activity and the gateway address, and
 * on the gateway's success marks the SDK ready and starts the logs and AppsFlyer. The later calls
 * depend on that state: showLogin refuses until initialized, and setLanguage, logout and payment
 * use the activity kept by sdkInitialize. The login listener lives in GameCommont and must be set
 * through onLogin before showLogin or logout, which call it without a null check. onActivityResult
 * forwards to the last DialogMain that showLogin created.
 */
package com.game.nsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.game.nsdk.inteface.IGameInitListener;
import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.inteface.IGamePaymentListener;
import com.game.nsdk.object.GameItemIAPObject;
import com.game.nsdk.screen.oauth.DialogMain;
import com.game.nsdk.screen.oauth.DialogUtils;
import com.game.nsdk.screen.payment.Pay;

import java.util.Locale;

/**
 * Entry point of the SDK: init at the gateway, the login dialogs, logout and payment.
 */
public class GameSDK {
    public static boolean LOG_TAG = true;

    /**
     * Set by sdkInitialize and read by every later call; it is null before that, and setLanguage
     * then returns early.
     */
    private static Activity mActivity;
    /**
     * Becomes true only in the init success callback and is never reset here, so an init error
     * leaves it false.
     */
    private static boolean initialized = false;
    private static DialogMain dialogMain;

    /**
     * Keeps the activity, reads the gateway's address from the host's "gosu_gateway" meta-data and
     * calls SdkInit. On success it sets the language, sends the install log once per install and
     * the app-open log, and starts AppsFlyer with the key from the init data.
     */
    public static void sdkInitialize(final Activity activity, String clientId, final IGameInitListener listener) {
        mActivity = activity;
        GameConstant.client_id = clientId;
        try {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle, a missing key and an unknown package all leave the
            // gateway as empty text.
            GameConstant.gateway = ai.metaData == null ? "" : ai.metaData.getString("gosu_gateway", "");
        } catch (PackageManager.NameNotFoundException e) {
            GameConstant.gateway = "";
        }
        DialogUtils.callInitSdk(activity, clientId, new DialogUtils.OnCallbackInitListener() {
            @Override
            public void onCallbackSuccessful() {
                initialized = true;
                // An empty sdk_language leaves the current locale untouched.
                setLanguage(GameConstant.sdk_language);
                if (!GameUtils.getFlagInstalled(activity)) {
                    DialogUtils.callInstallGameLog(activity);
                }
                DialogUtils.callAppOpenLog(activity);
                // AppsFlyer gets its key through init before start runs on the same activity.
                AppsFlyerLib.getInstance().init(GameConstant.af_dev_key, null, activity);
                AppsFlyerLib.getInstance().start(activity);
                listener.onSuccess();
            }

            @Override
            public void onCallbackError(int status_code, String status_msg) {
                // Code and text are joined, so status 202 with message "denied" reaches onError as
                // "202: denied".
                listener.onError(new GameException(status_code + ": " + status_msg));
            }
        });
    }

    /**
     * Changes the locale of the stored activity's resources in place, so later string lookups
     * through them use it, e.g. "vi" gives Locale("vi"); nothing happens without a language or
     * before sdkInitialize.
     */
    public static void setLanguage(String language) {
        if (TextUtils.isEmpty(language) || mActivity == null) {
            return;
        }
        Resources resources = mActivity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void onLogin(IGameOauthListener listener) {
        GameCommont.iGosuOauthListener = listener;
    }

    public static void showLogin() {
        if (!initialized) {
            Log.e(GameConstant.SDK_TAG, "showLogin before a successful sdkInitialize");
            // Before init the listener hears onError and no dialog opens.
            GameCommont.iGosuOauthListener.onError();
            return;
        }
        // Each call builds a new DialogMain and replaces the one onActivityResult forwards to.
        dialogMain = new DialogMain(mActivity, GameCommont.iGosuOauthListener);
        dialogMain.showDialog();
    }

    /**
     * With a stored access token the gateway is told first; the listener hears onLogout after.
     */
    public static void logout() {
        if (!TextUtils.isEmpty(GameUtils.getAccessToken(mActivity))) {
            DialogUtils.callLogout(mActivity, new DialogUtils.OnCallbackListener() {
                @Override
                public void onCallbackSuccessful() {
                    GameCommont.iGosuOauthListener.onLogout();
                }
            });
        } else {
            GameCommont.iGosuOauthListener.onLogout();
        }
    }

    public static void payment(GameItemIAPObject item, final IGamePaymentListener listener) {
        Pay.getInstance(mActivity).startBilling(item, new Pay.SPPurchasesListener() {
            @Override
            public void onSuccess(String msg) {
                listener.onPaymentSuccess(msg);
            }

            @Override
            public void onFailed(String msg) {
                listener.onPaymentError(msg);
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any showLogin are dropped.
        if (dialogMain != null) {
            dialogMain.checkCallbackLoginResult(requestCode, resultCode, data);
        }
    }
}
