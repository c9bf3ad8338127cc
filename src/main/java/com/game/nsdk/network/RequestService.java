package com.game.nsdk.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.nsdk.R;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameUtils;
import com.google.protobuf.MessageLite;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import syroTor.MobileGateway;
import syroTor.syroTorGrpc;

/**
 * One call to the gateway at GameConstant.gateway, started by the constructor: the blocking stub
 * call runs off the main thread and its reply reaches onSuccessResponse on the main thread. A call
 * that fails shows an error dialog and ends in onResponseError.
 */
public abstract class RequestService {
    private static final long DEADLINE_SECONDS = 30;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static ManagedChannel channel;
    private static String channelTarget;

    private final Context mContext;
    private ProgressDialog progressDialog;

    public RequestService(Context context, final MessageLite request, final RequestMethod method, boolean showProgress, boolean checkNetwork) {
        mContext = context;
        if (checkNetwork && !GameUtils.isNetworkAvailable(context)) {
            showError(context.getString(R.string.txt_error_network));
            return;
        }
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, null, context.getString(R.string.txt_loading), true, false);
        }
        final syroTorGrpc.syroTorBlockingStub stub = syroTorGrpc.newBlockingStub(getChannel())
                .withDeadlineAfter(DEADLINE_SECONDS, TimeUnit.SECONDS);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object response = call(stub, method, request);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            onSuccessResponse(response);
                        }
                    });
                } catch (final RuntimeException e) {
                    Log.e(GameConstant.SDK_TAG, method + " failed", e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            showError(mContext.getString(R.string.txt_error_connection, method.name()));
                        }
                    });
                }
            }
        });
    }

    public abstract void onSuccessResponse(Object data);

    public abstract void onResponseError();

    private void showError(String message) {
        GameUtils.showConfirmDialog(mContext, mContext.getString(R.string.txt_error), message);
        onResponseError();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private static synchronized ManagedChannel getChannel() {
        if (channel == null || !GameConstant.gateway.equals(channelTarget)) {
            if (channel != null) {
                channel.shutdown();
            }
            channelTarget = GameConstant.gateway;
            channel = ManagedChannelBuilder.forTarget(channelTarget).usePlaintext().build();
        }
        return channel;
    }

    private static Object call(syroTorGrpc.syroTorBlockingStub stub, RequestMethod method, MessageLite request) {
        switch (method) {
            case SdkInit:
                return stub.sdkInit((MobileGateway.SdkInit_Request) request);
            case Register:
                return stub.register((MobileGateway.Register_Request) request);
            case Login:
                return stub.login((MobileGateway.Login_Request) request);
            case Logout:
                return stub.logout((MobileGateway.Logout_Request) request);
            case LoginByAccessToken:
                return stub.loginByAccessToken((MobileGateway.LoginByAccessToken_Request) request);
            case LinkAccount:
                return stub.linkAccount((MobileGateway.LinkAccount_Request) request);
            case RecoveryPasswordRequest:
                return stub.recoveryPasswordRequest((MobileGateway.RecoveryPasswordRequest_Request) request);
            case RecoveryPasswordSubmit:
                return stub.recoveryPasswordSubmit((MobileGateway.RecoveryPasswordSubmit_Request) request);
            case OpenGameLog:
                return stub.openGameLog((MobileGateway.OpenGameLog_Request) request);
            case InstallGameLog:
                return stub.installGameLog((MobileGateway.InstallGameLog_Request) request);
            case GetProfile:
                return stub.getProfile((MobileGateway.GetProfile_Request) request);
            case ResendOTP:
                return stub.resendOTP((MobileGateway.ResendOTP_Request) request);
            case RequestActive:
                return stub.requestActive((MobileGateway.RequestActive_Request) request);
            case ActiveAccount:
                return stub.activeAccount((MobileGateway.ActiveAccount_Request) request);
            case IAPInit:
                return stub.iAPInit((MobileGateway.IAPInit_Request) request);
            case FinalizeIAP:
                return stub.finalizeIAP((MobileGateway.FinalizeIAP_Request) request);
            default:
                throw new IllegalArgumentException("No rpc for " + method);
        }
    }
}
