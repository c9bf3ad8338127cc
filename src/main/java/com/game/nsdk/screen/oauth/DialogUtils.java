/*
 * Static helpers that each build one MobileGateway request from GameConstant static fields and
 * GameUtils-stored values, send it by creating an anonymous RequestService, and handle the reply
 * in onSuccessResponse. The helpers share state through those globals: callInitSdk fills
 * GameConstant from the server's init JSON, and later requests such as the install log read
 * game_id from it, so init must succeed first for them to send real values. callProfile stores the
 * user id, username and email and then opens DialogSecurity, which reads them; callLogout clears
 * the stored access token. Return code 200 counts as success, while 500 and any other code pick
 * different error messages. Every onResponseError body is empty, so transport failures reach no
 * listener.
 */
package com.game.nsdk.screen.oauth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.game.nsdk.R;
import com.game.nsdk.inteface.IGameByAccessToken;
import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.network.RequestMethod;
import com.game.nsdk.network.RequestService;
import com.game.nsdk.network.ResponseStatus;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameSDK;
import com.game.nsdk.utils.GameUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import syroTor.MobileGateway;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

    /**
     * Success-only callback: callProfile and callLogout show an error dialog on failure codes and
     * never call it.
     */
    public interface OnCallbackListener {
        void onCallbackSuccessful();
    }

    /**
     * Init listener receives both outcomes: the return code and a message on failure.
     */
    public interface OnCallbackInitListener {
        void onCallbackSuccessful();

        void onCallbackError(int status_code, String status_msg);
    }

    /**
     * On 200, the JSON in initData is copied into GameConstant fields, and any missing key becomes
     * "". The listener's success fires only after every field is set. If the JSON fails to parse,
     * onCallbackError gets the code and the parser's message. On 500 or any other code, an error
     * dialog is shown first, then onCallbackError gets the code and message.
     */
    public static void callInitSdk(Context mContext, String client_id, final OnCallbackInitListener initListener) {
        // Uses the client_id argument rather than GameConstant.client_id, together with the device
        // id and the SDK signature.
        MobileGateway.SdkInit_Request request = MobileGateway.SdkInit_Request.newBuilder().setClientID(client_id)
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setSdkSignature(GameConstant.sdk_signature)
                .build();
        new RequestService(mContext, request, RequestMethod.SdkInit, false, false) {
            @Override
            public void onSuccessResponse(Object data) {
                // Casts the reply without a type check, unlike callProfile.
                MobileGateway.SdkInit_Response response = (MobileGateway.SdkInit_Response) data;
                if (GameSDK.LOG_TAG)
                    Log.d(GameConstant.SDK_TAG, "SdkInit:" + response.toString());
                int status = response.getReturnCode();
                if (status == ResponseStatus.STATUS_200) {
                    String dataInit = response.getInitData().trim();
                    try {
                        JSONObject jObj = new JSONObject(dataInit);
                        // Android's JSONObject.getString coerces numbers to text, so a numeric
                        // game_id is stored as a string.
                        GameConstant.game_id = (jObj.has("game_id")) ? jObj.getString("game_id") : "";
                        GameConstant.secretkey = (jObj.has("client_secret")) ? jObj.getString("client_secret") : "";
                        GameConstant.af_dev_key = (jObj.has("af_dev_key")) ? jObj.getString("af_dev_key") : "";
                        GameConstant.sdk_language = (jObj.has("sdk_language")) ? jObj.getString("sdk_language") : "";
                        GameConstant.termpage = (jObj.has("termpage")) ? jObj.getString("termpage") : "";
                        GameConstant.partner_id = (jObj.has("partner_id")) ? jObj.getString("partner_id") : "";
                        GameConstant.PriceType = (jObj.has("PriceType")) ? jObj.getString("PriceType") : "";
                        GameConstant.policypage = (jObj.has("policypage")) ? jObj.getString("policypage") : "";
                        GameConstant.iap_base64 = (jObj.has("iap_base64")) ? jObj.getString("iap_base64") : "";
                        GameConstant.ggservice_email = (jObj.has("ggservice_email")) ? jObj.getString("ggservice_email") : "";
                        // List is reset on every init; a missing or empty product_ids leaves it
                        // empty, and otherwise GameUtils.split breaks it on commas.
                        GameConstant.iap_product_ids = new ArrayList<>();
                        if (jObj.has("product_ids")) {
                            String s_product_ids = jObj.getString("product_ids");
                            if (s_product_ids.length() > 0) {
                                GameConstant.iap_product_ids = GameUtils.split(s_product_ids, ",");
                            }
                        }
                        initListener.onCallbackSuccessful();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // status is still 200 here; only the parse failed, and the message comes
                        // from the JSON parser.
                        initListener.onCallbackError(status, e.getMessage());
                    }
                } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, "" + response.getReturnCode()));
                    // The message passed on is the reply's msg code.
                    initListener.onCallbackError(response.getReturnCode(), response.getMsgCode());
                } else {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, "" + response.getReturnCode()));
                    initListener.onCallbackError(response.getReturnCode(), response.getMsgCode());
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    /**
     * Sends the given token with the stored username and device id; 200 calls onLoginSuccessful
     * and any other code onLoginFailed, with no error dialog.
     */
    public static void callLoginByAccessToken(Context mContext, String given_token, final IGameByAccessToken itGosuSquareLogin) {
        MobileGateway.LoginByAccessToken_Request request = MobileGateway.LoginByAccessToken_Request.newBuilder()
                .setClientID(GameConstant.client_id)
                .setUserName(GameUtils.getUsername(mContext))
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setAccessToken(given_token)
                .setSignature(GameUtils.getSignatureMD5(mContext, GameUtils.getUsername(mContext)))
                .build();
        new RequestService(mContext, request, RequestMethod.LoginByAccessToken, true, true) {
            @Override
            public void onSuccessResponse(Object data) {
                MobileGateway.LoginByAccessToken_Response response = (MobileGateway.LoginByAccessToken_Response) data;
                int status = response.getReturnCode();
                if (status == ResponseStatus.STATUS_200) {
                    itGosuSquareLogin.onLoginSuccessful();
                } else {
                    itGosuSquareLogin.onLoginFailed();
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    public static void callProfile(final Context mContext, final IGameOauthListener iGosuOauthListener, final OnCallbackListener onCallbackListener) {
        // Logs the stored username even when GameSDK.LOG_TAG is off.
        Log.d("SDK_TOKEN:", GameUtils.getUsername(mContext));
        MobileGateway.GetProfile_Request requestParam = MobileGateway.GetProfile_Request.newBuilder()
                .setClientID(GameConstant.client_id)
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setUserName(GameUtils.getUsername(mContext))
                .setAccessToken(GameUtils.getAccessToken(mContext))
                .setSignature(GameUtils.getSignatureMD5(mContext, GameUtils.getUsername(mContext)))
                .build();
        new RequestService(mContext, requestParam, RequestMethod.GetProfile, false, false) {
            @Override
            public void onSuccessResponse(Object data) {
                // The Activity cast runs before the type check, so a non-Activity context fails on
                // every reply.
                Activity activity = (Activity) mContext;
                if (data instanceof MobileGateway.GetProfile_Response) {
                    final MobileGateway.GetProfile_Response response = (MobileGateway.GetProfile_Response) data;
                    if (GameSDK.LOG_TAG)
                        Log.d(GameConstant.SDK_TAG, "onGetProfile:" + response.toString());
                    if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                        //ACTIVE STATUS
                        if (response.getStatus() == 0) {
                            GameUtils.saveFlagActive(mContext, true);
                        } else {
                            GameUtils.saveFlagActive(mContext, false);
                        }
                        // Set before the dialog is built, since its welcome label, activate
                        // request and auto-close timer read these fields.
                        GameConstant.response_userid = response.getCustomerId();
                        GameConstant.username = response.getUserName();
                        GameConstant.email = response.getEmail();
                        // Runs on the UI thread: the caller's callback first, then the security
                        // banner.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onCallbackListener.onCallbackSuccessful();
                                new DialogSecurity(mContext, iGosuOauthListener).show();
                            }
                        });
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, "" + response.getReturnCode()));
                    } else {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, "" + response.getReturnCode()));
                    }
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    public static void callLogout(final Context mContext, final OnCallbackListener onCallbackListener) {
        MobileGateway.Logout_Request request = MobileGateway.Logout_Request.newBuilder().setClientID(GameConstant.client_id)
                .setUserName(GameUtils.getUsername(mContext))
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setAccessToken(GameUtils.getAccessToken(mContext))
                .setSignature(GameUtils.getSignatureMD5(mContext, GameUtils.getUsername(mContext)))
                .build();
        new RequestService(mContext, request, RequestMethod.Logout, false, false) {
            @Override
            public void onSuccessResponse(Object data) {
                MobileGateway.Empty_Response response = (MobileGateway.Empty_Response) data;
                if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                    // Token is cleared before the callback runs, so later reads of the stored
                    // token return "".
                    GameUtils.saveAccessToken(mContext, "");
                    onCallbackListener.onCallbackSuccessful();
                    // Facebook and Google sign-out run after the callback; any exception is
                    // swallowed so a missing or failing provider cannot undo the completed logout.
                    try {
                        LoginManager.getInstance().logOut();
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(mContext, gso);
                        googleSignInClient.signOut();
                    } catch (Exception e) {

                    }
                } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, "" + response.getReturnCode()));
                } else {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, "" + response.getReturnCode()));
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    public static void callInstallGameLog(final Context mContext) {
        // Country code from the device locale, e.g. "US"; the game version and MAC address are
        // sent empty.
        String nationalId = mContext.getResources().getConfiguration().locale.getCountry();
        // game_id comes from callInitSdk, so it stays at its prior value if init has not succeeded
        // yet.
        MobileGateway.InstallGameLog_Request request = MobileGateway.InstallGameLog_Request.newBuilder().setClientID(GameConstant.client_id)
                .setSdkVersion(GameConstant.sdk_version)
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setGameID(GameConstant.game_id)
                .setGameVersion("")
                .setPlatform(GameConstant.platform)
                .setDeviceBrand(GameUtils.getDeviceName())
                .setDeviceModel(GameUtils.getDeviceName())
                .setMACAddress("")
                .setNationalID(nationalId)
                .build();
        new RequestService(mContext, request, RequestMethod.InstallGameLog, false, false) {
            @Override
            public void onSuccessResponse(Object data) {
                MobileGateway.Empty_Response response = (MobileGateway.Empty_Response) data;
                if (GameSDK.LOG_TAG)
                    Log.d(GameConstant.SDK_TAG, "onInstallGameLog:" + response.toString());
                // Installed flag is saved for any reply that reaches here, whatever its return
                // code.
                GameUtils.saveFlagInstalled(mContext, true);
            }

            @Override
            public void onResponseError() {
            }
        };
    }

    public static void callAppOpenLog(final Context mContext) {
        // Open log carries the username but no device id; its reply is only logged.
        MobileGateway.OpenGameLog_Request gatewayRequest = MobileGateway.OpenGameLog_Request.newBuilder()
                .setUserName(GameConstant.username)
                .setClientID(GameConstant.client_id)
                .setSdkVersion(GameConstant.sdk_version)
                .setGameID(GameConstant.game_id)
                .setGameVersion("")
                .setPlatform(GameConstant.platform)
                .setDeviceBrand(GameUtils.getDeviceName())
                .setDeviceModel(GameUtils.getDeviceName())
                .setMACAddress("")
                .build();
        new RequestService(mContext, gatewayRequest, RequestMethod.OpenGameLog, false, false) {
            @Override
            public void onSuccessResponse(Object data) {
                MobileGateway.Empty_Response response = (MobileGateway.Empty_Response) data;
                if (GameSDK.LOG_TAG)
                    Log.d(GameConstant.SDK_TAG, "onOpenGameLog:" + response.toString());
            }

            @Override
            public void onResponseError() {
            }
        };
    }
}
