/*
 * Adapts the GameSDK and GameTracking libraries to the ISdkProxy interface. init reads the client
 * id from app metadata and starts the SDK. Login, payment and tracking calls are then posted to
 * the activity's UI thread before they reach the SDK. Results go back through
 * UnityCallbackWrapper.sendToUnity as an event name, a status of 1 for success or -1 for failure,
 * and an optional JSON payload. init must run first: the UI-thread methods and getChannelId read
 * the mainActivity field it sets, and the tracking methods also need mGameTracking.
 */
package com.zalmetec.radteamsdk.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.game.nsdk.inteface.IGameInitListener;
import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.inteface.IGamePaymentListener;
import com.game.nsdk.object.GameItemIAPObject;
import com.game.nsdk.utils.GameException;
import com.game.nsdk.utils.GameSDK;
import com.game.nsdk.utils.GameTracking;
import com.zalmetec.radteamsdk.commons.ISdkProxy;
import com.zalmetec.radteamsdk.commons.UnityCallbackWrapper;
import com.zalmetec.radteamsdk.main.util.Util;

import java.util.Iterator;

import org.json.JSONObject;

public class GosuSdkProxy implements ISdkProxy {

    /**
     * Type codes accepted by trackingAFLevelEvent. Each one selects a single GameTracking call,
     * and its switch ignores any other value.
     */
    private static final int AF_START_TRIAL = 0;
    private static final int AF_TUTORIAL_COMPLETION = 1;
    private static final int AF_LEVEL_ACHIEVED = 2;
    private static final int AF_ACHIEVEMENT_UNLOCKED = 3;
    private static final int AF_SPENT_CREDIT = 4;

    /**
     * Set only by init and null before it, so methods that call runOnUiThread on it cannot be used
     * until init has run.
     */
    private Activity mainActivity;
    /**
     * Tracking singleton fetched at the end of init. Only trackingAFLevelEvent and trackAFEvent
     * use it.
     */
    private GameTracking mGameTracking;
    
    public GosuSdkProxy() { }

    @Override
    public void init(Activity mainActivity) {
        this.mainActivity = mainActivity;
        String gosuClientId = Util.getMetadata(mainActivity, "gosu_client_id");
        Log.e("GosuSdkProxy", "init clientId: " + gosuClientId);
        // The result of initialization is only logged. Nothing is sent through
        // UnityCallbackWrapper, so the game side gets no signal of success or failure.
        GameSDK.sdkInitialize(mainActivity, gosuClientId, new IGameInitListener() {
            @Override
            public void onSuccess() {
                // The SDK language is fixed to "en" once initialization succeeds.
                GameSDK.setLanguage("en");
                Log.e("GosuSdkProxy","DEVTEST: Init SDKOK ===>  GameSDK.sdkInitialize()");
            }
            @Override
            public void onError(GameException e) {
                Log.e("GosuSdkProxy","DEVTEST: Init SDK ===>  Error==>"+e.getMessage());
                e.printStackTrace();
            }
        });
        // Fetched right after sdkInitialize returns, without waiting for the onSuccess callback.
        mGameTracking = GameTracking.getInstance(mainActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwards every activity result to the SDK without checking requestCode.
        GameSDK.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onActivityPause(){

    }

    @Override
    public void onActivityResume(){

    }

    @Override
    public void onActivityDestroy(){

    }
    @Override
    public void login(){
        // Runs on the UI thread. The listener is registered through onLogin before showLogin, so
        // it is in place when the login screen reports a result.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    GameSDK.onLogin(new IGameOauthListener() {
                        @Override
                        public void onLoginSuccess(String userId, String userName, String accessToken) {
                            // On success the game receives "login" with status 1 and a JSON object
                            // holding userid, username and accesstoken. If a put throws, the stack
                            // trace is printed and the object is still sent with whatever keys
                            // were already added.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userid", userId);
                                jsonObject.put("username", userName);
                                jsonObject.put("accesstoken", accessToken);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

							UnityCallbackWrapper.sendToUnity("login", 1, jsonObject);
                        }

                        @Override
                        public void onLogout() {
                            // Logout events arrive through this login listener and are sent as
                            // "logout" with status 1 and no payload.
                            UnityCallbackWrapper.sendToUnity("logout", 1);
                        }

                        @Override
                        public void onError() {
                            // Login failures carry no detail, only "login" with status -1.
                            UnityCallbackWrapper.sendToUnity("login", -1);
                        }
                    });
                    GameSDK.showLogin();

            }
        });
    }
    @Override
    public boolean isSupportLogout(){
        // Always reports logout as supported, so callers can go straight to logout.
        return true;
    }

    @Override
    public void logout(){
        // Unlike login, this calls the SDK on the caller's thread rather than posting to the UI
        // thread.
        GameSDK.logout();
    }
    public void pay(final String userName, final String productId, final String serverId, final String orderId, final String orderInfo, final String amount, final String playerId, final String extraInfo){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    // The purchase item is built from productId, amount, serverId, playerId and
                    // extraInfo. The currency is fixed to "USD" and the second argument is an
                    // empty string.
                    GameSDK.payment(new GameItemIAPObject(productId, "","USD", amount,serverId, playerId, extraInfo), new IGamePaymentListener() {
                        @Override
                        public void onPaymentSuccess(String message) {
                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put("message", message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

							// On success the game receives "pay" with status 1 and no payload.
							UnityCallbackWrapper.sendToUnity("pay", 1);
                        }

                        @Override
                        public void onPaymentError(String message) {

                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put("message", message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // On failure the SDK message is wrapped as {"message": ...} and sent
                            // as "pay" with status -1.
                            UnityCallbackWrapper.sendToUnity("pay", -1, jsonObject);
                        }
                    });
                }
            });
    }


    @Override
    public void trackingAppOpen(final String serverID, final String roleID, final String roleName) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Maps a type code to one GameTracking event. For the three types that take a value, the value
     * is turned into a decimal string, so type 2 with value 15 records a level-achieved event with
     * "15". Types 0 and 1 ignore the value.
     */
    public void trackingAFLevelEvent(final int type, final int value){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type){
                    case AF_START_TRIAL:
                    	mGameTracking.trackingStartTrialEventAF(mainActivity);
                        break;
                    case AF_TUTORIAL_COMPLETION:
                    	mGameTracking.trackingTutorialCompletedEventAF(mainActivity);
                        break;
                    case AF_LEVEL_ACHIEVED:
                    	mGameTracking.trackingLevelAchievedEventAF(mainActivity, String.valueOf(value));
                        break;
                    case AF_ACHIEVEMENT_UNLOCKED:
                    	mGameTracking.trackingAchievementUnlockedEventAF(mainActivity, String.valueOf(value));
                        break;
                    case AF_SPENT_CREDIT:
                    	mGameTracking.trackingSpentCreditEventAF(mainActivity, String.valueOf(value));
                        break;
                }
            }
        });
    }

    /**
     * Copies each key of content with its value read through getString, so {"coins":5,"vip":true}
     * becomes {"coins":"5","vip":"true"}. The copy is wrapped as {"event": name, "params": {...}}
     * and passed as a string to trackingCustomEventAF.
     */
    public void trackAFEvent(final String name, final String content) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject gosuParamObj = new JSONObject();
                    // Malformed or non-object JSON throws here and lands in the catch below, so
                    // the event is dropped with only a stack trace.
                    JSONObject zalmetecParamObj = new JSONObject(content);
                    Iterator<String> keys = zalmetecParamObj.keys();
                    while(keys.hasNext()){
                        String key= keys.next();
                        gosuParamObj.put(key, zalmetecParamObj.getString(key));
                    }
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("event", name);
                    paramObj.put("params", gosuParamObj);
                    Log.e("GosuSdkProxy", paramObj.toString());
                    mGameTracking.trackingCustomEventAF(mainActivity,paramObj.toString());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    public void trackingFirebaseEvent(final String name, final String content){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    public void subscribeToTopicFirebase(final String name){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public void unsubscribeFromTopicFirebase(final String name){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void shareLinkToFacebook(final String url) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * Reads "channel_id" from metadata on every call, with no caching.
     */
    public String getChannelId() { return Util.getMetadata(mainActivity, "channel_id"); }


}
