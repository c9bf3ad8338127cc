/*
 * Sends game events to AppsFlyer. Each event goes under a fixed af_ name with at most one value,
 * or under a caller-chosen name with values taken from JSON. Every method ends in logEvent, which
 * hands the context, name and values to the AppsFlyer singleton. getInstance keeps one shared
 * object but replaces the stored context on every call. Only trackingUserLogin uses that stored
 * context, so it must follow a getInstance call.
 */
package com.game.nsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's AppsFlyer events.
 */
public class GameTracking {
    private static GameTracking instance;
    /**
     * Null until the first getInstance; after that it holds the activity passed most recently.
     */
    private static Context mContext;

    public static GameTracking getInstance(Activity activity) {
        mContext = activity;
        if (instance == null) {
            instance = new GameTracking();
        }
        return instance;
    }

    public void trackingStartTrialEventAF(Activity activity) {
        logEvent(activity, "af_start_trial", new HashMap<String, Object>());
    }

    public void trackingTutorialCompletedEventAF(Activity activity) {
        logEvent(activity, "af_tutorial_completion", new HashMap<String, Object>());
    }

    public void trackingLevelAchievedEventAF(Activity activity, String level) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_level", level);
        logEvent(activity, "af_level_achieved", values);
    }

    public void trackingAchievementUnlockedEventAF(Activity activity, String achievement) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_description", achievement);
        logEvent(activity, "af_achievement_unlocked", values);
    }

    public void trackingSpentCreditEventAF(Activity activity, String credits) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_price", credits);
        logEvent(activity, "af_spent_credits", values);
    }

    /**
     * json is {"event": name, "params": {...}}; the event is logged under its own name.
     */
    public void trackingCustomEventAF(Activity activity, String json) {
        try {
            // Values are copied key by key as JSONObject parsed them, so {"lvl":5} puts an Integer
            // 5 rather than the text "5".
            JSONObject event = new JSONObject(json);
            JSONObject params = event.getJSONObject("params");
            Map<String, Object> values = new HashMap<>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, params.get(key));
            }
            // The event name is read after the values, so a missing "event" key is caught below
            // and nothing is logged, the same as a missing "params" or bad JSON.
            logEvent(activity, event.getString("event"), values);
        } catch (Exception e) {
            Log.e(GameConstant.SDK_TAG, "custom event: " + json, e);
        }
    }

    public static void trackingUserLogin() {
        logEvent(mContext, "af_login", new HashMap<String, Object>());
    }

    /**
     * Logs under the context passed in rather than the stored one, so it works without
     * getInstance.
     */
    public static void trackIAPEventAF(Context context, String orderId, String productName, String amount) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_order_id", orderId);
        values.put("af_content", productName);
        values.put("af_revenue", amount);
        logEvent(context, "af_purchase", values);
    }

    private static void logEvent(Context context, String name, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(context, name, values);
    }
}
