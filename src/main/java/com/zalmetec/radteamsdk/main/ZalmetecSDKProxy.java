/*
 * Static entry point that holds one ISdkProxy, always a GosuSdkProxy, and forwards each call to
 * it. init must run before the forwarding methods, because channelSdkProxy stays null until then
 * and each of them dereferences it. setUnityCallback is independent of the proxy and only
 * configures where UnityCallbackWrapper delivers results.
 */
package com.zalmetec.radteamsdk.main;

import android.app.Activity;
import android.content.Intent;

import com.zalmetec.radteamsdk.commons.ISdkProxy;
import com.zalmetec.radteamsdk.commons.UnityCallbackWrapper;
import com.zalmetec.radteamsdk.main.util.Logger;
import com.zalmetec.radteamsdk.main.util.Util;

public class ZalmetecSDKProxy {
	/**
	 * Shared by all forwarding methods and replaced with a new GosuSdkProxy each time init runs.
	 */
	private static ISdkProxy channelSdkProxy = null;
	private static Activity mainActivity = null;
	
	/**
	 * Stores the activity for getMetadata, then creates and initializes the channel proxy. A
	 * repeat call discards the previous proxy and initializes a fresh one.
	 */
	public static void init(Activity mainActivity){
		ZalmetecSDKProxy.mainActivity = mainActivity;
		channelSdkProxy = new GosuSdkProxy();
		channelSdkProxy.init(mainActivity);
	}
	
	/**
	 * Sets the receiver names used by UnityCallbackWrapper. It does not touch channelSdkProxy, so
	 * it works before or after init.
	 */
	public static void setUnityCallback(String unityGameobjectName, String unityFunctionCallback){
		UnityCallbackWrapper.init(unityGameobjectName, unityFunctionCallback);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		channelSdkProxy.onActivityResult(requestCode, resultCode, data);
	}
	public static void onActivityPause() {
		channelSdkProxy.onActivityPause();
	}

	public static void onActivityResume() {
		channelSdkProxy.onActivityResume();
	}
	public static void onActivityDestroy() {
		channelSdkProxy.onActivityDestroy();
	}

	public static void login() {
		Logger.Log("Call Login");
		channelSdkProxy.login();
	}
	public static boolean isSupportLogout() {
		Logger.Log("Call IsSupportLogout");
		return channelSdkProxy.isSupportLogout();
	}

	public static void logout() {
		Logger.Log("Call logout");
		channelSdkProxy.logout();
	}
	public static void pay(String userName, String productId, String serverId, String orderId, String orderInfo, String amount, String playerId, String extraInfo) {
		channelSdkProxy.pay(userName, productId, serverId, orderId, orderInfo, amount, playerId, extraInfo);
	}
	public static void trackingAppOpen(String serverId, String roleId, String roleName){
		channelSdkProxy.trackingAppOpen(serverId, roleId, roleName);
	}
	/**
	 * level is passed through as the proxy's value argument, whose meaning depends on type.
	 */
	public static void trackingAFLevelEvent(int type, int level) {
		channelSdkProxy.trackingAFLevelEvent(type, level);
	}

	public static void trackAFEvent(String name, String jsonContent) {
		channelSdkProxy.trackAFEvent(name, jsonContent);
	}

	public static void trackingFirebaseEvent(String name, String jsonContent) {
		channelSdkProxy.trackingFirebaseEvent(name, jsonContent);
	}

	public static void subscribeToTopicFirebase(final String name) {
		channelSdkProxy.subscribeToTopicFirebase(name);
	}

	public static void unsubscribeFromTopicFirebase(final String name) {
		channelSdkProxy.unsubscribeFromTopicFirebase(name);
	}

    public static void shareLinkToFacebook(final String url) {
		channelSdkProxy.shareLinkToFacebook(url);
	}
		
	/**
	 * Resolves metadata against the activity stored by init, without going through the channel
	 * proxy.
	 */
	public static String getMetadata(String name) {
		return Util.getMetadata(mainActivity, name);		
	}
    /**
     * Delegates to the proxy, which reads "channel_id" from metadata on each call.
     */
    public static String getChannelId() { return channelSdkProxy.getChannelId(); }
}
