package com.game.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.game.nsdk.screen.oauth.DialogActiveAccount;
import com.game.nsdk.screen.oauth.DialogForgotPass;
import com.game.nsdk.screen.oauth.DialogLinkID;
import com.game.nsdk.screen.oauth.DialogLoginID;
import com.game.nsdk.screen.oauth.DialogMain;
import com.game.nsdk.screen.oauth.DialogSecurity;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import example.ExampleGame;

/** The input rules of the ID dialogs and the gateway refusals they map. */
public class IdAccountRulesTest extends SdkTestBase {

    @Test
    public void loginIdRefusesBadInputBeforeAnyCall() {
        openLoginId();
        // A five-character ID gets message 8, while the six-character abc_12 below passes, so
        // these cases put the ID minimum at six.
        refused("Login", R.string.txt_error_content_8, "abc12", "goodPass1");
        // A hyphen gets message 9, as do the space and the dot in the other tests, while an
        // underscore passes.
        refused("Login", R.string.txt_error_content_9, "abc-123", "goodPass1");
        // A seven-character password gets message 10, and the eight-character goodPass passes.
        refused("Login", R.string.txt_error_content_10, "abc123", "short12");
        // Message 11 comes for an all-digit password here and for abcd1234 in the link dialog,
        // while goodPass, which has a capital letter, is accepted.
        refused("Login", R.string.txt_error_content_11, "abc123", "12345678");
        // the shortest valid input goes to the gateway
        fill("abc_12", "goodPass");
        tap("Login");
        assertEquals("Wrong ID or password.", awaitAlert());
    }

    @Test
    public void forgotPassRefusesBadInputBeforeAnyCall() {
        openLoginId();
        tap("Forgot password?");
        awaitDialog(DialogForgotPass.class);
        refused("Submit", R.string.txt_error_content_8, "abc12", "goodPass1", "goodPass1");
        refused("Submit", R.string.txt_error_content_9, "abc 123", "goodPass1", "goodPass1");
        refused("Submit", R.string.txt_error_content_10, "abc123", "short12", "short12");
        refused("Submit", R.string.txt_error_content_11, "abc123", "12345678", "12345678");
        // Message 29 is the only check on the confirmation field, given when it differs from the
        // password.
        refused("Submit", R.string.txt_error_content_29, "abc123", "goodPass1", "goodPass2");
        // valid input goes to the gateway, which knows no such ID (RecoveryPasswordRequest 201)
        fill("abc_12", "goodPass", "goodPass");
        tap("Submit");
        assertEquals(activity.getString(R.string.txt_error_content_26), awaitAlert());
    }

    @Test
    public void linkIdRefusesBadInputBeforeAnyCall() {
        loginAsGuest();
        tap("Bind");
        awaitDialog(DialogLinkID.class);
        refused("Submit", R.string.txt_error_content_8, "abc12", "goodPass1", "goodPass1");
        refused("Submit", R.string.txt_error_content_9, "abc.123", "goodPass1", "goodPass1");
        refused("Submit", R.string.txt_error_content_10, "abc123", "short12", "short12");
        refused("Submit", R.string.txt_error_content_11, "abc123", "abcd1234", "abcd1234");
        refused("Submit", R.string.txt_error_content_29, "abc123", "goodPass1", "goodPass2");
        // the shortest valid input binds
        fill("abc_12", "goodPass", "goodPass");
        tap("Submit");
        await(() -> ExampleGame.topDialog() instanceof DialogSecurity && hasButton("Logout"));
    }

    @Test
    public void gatewayRefusalsShowTheirMessages() throws Exception {
        bindGuest("alice01", "s3cretPass");

        // a wrong OTP (ActiveAccount 201)
        tap("Active");
        awaitDialog(DialogActiveAccount.class);
        // Picks a code that differs from the one the gateway issued last, so it is sure to be
        // wrong.
        type("OTP " + ("000000".equals(gateway.lastOtp()) ? "111111" : "000000"));
        tap("Submit");
        assertEquals(activity.getString(R.string.txt_error_otp_wrong), awaitAlert());
        close();
        // A wrong OTP leaves the activation dialog open for another try.
        assertTrue(ExampleGame.topDialog() instanceof DialogActiveAccount);

        // RecoveryPasswordRequest 202: the ID is not activated
        tap("#1");
        awaitDialog(DialogSecurity.class);
        tap("Logout");
        awaitUnityMessage("logout");
        // The SDK is still initialised from bindGuest, so only the login is reopened.
        openLoginIdAfterInit();
        tap("Forgot password?");
        awaitDialog(DialogForgotPass.class);
        // The ID was bound but never activated, because the OTP above failed, and that is the case
        // behind message 30.
        fill("alice01", "n3wSecret", "n3wSecret");
        tap("Submit");
        assertEquals(activity.getString(R.string.txt_error_content_30), awaitAlert());
        close();

        // LinkAccount 201: a new guest binds to the taken ID
        tap("#1");
        awaitDialog(DialogLoginID.class);
        tap("#1");
        awaitDialog(DialogMain.class);
        tap("Play now");
        awaitDialog(DialogSecurity.class);
        tap("Bind");
        awaitDialog(DialogLinkID.class);
        fill("alice01", "an0therPass", "an0therPass");
        tap("Submit");
        assertEquals(activity.getString(R.string.txt_error_id_taken), awaitAlert());
        close();
        // The link form stays open after the refusal, so another ID can be tried.
        assertTrue(ExampleGame.topDialog() instanceof DialogLinkID);
    }

    /**
     * Kept apart from openLoginIdAfterInit so that a test in the middle of a session can reopen
     * the login without a second init.
     */
    private void openLoginId() {
        init();
        openLoginIdAfterInit();
    }

    private void openLoginIdAfterInit() {
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Login with ID");
        awaitDialog(DialogLoginID.class);
    }

    /** Types the ID, the password and, where given, its confirmation. */
    private static void fill(String... fields) {
        // Needs at least two fields, an ID and a password, or indexing fails.
        type("ID " + fields[0]);
        // The forgot-password form labels its password field "New password", so the hint is chosen
        // from the dialog on top.
        type((ExampleGame.topDialog() instanceof DialogForgotPass ? "New password " : "Password ") + fields[1]);
        if (fields.length > 2) {
            type("Confirm password " + fields[2]);
        }
    }

    /** Submits the fields and checks that the refusal came at once, without a call, and the dialog stays. */
    private void refused(String submit, int message, String... fields) {
        // Taken before filling, so that once the alert is closed the form itself must be on top
        // again.
        Dialog dialog = ExampleGame.topDialog();
        fill(fields);
        tap(submit);
        // Read straight after the tap, with no idling or waiting, so only an alert raised by the
        // click itself passes; a gateway call would show a ProgressDialog or nothing yet.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("refused at once, no call: " + String.join(" / ", fields),
                alert != null && alert.isShowing() && !(alert instanceof ProgressDialog));
        assertEquals(activity.getString(message), shadowOf(alert).getMessage().toString());
        close();
        assertEquals(dialog, ExampleGame.topDialog());
    }

    private static void close() {
        tap("Close");
        // Idling lets the dismissal run before the check that no alert remains.
        ShadowLooper.idleMainLooper();
        assertNull(ExampleGame.topAlert());
    }
}
