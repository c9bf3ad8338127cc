// Stand-in for AppsFlyer's AppsFlyerLib (ad attribution): keeps the dev key and prints
// init, start and each logged event, one line on System.out.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;

    private String devKey;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        System.out.println("AppsFlyer init " + devKey);
        return this;
    }

    public void start(Context context) {
        System.out.println("AppsFlyer start " + devKey);
    }

    /**
     * Only prints here; AppsFlyer's SDK reports launches and events to its servers.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        System.out.println("AppsFlyer event " + eventName + " " + eventValues);
    }
}
