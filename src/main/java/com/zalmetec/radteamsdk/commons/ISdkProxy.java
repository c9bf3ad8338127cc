/*
 * Contract that a platform-specific SDK back end implements for a Unity host: init receives the
 * Unity activity, then login, logout, payment, Firebase topic, analytics event and sharing calls
 * are forwarded through it. The host also relays its activity lifecycle and results through the
 * last four methods.
 */
package com.zalmetec.radteamsdk.commons;

import android.app.Activity;
import android.content.Intent;

public interface ISdkProxy {
    void init(Activity unityActivity);

    void login();

    void logout();

    /**
     * Reports whether logout() does anything on this back end.
     */
    boolean isSupportLogout();

    void pay(
            String userName,
            String productId,
            String serverId,
            String orderId,
            String orderInfo,
            String amount,
            String playerId,
            String extraInfo);

    void subscribeToTopicFirebase(String topic);

    void unsubscribeFromTopicFirebase(String topic);

    String getChannelId();

    void trackingAppOpen(
            String serverId,
            String roleId,
            String roleName);

    void trackingFirebaseEvent(
            String eventName,
            String data);

    void trackAFEvent(
            String eventName,
            String jsonContent
    );


    void trackingAFLevelEvent(int type, int value);
    void shareLinkToFacebook(String linkUrl);


    //region onActivityFunction
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResume();

    void onActivityDestroy();

    void onActivityPause();
    //endregion
}
