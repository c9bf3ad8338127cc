/*
 * Runs the SDK's game-facing jobs through ZalmetecSDKProxy against SdkTestBase's gateway and
 * checks what reaches Unity, AppsFlyer and the screen. Before each test a recording AppsFlyerLib
 * goes into the library's static instance field, so every logEvent call lands in two parallel
 * lists. Pay's singleton is cleared so that a new one binds to this test's activity. Tests that
 * init first let the install and open logs settle before asserting. pay waits on the printed Unity
 * output and counts the pay messages, so a second purchase is not mistaken for the first.
 */
package com.game.nsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.game.nsdk.screen.payment.Pay;
import com.game.nsdk.utils.GameConstant;
import com.zalmetec.radteamsdk.commons.PermissionManager;
import com.zalmetec.radteamsdk.commons.UnityCallbackWrapper;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import example.ExampleGame;

/** J11 pay, J12-J13 AppsFlyer events, J14 meta-data, J15 Unity callbacks, J16 permissions, J17 no-ops. */
public class GameJobsTest extends SdkTestBase {
    /**
     * Kept in step: index i of each list is the i-th event recorded.
     */
    private final List<String> eventNames = new ArrayList<>();
    private final List<Map<String, Object>> eventValues = new ArrayList<>();

    /** Records each AppsFlyer event with its values as given (the stand-in only prints them); a fresh Pay. */
    @Before
    public void recordEvents() throws Exception {
        // Replaced by reflection so that AppsFlyerLib.getInstance(), which GameTracking calls,
        // returns this recorder; super.logEvent keeps the usual printed output.
        setStatic(AppsFlyerLib.class, "instance", new AppsFlyerLib() {
            @Override
            public void logEvent(Context context, String name, Map<String, Object> values) {
                eventNames.add(name);
                eventValues.add(values);
                super.logEvent(context, name, values);
            }
        });
        setStatic(Pay.class, "INSTANCE", null);
    }

    @After
    public void stopRecording() throws Exception {
        // Cleared so that the recorder does not carry over into other test classes.
        setStatic(AppsFlyerLib.class, "instance", null);
    }

    /**
     * Writes a static field whatever its access; an unknown name throws NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** init, and its install and open logs done, so that none fails into the next test. */
    private void initAndSettle() {
        init();
        ExampleGame.settle();
    }

    private JSONObject pay(int messagesBefore) throws Exception {
        ZalmetecSDKProxy.pay("ann", "gem_100", "s1", "o1", "info", "0.99", "p1", "extra");
        // Splitting with limit -1 gives one more piece than there are matches, so pay(0) waits for
        // 2 pieces (one pay message) and pay(1) waits for a second message.
        await(() -> printed().split("\"type\":\"pay\"", -1).length > messagesBefore + 1);
        return unityMessage("pay");
    }

    @Test
    public void payReachesUnityPaidOrCancelledAndAsksForALogin() throws Exception {
        loginAsGuest();
        finishLogin();
        // Only the next purchase is primed, so the second pay below gets no priming and comes back
        // as a cancellation.
        BillingClient.setNextPurchaseSucceeds(true);
        JSONObject paid = pay(0);
        assertEquals(1, paid.getInt("code"));
        assertFalse(paid.has("data"));
        assertEquals("af_purchase", eventNames.get(eventNames.size() - 1));
        // The amount handed to pay, "0.99", is logged as af_revenue as text.
        assertEquals("0.99", eventValues.get(eventValues.size() - 1).get("af_revenue"));

        JSONObject cancelled = pay(1);
        assertEquals(-1, cancelled.getInt("code"));
        assertEquals("You have cancelled the transaction.", cancelled.getJSONObject("data").getString("message"));
        ExampleGame.settle(); // its FinalizeIAP done

        // With no username the pay call stops at the 506 alert, the not-logged-in case.
        GameConstant.username = "";
        ZalmetecSDKProxy.pay("", "gem_100", "s1", "", "", "0.99", "p1", "");
        assertEquals(activity.getString(R.string.txt_error_content_506), awaitAlert());
    }

    @Test
    public void levelEventsLogTheirAppsFlyerEvents() {
        initAndSettle();
        eventNames.clear();
        eventValues.clear();
        // Types 0 to 5 make six calls but only five events are expected, so type 5 logs nothing;
        // the int 12 arrives as the text "12".
        for (int type = 0; type <= 5; type++) {
            ZalmetecSDKProxy.trackingAFLevelEvent(type, 12);
        }
        assertEquals(Arrays.asList("af_start_trial", "af_tutorial_completion", "af_level_achieved",
                "af_achievement_unlocked", "af_spent_credits"), eventNames);
        assertEquals(Arrays.asList(Collections.emptyMap(), Collections.emptyMap(),
                Collections.singletonMap("af_level", "12"), Collections.singletonMap("af_description", "12"),
                Collections.singletonMap("af_price", "12")), eventValues);
    }

    @Test
    public void aCustomEventLogsEveryValueAsText() {
        initAndSettle();
        eventNames.clear();
        // The expected map holds only strings, so the number, boolean and decimal in the JSON must
        // reach AppsFlyer as "5", "true" and "2.5".
        ZalmetecSDKProxy.trackAFEvent("boss_won", "{\"lvl\":5,\"hero\":\"ann\",\"fast\":true,\"time\":2.5}");
        Map<String, Object> expected = new HashMap<>();
        expected.put("lvl", "5");
        expected.put("hero", "ann");
        expected.put("fast", "true");
        expected.put("time", "2.5");
        assertEquals(Collections.singletonList("boss_won"), eventNames);
        assertEquals(expected, eventValues.get(0));
    }

    @Test
    public void channelIdAndMetadataComeFromTheManifest() {
        initAndSettle();
        assertEquals("7", ZalmetecSDKProxy.getChannelId());
        assertEquals(ExampleGame.CLIENT_ID, ZalmetecSDKProxy.getMetadata("gosu_client_id"));
        // An absent key gives null rather than empty text.
        assertNull(ZalmetecSDKProxy.getMetadata("no_such_key"));
    }

    @Test
    public void sendToUnityReachesTheGameObjectSet() {
        ZalmetecSDKProxy.setUnityCallback("Hud", "OnSdk");
        UnityCallbackWrapper.SendToUnity("OnReady");
        UnityCallbackWrapper.SendToUnity("OnScore", "42");
        // A call without a message prints an empty one, so the first line ends in a space before
        // the platform's line separator.
        String end = System.lineSeparator();
        assertTrue(printed().contains("UnitySendMessage Hud OnReady " + end));
        assertTrue(printed().contains("UnitySendMessage Hud OnScore 42" + end));
    }

    @Test
    public void permissionsAreAskedForAndADenialOffersToAskAgain() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        PermissionManager.init(activity);
        PermissionManager.requestRuntimePermissions();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{storage}, asked.requestedPermissions);
        // Only the storage permission is requested, and a fresh activity has not yet granted it.
        assertFalse(PermissionManager.grantedAllPermissions());

        PermissionManager.handleDenied(Arrays.asList(storage, Manifest.permission.RECORD_AUDIO));
        AlertDialog alert = ExampleGame.topAlert();
        assertEquals(activity.getString(R.string.permission_popup_title), shadowOf(alert).getTitle().toString());
        // The labels of the denied permissions are joined with ", ", in the order given, into the
        // popup text.
        assertEquals(activity.getString(R.string.permission_popup_content, activity.getString(R.string.permission_WRITE_EXTERNAL_STORAGE)
                + ", " + activity.getString(R.string.permission_RECORD_AUDIO)), shadowOf(alert).getMessage().toString());
        tap(activity.getString(R.string.tryAgain));
        shadowOf(Looper.getMainLooper()).idle(); // the alert's click arrives through the looper
        // Try again makes a new request, and only for storage: RECORD_AUDIO is not asked for again
        // although it was listed as denied.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertArrayEquals(new String[]{storage}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(storage);
        // Granting storage alone is enough, so it is the only permission counted.
        assertTrue(PermissionManager.grantedAllPermissions());
    }

    @Test
    public void theChannelsNoOpsAreAcceptedAndSendNothing() {
        initAndSettle();
        // Only output printed after this point is checked.
        int before = printed().length();
        ZalmetecSDKProxy.trackingAppOpen("s1", "r1", "Ann");
        ZalmetecSDKProxy.trackingFirebaseEvent("boss_won", "{\"lvl\":5}");
        ZalmetecSDKProxy.subscribeToTopicFirebase("news");
        ZalmetecSDKProxy.unsubscribeFromTopicFirebase("news");
        ZalmetecSDKProxy.shareLinkToFacebook("https://example.com/game");
        ZalmetecSDKProxy.onActivityPause();
        ZalmetecSDKProxy.onActivityResume();
        ZalmetecSDKProxy.onActivityDestroy();
        ExampleGame.settle();
        assertFalse(printed().substring(before).contains("UnitySendMessage"));
        assertNull(ExampleGame.topAlert());
    }
}
