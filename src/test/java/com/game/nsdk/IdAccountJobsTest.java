/*
 * Walks a user through the ID account jobs on the login dialogs by tapping buttons and typing into
 * labelled fields. Each step checks what reaches Unity, the stored token and the dialogs shown.
 * Each test builds on a guest login, and binding turns the guest into an ID. The strip after login
 * (DialogSecurity) offers Bind, Logout or Active depending on the account's state, and logout
 * clears the stored token. Auto-login and its end are checked by counting DialogMain dialogs and
 * login messages before and after.
 */
package com.game.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.game.nsdk.screen.oauth.DialogActiveAccount;
import com.game.nsdk.screen.oauth.DialogForgotPass;
import com.game.nsdk.screen.oauth.DialogLinkID;
import com.game.nsdk.screen.oauth.DialogLoginID;
import com.game.nsdk.screen.oauth.DialogMain;
import com.game.nsdk.screen.oauth.DialogSecurity;
import com.game.nsdk.utils.GameUtils;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import example.ExampleGame;

/** J5 login with ID, J6 auto-login, J7 forgot password, J8 activate, J9 bind, J10 logout. */
public class IdAccountJobsTest extends SdkTestBase {

    @Test
    public void guestBindsAnIdLogsOutOnTheStripAndLogsInWithTheId() throws Exception {
        // J9: a guest's strip offers Bind and greets the game's guest
        loginAsGuest();
        assertTrue("guest strip has Bind", hasButton("Bind"));
        assertFalse(hasButton("Logout"));
        assertTrue(welcome(), welcome().contains(com.game.nsdk.utils.GameConstant.game_id + " guest"));
        tap("Bind");
        awaitDialog(DialogLinkID.class);
        type("ID alice01");
        type("Password s3cretPass");
        type("Confirm password s3cretPass");
        tap("Submit");
        await(() -> ExampleGame.topDialog() instanceof DialogSecurity);
        assertTrue("bound strip has Logout", hasButton("Logout"));
        assertFalse(hasButton("Bind"));
        assertTrue("a new ID is not active yet", hasButton("Active"));
        assertTrue(welcome(), welcome().contains("alice01"));
        // Binding also clears the guest flag kept by GameUtils.
        assertFalse("no longer a guest", GameUtils.getFlagGuest(activity));

        // J10: the strip's Logout
        tap("Logout");
        assertEquals(1, awaitUnityMessage("logout").getInt("code"));
        // Logout leaves the stored access token as empty text, so the login below opens
        // DialogMain.
        assertEquals("", GameUtils.getAccessToken(activity));

        // J5: login with ID; a wrong password shows the gateway's message
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Login with ID");
        awaitDialog(DialogLoginID.class);
        type("ID alice01");
        type("Password wrongPass1");
        tap("Login");
        assertEquals("Wrong ID or password.", awaitAlert());
        // Closing the alert leaves DialogLoginID with the ID still typed, so only the password is
        // entered again.
        tap("Close");
        type("Password s3cretPass");
        tap("Login");
        awaitDialog(DialogSecurity.class);
        assertEquals("alice01", finishLogin().getString("username"));
    }

    @Test
    public void autoLoginSkipsTheLoginScreenUntilTheGameLogsOut() throws Exception {
        loginAsGuest();
        JSONObject first = finishLogin();
        // Counts taken before auto-login: shown dialogs include dismissed ones, and the split
        // count is one more than the number of login messages, so any later increase means a new
        // one.
        int mains = shown(DialogMain.class);
        int logins = printed().split("OnSdk \\{\"type\":\"login\"", -1).length;

        // J6: the stored token leads straight to the strip
        ZalmetecSDKProxy.login();
        awaitDialog(DialogSecurity.class);
        runClock(4);
        await(() -> printed().split("OnSdk \\{\"type\":\"login\"", -1).length > logins);
        // Auto-login sends Unity the same login data as the first login.
        assertEquals(first.toString(), unityMessage("login").getJSONObject("data").toString());
        assertEquals("no DialogMain on auto-login", mains, shown(DialogMain.class));

        // J10: logout from the game; the gateway forgets the token
        assertTrue(ZalmetecSDKProxy.isSupportLogout());
        ZalmetecSDKProxy.logout();
        assertEquals(1, awaitUnityMessage("logout").getInt("code"));
        // The old token is stored again after logout; because the gateway has forgotten it, login
        // falls back to DialogMain.
        GameUtils.saveAccessToken(activity, first.getString("accesstoken"));
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        assertEquals("a refused token shows DialogMain", mains + 1, shown(DialogMain.class));
    }

    @Test
    public void anIdIsActivatedAndItsPasswordRecovered() throws Exception {
        bindGuest("alice01", "s3cretPass");

        // J8: Active, the OTP, and the strip comes back without Active
        tap("Active");
        awaitDialog(DialogActiveAccount.class);
        // The OTP is read back from the gateway, which records the last one it issued.
        type("OTP " + gateway.lastOtp());
        tap("Submit");
        await(() -> ExampleGame.topDialog() instanceof DialogSecurity);
        assertTrue(hasButton("Logout"));
        assertFalse("activated: no Active", hasButton("Active"));

        // J7: forgot password, the OTP, then login with the new password
        tap("Logout");
        awaitUnityMessage("logout");
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Login with ID");
        awaitDialog(DialogLoginID.class);
        tap("Forgot password?");
        awaitDialog(DialogForgotPass.class);
        type("ID alice01");
        type("New password n3wSecret");
        type("Confirm password n3wSecret");
        tap("Submit");
        // A password reset is confirmed with an OTP on the same DialogActiveAccount used for
        // activation.
        awaitDialog(DialogActiveAccount.class);
        type("OTP " + gateway.lastOtp());
        tap("Submit");
        assertEquals(activity.getString(R.string.txt_password_changed), awaitAlert());
        tap("Close");
        // Runs pending main-looper work so that closing the alert takes effect before the top
        // dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ExampleGame.topDialog() instanceof DialogLoginID);
        type("ID alice01");
        type("Password n3wSecret");
        tap("Login");
        awaitDialog(DialogSecurity.class);
        assertEquals("alice01", finishLogin().getString("username"));
    }

    private static int shown(Class<? extends Dialog> type) {
        // Counts every dialog of that type shown so far in the test, dismissed ones included.
        return (int) ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    /** The strip's greeting. */
    private String welcome() {
        // Returns the first TextView on the top dialog that starts with the welcome label, or
        // empty text so that assertions can still print it.
        for (View view : ExampleGame.views(ExampleGame.topDialog())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(activity.getString(R.string.lbl_welcome))) {
                return ((TextView) view).getText().toString();
            }
        }
        return "";
    }
}
