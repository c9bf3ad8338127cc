package com.game.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.game.nsdk.screen.oauth.DialogMain;
import com.game.nsdk.screen.oauth.DialogSecurity;
import com.game.nsdk.utils.GameConstant;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import example.ExampleGame;
import syroTor.gateway.GatewayStandIn;

/**
 * Each test plays the game's part as the example does: the gateway stand-in on loopback, the
 * game's meta-data and activity, and what the stand-ins print (Unity's messages, AppsFlyer's
 * events, the OTPs) read back from stdout.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected GatewayStandIn gateway;
    protected ExampleGame.GameActivity activity;
    /**
     * Holds everything printed since the test started and is never cleared, so contains checks
     * also match earlier output; tests tell repeats apart by the counters printed with them.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void startGame() {
        stdout = System.out;
        // Each byte goes both to the buffer and to the real stdout, so the output still shows in
        // the test log.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                stdout.write(b);
            }
        }, true));
        // newGateway and clientId can be overridden, so a subclass can use another gateway or
        // client.
        gateway = newGateway();
        activity = ExampleGame.startGame(clientId(), gateway.start());
        // the SDK's state lives in statics that outlast a test
        GameConstant.username = "";
        // Signing out of Facebook and Google keeps an earlier test's sign-in from being reused.
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    @After
    public void stopGame() {
        // the gateway's last replies land in this test, not the next
        ExampleGame.settle();
        System.setOut(stdout);
        gateway.stop();
    }

    protected GatewayStandIn newGateway() {
        return ExampleGame.newGateway();
    }

    protected String clientId() {
        return ExampleGame.CLIENT_ID;
    }

    protected String printed() {
        return printed.toString();
    }

    protected static void await(BooleanSupplier done) {
        // Fails with "timed out" when runUntil returns false.
        assertTrue("timed out", ExampleGame.runUntil(done, 20000));
    }

    protected void awaitPrinted(String text) {
        await(() -> printed().contains(text));
    }

    protected static void awaitDialog(Class<? extends Dialog> type) {
        await(() -> type.isInstance(ExampleGame.topDialog()));
    }

    /** Waits for the alert and returns its message. */
    protected static String awaitAlert() {
        // Leaving out ProgressDialog makes the wait skip the spinner shown during a gateway call
        // and end at the alert with the result message.
        await(() -> ExampleGame.topAlert() != null && !(ExampleGame.topAlert() instanceof android.app.ProgressDialog));
        return shadowOf(ExampleGame.topAlert()).getMessage().toString();
    }

    protected static void tap(String text) {
        ExampleGame.tap(text);
    }

    protected static void type(String hintAndText) {
        ExampleGame.type(hintAndText);
    }

    protected static void runClock(int seconds) {
        // Advances the paused main looper's clock and runs the tasks due within it; for example,
        // runClock(4) passes the strip's 3 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The last message of this type that reached Unity, or null. */
    protected JSONObject unityMessage(String type) throws Exception {
        JSONObject last = null;
        for (String line : printed().split("\n")) {
            // Only lines with this exact prefix count. A matching line that is not valid JSON
            // makes this method throw.
            if (line.startsWith("UnitySendMessage Game OnSdk ")) {
                JSONObject message = new JSONObject(line.substring("UnitySendMessage Game OnSdk ".length()));
                if (type.equals(message.getString("type"))) {
                    last = message;
                }
            }
        }
        return last;
    }

    protected JSONObject awaitUnityMessage(String type) throws Exception {
        await(() -> {
            try {
                return unityMessage(type) != null;
            } catch (Exception e) {
                // A parse error counts as not yet, so the wait goes on until it times out.
                return false;
            }
        });
        return unityMessage(type);
    }

    protected void init() {
        ZalmetecSDKProxy.init(activity);
        ZalmetecSDKProxy.setUnityCallback("Game", "OnSdk");
        // The AppsFlyer start line shows that init succeeded, so this helper suits only a client
        // the gateway knows.
        awaitPrinted("AppsFlyer start");
    }

    /** init, then "Play now" up to the welcome strip. */
    protected void loginAsGuest() {
        init();
        ZalmetecSDKProxy.login();
        awaitDialog(DialogMain.class);
        tap("Play now");
        awaitDialog(DialogSecurity.class);
    }

    /** Lets the welcome strip's 3 s pass and returns the login message Unity got. */
    protected JSONObject finishLogin() throws Exception {
        // Four seconds rather than three gives the strip's delay some margin.
        runClock(4);
        JSONObject login = awaitUnityMessage("login");
        // 1 is the code a successful login carries here.
        assertEquals(1, login.getInt("code"));
        return login.getJSONObject("data");
    }

    /** A guest bound to the ID id with password pass, through the strip's Bind. */
    protected void bindGuest(String id, String pass) {
        loginAsGuest();
        tap("Bind");
        type("ID " + id);
        type("Password " + pass);
        type("Confirm password " + pass);
        tap("Submit");
        // The strip offers Logout instead of Bind once the guest is bound, and that is how this
        // helper knows it is finished.
        await(() -> ExampleGame.topDialog() instanceof DialogSecurity && hasButton("Logout"));
    }

    protected static boolean hasButton(String text) {
        Dialog dialog = ExampleGame.topDialog();
        if (dialog == null) {
            return false;
        }
        // Searches only the top dialog and compares the whole button text exactly.
        for (android.view.View view : ExampleGame.views(dialog)) {
            if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
