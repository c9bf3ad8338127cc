/*
 * Tests the rules that the user-facing jobs depend on, using a gateway subclass whose SdkInit and
 * FinalizeIAP answers each test can set. While initData or finalizeCode holds its default, the
 * gateway answers as usual. Once one is set, its handler replies with exactly the code and data
 * given. The tests cover how init data fills the SDK's constants, how each billing response code
 * becomes a Unity pay message, how FinalizeIAP codes become alerts, and the alert shown when the
 * gateway is stopped.
 */
package com.game.nsdk;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.game.nsdk.network.RequestMethod;
import com.game.nsdk.screen.payment.Pay;
import com.game.nsdk.utils.GameConstant;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import io.grpc.stub.StreamObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import example.ExampleGame;
import syroTor.MobileGateway;
import syroTor.gateway.GatewayStandIn;

/** What the jobs rest on: the init data, Pay's billing and FinalizeIAP codes, a gateway that is down. */
public class GameRulesTest extends SdkTestBase {
    /**
     * Written by the test and read inside the gateway's handlers, which may run on another thread,
     * hence volatile.
     */
    private volatile int initCode = 200;
    private volatile String initData; // null: the stand-in's own
    private volatile int finalizeCode; // 0: the stand-in's own

    @Override
    protected GatewayStandIn newGateway() {
        return new GatewayStandIn(ExampleGame.CLIENT_ID, ExampleGame.GAME_ID, "example-secret", "example-af-key",
                ExampleGame.PRODUCT_IDS) {
            @Override
            public void sdkInit(MobileGateway.SdkInit_Request request, StreamObserver<MobileGateway.SdkInit_Response> out) {
                if (initData == null) {
                    super.sdkInit(request, out);
                    return;
                }
                // Replies with the chosen code and init data, then completes, so the SDK sees a
                // single response.
                out.onNext(MobileGateway.SdkInit_Response.newBuilder().setReturnCode(initCode).setInitData(initData).build());
                out.onCompleted();
            }

            @Override
            public void finalizeIAP(MobileGateway.FinalizeIAP_Request request, StreamObserver<MobileGateway.Empty_Response> out) {
                if (finalizeCode == 0) {
                    super.finalizeIAP(request, out);
                    return;
                }
                out.onNext(MobileGateway.Empty_Response.newBuilder().setReturnCode(finalizeCode).build());
                out.onCompleted();
            }
        };
    }

    @Before
    public void freshPay() throws Exception {
        Field instance = Pay.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private int count(String text) {
        // Limit -1 keeps empty pieces, so the number of pieces minus one is the number of matches;
        // the argument is a regular expression.
        return printed().split(text, -1).length - 1;
    }

    private void pay() {
        ZalmetecSDKProxy.pay("ann", "gem_100", "s1", "o1", "info", "0.99", "p1", "extra");
    }

    @Test
    public void initDataFillsTheMissingKeysWithEmptyTextAndOtherCodesAreRefused() {
        GameConstant.secretkey = "old";
        GameConstant.termpage = "old";
        initData = "{\"game_id\":\"G9\",\"af_dev_key\":\"k9\",\"product_ids\":\"gem_1,gem_2\"}";
        init();
        assertEquals("G9", GameConstant.game_id);
        assertEquals("k9", GameConstant.af_dev_key);
        // Keys absent from the init data overwrite earlier values with empty text, so nothing from
        // an older init survives.
        assertEquals("", GameConstant.secretkey);
        assertEquals("", GameConstant.termpage);
        assertEquals(Arrays.asList("gem_1", "gem_2"), GameConstant.iap_product_ids);

        initData = "{\"game_id\":\"G9\",\"product_ids\":\"\"}";
        ZalmetecSDKProxy.init(activity);
        // Two AppsFlyer starts mean that the second init has run its success path.
        await(() -> count("AppsFlyer start") == 2);
        // An empty product_ids gives an empty list, not a list holding one empty string.
        assertEquals(Collections.emptyList(), GameConstant.iap_product_ids);

        initCode = 202;
        ZalmetecSDKProxy.init(activity);
        assertEquals(activity.getString(R.string.txt_error_content_501, "202"), awaitAlert());
        // A code other than 200 shows the 501 alert with that code and never reaches AppsFlyer, so
        // the count stays at 2.
        assertEquals(2, count("AppsFlyer start"));
        ExampleGame.settle(); // the second init's logs done
    }

    @Test
    public void eachBillingCodeReachesUnityWithItsMessage() throws Exception {
        init();
        ExampleGame.settle(); // its logs done
        pay(); // not logged in: the 506 alert, but the listener is in place
        // The billing listener is a private field of Pay, reached by reflection once pay has
        // created it.
        Field field = Pay.class.getDeclaredField("mPurchasesUpdatedListener");
        field.setAccessible(true);
        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) field.get(Pay.getInstance(activity));
        // BillingResult's (int, String) constructor is called by reflection, so each response code
        // can be built directly.
        Constructor<BillingResult> result = BillingResult.class.getDeclaredConstructor(int.class, String.class);
        result.setAccessible(true);
        Object[][] cases = {
                {BillingClient.BillingResponseCode.USER_CANCELED, "You have cancelled the transaction."},
                {BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, "Error 2, SERVICE UNAVAILABLE on your device."},
                {BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Error 3, BILLING_UNAVAILABLE on your device."},
                {BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Error 4, ITEM_UNAVAILABLE on your product."},
                {BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Error 5, DEVELOPER_ERROR."},
                {BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "Error 7, ITEM_ALREADY_OWNED on your product."},
                {BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Error 8, ITEM_NOT_OWNED on your product."},
                {BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Error -1, SERVICE DISCONNECTED on your device."},
                {BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Error -2, FEATURE_NOT_SUPPORTED on your device."},
                {6, "Pay Error"},
                {BillingClient.BillingResponseCode.OK, "Pay Error"}, // paid, yet no purchase came
        };
        // Each code is delivered with a null purchase list and must come out as pay code -1 with
        // its message.
        for (Object[] c : cases) {
            listener.onPurchasesUpdated(result.newInstance(c[0], "debug"), null);
            assertEquals(-1, unityMessage("pay").getInt("code"));
            // The code goes into the assertion message so that a failure names its case.
            assertEquals("code " + c[0], c[1], unityMessage("pay").getJSONObject("data").getString("message"));
        }
    }

    @Test
    public void finalizeCodesAfterAPaidPurchaseShowTheirAlerts() throws Exception {
        loginAsGuest();
        finishLogin();
        // FinalizeIAP return codes 201, 202 and 299 after a paid purchase map to alerts 509, 510
        // and 505.
        int[][] cases = {{201, R.string.txt_error_content_509}, {202, R.string.txt_error_content_510},
                {299, R.string.txt_error_content_505}};
        for (int[] c : cases) {
            finalizeCode = c[0];
            BillingClient.setNextPurchaseSucceeds(true);
            pay();
            assertEquals("code " + c[0], activity.getString(c[1]), awaitAlert());
            // Closing each alert lets the next awaitAlert find the next case's alert.
            tap(activity.getString(R.string.btn_close));
        }
    }

    @Test
    public void aGatewayThatIsDownShowsTheConnectionError() {
        // With the gateway stopped, init fails at SdkInit, and the connection alert names that
        // request.
        gateway.stop();
        ZalmetecSDKProxy.init(activity);
        assertEquals(activity.getString(R.string.txt_error_connection, RequestMethod.SdkInit.name()), awaitAlert());
    }
}
