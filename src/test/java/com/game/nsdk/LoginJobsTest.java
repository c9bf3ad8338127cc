/*
 * Covers initialisation and the guest, Google and Facebook logins end to end. Each test starts the
 * example game through SdkTestBase, drives the SDK's dialogs and reads the outcome from
 * GameConstant, from the captured output and from the login message sent to Unity. The Google and
 * Facebook tests stand in for the sign-in screens: they take the intent the SDK started for a
 * result and feed a result of their own back through the activity's onActivityResult.
 */
package com.game.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.screen.oauth.DialogForgotPass;
import com.game.nsdk.screen.oauth.DialogLoginID;
import com.game.nsdk.screen.oauth.DialogMain;
import com.game.nsdk.screen.oauth.DialogSecurity;
import com.game.nsdk.utils.GameConstant;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import example.ExampleGame;

/** J1 init and the logins J2 (guest), J3 (Google), J4 (Facebook). */
public class LoginJobsTest extends SdkTestBase {

    @Test
    public void initFillsTheInitDataAndSendsTheInstallLogOnce() {
        init();
        assertEquals(ExampleGame.GAME_ID, GameConstant.game_id);
        assertEquals(Arrays.asList("gem_100", "gem_500"), GameConstant.iap_product_ids);
        assertTrue(printed().contains("AppsFlyer init example-af-key"));
        awaitPrinted("Gateway: open log #1");
        // Checked only once open log #1 has appeared, so the install log must already be printed
        // by then.
        assertTrue(printed().contains("Gateway: install log #1"));

        // A second init on the same activity logs another open but no install, and the counters #1
        // and #2 tell the two apart.
        ZalmetecSDKProxy.init(activity);
        awaitPrinted("Gateway: open log #2");
        assertFalse(printed().contains("install log #2"));
    }

    @Test
    public void anUnknownClientEndsInTheErrorDialog() {
        activity = ExampleGame.startGame("nobody", gateway.start());
        ZalmetecSDKProxy.init(activity);
        assertEquals(activity.getString(R.string.txt_error_content_500, "500"), awaitAlert());
        // AppsFlyer is never started when init fails.
        assertFalse(printed().contains("AppsFlyer start"));
    }

    @Test
    public void guestPlaysNowAndUnityGetsTheLogin() throws Exception {
        loginAsGuest();
        // Checked before the clock is run, so the login message has to wait for the strip's delay.
        assertNull("no message before the strip's 3 s", unityMessage("login"));
        JSONObject data = finishLogin();
        // A guest's username is the device ID.
        assertEquals(com.game.nsdk.utils.GameUtils.getDeviceID(activity), data.getString("username"));
        assertEquals("100001", data.getString("userid"));
        // Only the token's length, 32, is fixed; its content is not checked.
        assertEquals(32, data.getString("accesstoken").length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a missing stream to null, as a device does
    public void theDialogsFallBackToTheDrawablesWhenNoIconFileCanBeOpened() {
        // a subclass here finds no icons/ beside it on the class path, and the apk has no assets
        loginAsGuest();
        String[] loggedIn = new String[1];
        // The empty bodies make these anonymous subclasses, and that is what sends each dialog
        // down its fallback path.
        new DialogSecurity(activity, new IGameOauthListener() {
            public void onLoginSuccess(String userId, String userName, String accessToken) {
                loggedIn[0] = userName;
            }
            public void onLogout() { }
            public void onError() { }
        }) { }.show();
        assertTrue(hasButton("Bind"));
        // Four seconds carries the strip past its 3 s delay, so onLoginSuccess runs with the
        // current username.
        runClock(4);
        assertEquals(GameConstant.username, loggedIn[0]);

        // A null listener is enough, because these forms are only typed into and never submitted.
        new DialogForgotPass(activity, null) { }.show();
        type("ID alice01");
        assertTrue(hasButton("Submit"));
        new DialogLoginID(activity, null) { }.show();
        type("ID alice01");
        assertTrue(hasButton("Login"));
    }

    @Test
    public void googleSignInRegistersAnOpenIdAccount() throws Exception {
        init();
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Login with Google");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in is faked: the intent the SDK started is taken back and answered with an
        // email extra.
        assertEquals(GameConstant.SIGNIN_GG_RQ_CODE, started.requestCode);
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().putExtra("email", "ann@example.com"));
        awaitDialog(DialogSecurity.class);
        // A Google login's username is the email from the result.
        assertEquals("ann@example.com", finishLogin().getString("username"));
    }

    @Test
    public void aCancelledGoogleSignInShowsNothing() {
        init();
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Login with Google");
        // A cancelled result shows no alert and leaves DialogMain up.
        activity.onActivityResult(GameConstant.SIGNIN_GG_RQ_CODE, Activity.RESULT_CANCELED, new Intent());
        ExampleGame.settle();
        assertNull(ExampleGame.topAlert());
        assertTrue(ExampleGame.topDialog() instanceof DialogMain);
    }

    @Test
    public void facebookLoginRegistersTheBusinessToken() throws Exception {
        init();
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Login with Facebook");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        activity.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("token", "fb-token").putExtra("token_for_business", "tfb9").putExtra("email", "bo@example.com"));
        awaitDialog(DialogSecurity.class);
        // The username is the business token with @facebook appended, so tfb9 gives tfb9@facebook.
        assertEquals("tfb9@facebook", finishLogin().getString("username"));
    }
}
