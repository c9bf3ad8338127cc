/*
 * Runs a one-time consumable purchase through the Play Billing client, with a call to the game's
 * own backend before it and another after it. startBilling stores the item and the listener, and
 * once the client is connected it consumes any purchases already owned and sends an IAPInit
 * request. A 200 reply stores OrderID and starts the SKU lookup that opens the purchase screen.
 * The purchases listener then consumes what was bought and reports each purchase, or the failure,
 * through VerifyGApp as a FinalizeIAP request that reuses OrderID. Every billing call goes through
 * executeServiceRequest, which reconnects first when the client is not ready.
 */
package com.game.nsdk.screen.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.game.nsdk.R;
import com.game.nsdk.network.RequestMethod;
import com.game.nsdk.network.RequestService;
import com.game.nsdk.network.ResponseStatus;
import com.game.nsdk.object.GameItemIAPObject;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameSDK;
import com.game.nsdk.utils.GameTracking;
import com.game.nsdk.utils.GameUtils;

import syroTor.MobileGateway;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance per process holds the billing client, the current item, the listener and the
 * backend order id across the whole purchase flow.
 */
public class Pay {
    /**
     * Replaced with a new client on every call to startServiceConnection, so other code should not
     * keep its own reference to it.
     */
    public BillingClient mBillingClient;
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile Pay INSTANCE;
    /**
     * Holds the Activity given to the constructor; launchBillingFlow casts it back to Activity, so
     * it must be one.
     */
    public Context mContext;
    /**
     * Set by startBilling; VerifyGApp reads its extra info, product name and amount when
     * finalizing.
     */
    public GameItemIAPObject gosuItemIAPObject = null;
    /**
     * Null until startBilling runs; showTips and the success branch below only report to the
     * caller when it is set.
     */
    public SPPurchasesListener mSpPurchasesListener;


    /**
     * Registered on every client that startServiceConnection builds, and receives the outcome of
     * each launchBillingFlow.
     */
    private PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {
            // Kept as a number so the error path can send it, as a string, in the TransactionID
            // slot of VerifyGApp.
            int responseCode = billingResult.getResponseCode();
            String debugMessage;


            // Success needs both an OK code and a non-null list; an OK code with a null list drops
            // through to the generic error message.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                //Billing Success
                Log.d("SDK", "BUY-OK");
                // Consumption starts before the backend is told; consumeAsync only consumes
                // PURCHASED items, yet the loop below reports every purchase whatever its state.
                consumeAsync(purchases);

                for (Purchase purchase : purchases) {
                    // Without a listener no finalize request is sent, because the caller could not
                    // receive the result anyway.
                    if (mSpPurchasesListener != null) {
                        VerifyGApp("success", purchase.getPurchaseToken(), purchase.getOrderId());
                    }
                }
                // Returning here keeps the shared failure reporting at the end of the method off
                // the success path.
                return;
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                //Handle an error caused by a user cancelling the purchase flow.
                Log.d("SDK", "BUY-CANCEL");
                debugMessage = "You have cancelled the transaction.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                debugMessage = "Error 2, SERVICE UNAVAILABLE on your device.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                debugMessage = "Error 3, BILLING_UNAVAILABLE on your device.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                debugMessage = "Error 4, ITEM_UNAVAILABLE on your product.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                debugMessage = "Error 5, DEVELOPER_ERROR.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                debugMessage = "Error 7, ITEM_ALREADY_OWNED on your product.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                debugMessage = "Error 8, ITEM_NOT_OWNED on your product.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                debugMessage = "Error -1, SERVICE DISCONNECTED on your device.";
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                debugMessage = "Error -2, FEATURE_NOT_SUPPORTED on your device.";
            } else {
                // Any code not matched above, such as ERROR, gets this generic text.
                debugMessage = "Pay Error";
            }

            // Every failure both notifies the caller and sends a FinalizeIAP with type "error";
            // USER_CANCELED, for example, goes out as the string "1" and is parsed back to 1 in
            // VerifyGApp.
            showTips(debugMessage);
            VerifyGApp("error", debugMessage, responseCode + "");
        }
    };

    /**
     * Only the first call's activity is used; later calls ignore their argument and return the
     * instance bound to that first activity.
     */
    public static Pay getInstance(Activity activity) {
        if (INSTANCE == null) {
            synchronized (Pay.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Pay(activity);
                }
            }
        }
        return INSTANCE;
    }

    public Pay(Activity activity) {
        mContext = activity;
        // Connects at once with no follow-up task, so the client is usually ready by the time
        // startBilling runs.
        startServiceConnection(null);
    }

    /**
     * Builds a fresh client each time; the library requires enablePendingPurchases before build.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient = BillingClient.newBuilder(mContext)
                .setListener(mPurchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Connection is asynchronous; the queued task runs only from this callback, and only on
        // OK.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    // On a failed setup the pending task is dropped and the caller only gets the
                    // debug message.
                    showTips(billingResult.getDebugMessage());
                }
            }

            // Nothing is done on disconnect; the next executeServiceRequest sees isReady false and
            // reconnects.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Entry point for a purchase; it must run before any purchase result arrives, because the
     * listener and item it stores are used when finalizing.
     */
    public void startBilling(final GameItemIAPObject gosuItemIAPObject, SPPurchasesListener SpPurchasesListener) {
        this.gosuItemIAPObject = gosuItemIAPObject;
        this.mSpPurchasesListener = SpPurchasesListener;
        // Billing API query purchases

        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                // Consumes items still owned from earlier purchases so the same product can be
                // bought again.
                queryPurchases();
                // Runs straight after queryPurchases without waiting for those consume calls to
                // finish.
                callInitIAP(gosuItemIAPObject);
            }
        };
        executeServiceRequest(queryToExecute);
    }

    /**
     * Looks up a single in-app SKU and launches the purchase screen for each detail returned.
     */
    public void querySkuDetailsAsync(final String sku) {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                List<String> mainSkus = new ArrayList<>();
                mainSkus.add(sku);

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(mainSkus).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // A non-OK code is passed to the caller with the number and debug
                                // message joined with no separator.
                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    showTips("responseCode : " + billingResult.getResponseCode() + billingResult.getDebugMessage());
                                } else if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                                    showTips("Can not load item.");
                                } else {
                                    // With one SKU requested, the list normally holds one entry,
                                    // so one purchase screen opens.
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        launchBillingFlow(skuDetails);
                                    }
                                }

                            }
                        });
            }
        };
        executeServiceRequest(queryToExecute);
    }

    public void launchBillingFlow(final SkuDetails skuDetails) {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                // The cast relies on mContext having been an Activity when the instance was
                // created.
                mBillingClient.launchBillingFlow((Activity) mContext, BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build());
            }
        };
        executeServiceRequest(queryToExecute);
    }

    public void queryPurchases() {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                // Reads the client's cached in-app purchases synchronously; a null result or a
                // null list is treated as nothing to consume.
                Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

                if (purchasesResult == null) {
                    consumeAsyncPurchases(null);
                } else {
                    if (purchasesResult.getPurchasesList() == null) {
                        consumeAsyncPurchases(null);
                    } else {
                        consumeAsyncPurchases(purchasesResult.getPurchasesList());
                    }
                }
            }
        };

        executeServiceRequest(queryToExecute);
    }

    /**
     * A null list is ignored, so callers can pass the query result through without checking it.
     */
    public void consumeAsyncPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            consumeAsync(purchases);
        }
    }

    /**
     * Runs the task now when connected, otherwise after a reconnect; if that reconnect fails, the
     * task never runs.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mBillingClient.isReady()) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Queues one consume call per PURCHASED item; pending or unspecified purchases are left owned.
     */
    public void consumeAsync(List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Runnable queryToExecute = new Runnable() {
                    @Override
                    public void run() {
                        ConsumeParams consumeParams =
                                ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        // The consume result is ignored, so a failed consume shows up only as
                        // ITEM_ALREADY_OWNED on a later purchase.
                        ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                            }
                        };

                        mBillingClient.consumeAsync(consumeParams, listener);

                    }
                };

                executeServiceRequest(queryToExecute);
            }
        }
    }

    /**
     * Asks the backend for an order id, then chains to the SKU lookup; an empty username stops the
     * flow with an error dialog.
     */
    private void callInitIAP(final GameItemIAPObject gosuItemIAPObject) {
        if (GameConstant.username.length() <= 0) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                    mContext.getResources().getString(R.string.txt_error_content_506));
        } else {
            // Two-letter country from the current locale, for example "US"; it can be empty if the
            // locale has no country.
            String country = mContext.getResources().getConfiguration().locale.getCountry();
            String sign = "";
            try {
                // Fields are joined with no separators in this exact order, so an amount of 100
                // and product "p1" start the string as "100p1", then game id, character id,
                // username and secret key follow.
                sign = GameUtils.MD5
                        (gosuItemIAPObject.getmAmount()
                                + gosuItemIAPObject.getmProductID()
                                + GameConstant.game_id
                                + gosuItemIAPObject.getmCharacterID()
                                + GameConstant.username
                                + GameConstant.secretkey);
            } catch (NoSuchAlgorithmException e) {
                // If hashing throws, sign stays empty and the request is still sent.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            MobileGateway.IAPInit_Request request = MobileGateway.IAPInit_Request.newBuilder()
                    .setClientID(GameConstant.client_id)
                    .setDeviceID(GameUtils.getDeviceId(mContext))
                    .setUserName(GameConstant.username)
                    .setCustomerID(GameConstant.response_userid)
                    .setNationalID(country)
                    .setCharacterID(gosuItemIAPObject.getmCharacterID())
                    .setGameID(GameConstant.game_id)
                    .setServerID(gosuItemIAPObject.getmServerID())
                    .setCurrencyUnit(gosuItemIAPObject.getmCurrencyUnit())
                    .setChannelID(GameConstant.channel)
                    .setProductID(gosuItemIAPObject.getmProductID())
                    .setProductName(gosuItemIAPObject.getmProductName())
                    .setAmount(gosuItemIAPObject.getmAmount())
                    .setPackageName(mContext.getApplicationContext().getPackageName())
                    .setPlatform(GameConstant.platform)
                    .setExtraInfo(gosuItemIAPObject.getmExtraInfo())
                    .setSignature(sign)
                    .setAccessToken(GameUtils.getAccessToken(mContext))
                    .build();

            new RequestService(mContext, request, RequestMethod.IAPInit, true, true) {
                @Override
                public void onSuccessResponse(Object object) {
                    MobileGateway.IAPInit_Response response = (MobileGateway.IAPInit_Response) object;
                    if (GameSDK.LOG_TAG)
                        Log.d(GameConstant.SDK_TAG, "onInitPay:" + response.toString());
                    if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                        // OrderID is set only here, and VerifyGApp refuses to finalize while it is
                        // null.
                        OrderID = response.getOrderID();
                        // The item's product ID is used directly as the Play SKU, so the two must
                        // match.
                        querySkuDetailsAsync(gosuItemIAPObject.getmProductID());
                    } else {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                mContext.getResources().getString(R.string.txt_error_content_503, response.getReturnCode() + ""));
                    }
                }

                // Network errors end the flow silently; the purchase screen never opens.
                @Override
                public void onResponseError() {
                }
            };
        }
    }

    /**
     * Null until the first IAPInit succeeds; it is shared by VerifyGApp and the tracking call.
     */
    String OrderID = null;

    /**
     * What the arguments mean depends on type: for "success" they are the purchase token and the
     * Play order id, otherwise the error text and the numeric response code as a string.
     */
    private void VerifyGApp(final String type, final String gReceipt, final String OrderGoogleID) {
        if (OrderID == null) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                    mContext.getResources().getString(R.string.txt_error_content_504));
        } else {
            int result;
            String msg;
            if (type.equals("success")) {
                result = 0;
                msg = "";
            } else {
                // Turns the code string back into an int, for example "1" becomes 1 for
                // USER_CANCELED.
                result = Integer.parseInt(OrderGoogleID);
                msg = gReceipt;
            }

            String sign = "";
            try {
                // Joins username, client id, OrderID and the init hash key with no separators; on
                // a hashing error the signature stays empty.
                sign = GameUtils.MD5(GameConstant.username + GameConstant.client_id + OrderID + GameConstant.hashkey_initiap);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            MobileGateway.FinalizeIAP_Request request = MobileGateway.FinalizeIAP_Request.newBuilder()
                    .setUserName(GameConstant.username)
                    .setClientID(GameConstant.client_id)
                    .setOrderID(OrderID)
                    .setTransactionID(OrderGoogleID)
                    .setOrderToken(gReceipt)
                    .setServiceEmail(GameConstant.ggservice_email)
                    .setExtraInfo(gosuItemIAPObject.getmExtraInfo())
                    .setResultCode(result)
                    .setErrorMessage(msg)
                    .setSignature(sign)
                    .setAccessToken(GameUtils.getAccessToken(mContext))
                    .build();

            // The request carries tokens and a signature, so only the order id is logged
            Log.d("SDK Finalize Request:", "" + OrderID);

            new RequestService(mContext, request, RequestMethod.FinalizeIAP, true, true) {
                @Override
                public void onSuccessResponse(Object object) {
                    MobileGateway.Empty_Response response = (MobileGateway.Empty_Response) object;
                    if (GameSDK.LOG_TAG) Log.d(GameConstant.SDK_TAG, "onFinalizeIAP:" + response.toString());

                    // Error reports stop after logging, because showTips already told the caller
                    // about the failure.
                    if (!type.equals("success")) {
                        return;
                    }

                    if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                        if (type.equals("success")) {
                            // mSpPurchasesListener is non-null here because success reports are
                            // only sent from the guarded loop in the purchases listener.
                            mSpPurchasesListener.onSuccess("Congratulation, You have paid success on Google Play.");
                            GameTracking.trackIAPEventAF(mContext, OrderID, gosuItemIAPObject.getmProductName(), gosuItemIAPObject.getmAmount() + "");
                        }
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_201) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                mContext.getResources().getString(R.string.txt_error_content_509));
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_202) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                mContext.getResources().getString(R.string.txt_error_content_510));
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_203) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                mContext.getResources().getString(R.string.txt_error_content_511));
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_204) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                mContext.getResources().getString(R.string.txt_error_content_512));
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_207) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                "AddGold Fail (207)");
                    } else {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error),
                                mContext.getResources().getString(R.string.txt_error_content_505));
                    }
                }

                @Override
                public void onResponseError() {
                }
            };
        }
    }


    /**
     * The single failure channel to the caller; without a listener the message is dropped.
     */
    public void showTips(String msg) {
        if (mSpPurchasesListener != null) {
            mSpPurchasesListener.onFailed(msg);
        }
    }

    /**
     * Callback the caller passes to startBilling: onSuccess gets one confirmation per finalized
     * purchase and onFailed gets billing or setup error text.
     */
    public interface SPPurchasesListener {
        void onSuccess(String msg);

        void onFailed(String msg);
    }
}
