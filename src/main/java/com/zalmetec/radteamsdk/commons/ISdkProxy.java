package com.zalmetec.radteamsdk.commons;

import android.app.Activity;
import android.content.Intent;

public interface ISdkProxy {
    void init(Activity unityActivity);

    void login();

    void logout();

    boolean isSupportLogout();

    void pay(
            String productId,
            String productName,
            String payAmount,
            String productDescription,
            String orderId,
            String mxhPlayerId,
            String playerDefineData,
            String extraData);

    void subscribeToTopicFirebase(String topic);

    void unsubscribeFromTopicFirebase(String topic);

    String getChannelId();

    void trackingAppOpen(
            String lineManagerId,
            String medicalAdvisorId,
            String expenseApprovalLink);

    void trackingFirebaseEvent(
            String eventName,
            String data);

    void trackAFEvent(
            String eventKey,
            String eventValue
    );


    void trackingAFLevelEvent(int level, int isFirstFinishLevel);
    void shareLinkToFacebook(String linkUrl);


    //region onActivityFunction
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResume();

    void onActivityDestroy();

    void onActivityPause();
    //endregion
}
