package com.game.nsdk.screen.oauth;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.nsdk.R;
import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.javaenum.GameOtpType;
import com.game.nsdk.network.RequestMethod;
import com.game.nsdk.network.RequestService;
import com.game.nsdk.network.ResponseStatus;
import com.game.nsdk.utils.GameCommont;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameSDK;
import com.game.nsdk.utils.GameUtils;

import syroTor.MobileGateway;

import java.io.IOException;

public class DialogActiveAccount extends DialogInput {
    private EditText mEdtOtp;
    private String transactionId;
    private GameOtpType otpType;

    String otp;

    public DialogActiveAccount(Context context, IGameOauthListener listener, String transactionId, GameOtpType otpType) {
        super(context, listener);
        this.transactionId = transactionId;
        this.otpType = otpType;
    }

    @Override
    protected void initLayout() throws IOException {
        //chiều cao của 1 thành phần item
        int itemheight = dialogHeight / 6;
        int padHorizontal = (int) GameCommont.convertDpToPixel(30, mContext);
        int itemMargin = itemheight / 5;
        int heightbox = (int) (itemheight * 0.75);

        //title
        addTitle(R.string.lbl_enter_otp, heightbox, itemMargin);

        //otp sent text
        LinearLayout textLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(dialogWidth, itemheight);
        textLayoutParams.setMargins(0, 20, 0, 0);
        textLayout.setLayoutParams(textLayoutParams);
        textLayout.setPadding(padHorizontal, 0, padHorizontal, 0);
        textLayout.setGravity(Gravity.CENTER);
        mLayout.addView(textLayout);

        TextView txtOtpSent = new TextView(mContext);
        txtOtpSent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txtOtpSent.setText(mContext.getResources().getString(R.string.txt_otp_sent));
        txtOtpSent.setTextSize(15);
        txtOtpSent.setGravity(Gravity.CENTER);
        txtOtpSent.setTextColor(Color.parseColor(GameConstant.color_black));
        textLayout.addView(txtOtpSent);

        //input fields
        LinearLayout otpLayoutitem = new LinearLayout(mContext);
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(dialogWidth, itemheight);
        inputLayoutParams.setMargins(0, 0, 0, 0);
        otpLayoutitem.setLayoutParams(inputLayoutParams);
        otpLayoutitem.setOrientation(LinearLayout.VERTICAL);
        otpLayoutitem.setGravity(Gravity.CENTER);
        mLayout.addView(otpLayoutitem);

        int heightlistitem = itemheight;

        //otp
        RelativeLayout itemlistotp = addRow(otpLayoutitem, heightlistitem - itemMargin, 0, itemMargin, padHorizontal);
        ImageView icOtp = addIcon(itemlistotp, "gss_ic_pass.png", R.drawable.gss_ic_pass, 101, heightlistitem / 3);
        mEdtOtp = addEditText(itemlistotp, 102, icOtp, null, R.string.lbl_otp, padHorizontal / 3);
        mEdtOtp.setInputType(InputType.TYPE_CLASS_NUMBER);
        addLine(itemlistotp);

        //btnenter
        LinearLayout btnLayout = addSubmitButton(R.string.lbl_submit, heightlistitem, itemMargin, padHorizontal);

        //resend otp
        addTextButton(btnLayout, R.string.lbl_resend_otp, itemMargin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                if (otpType == GameOtpType.REVOVERY_PASSWORD_OPT) {
                    new DialogForgotPass(mContext, iGosuOauthListener).show();
                } else if (otpType == GameOtpType.REGISTER_OTP) {
                    new DialogSecurity(mContext, iGosuOauthListener).show();
                }
                this.dismiss();
                break;
            case 3:
                callResendOtp();
                break;
            case 4:
                otp = mEdtOtp.getText().toString().trim();
                if (otp.length() == 0) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_otp_empty));
                    return;
                }
                if (otpType == GameOtpType.REVOVERY_PASSWORD_OPT) {
                    callRecoveryPasswordSubmit();
                } else if (otpType == GameOtpType.REGISTER_OTP) {
                    callActiveAccount();
                }
                break;
        }
    }

    private void callResendOtp() {
        String username = GameUtils.getUsername(mContext);
        MobileGateway.ResendOTP_Request request = MobileGateway.ResendOTP_Request.newBuilder()
                .setClientID(GameConstant.client_id)
                .setUserName(username)
                .setTransactionID(transactionId)
                .setChangeBy(GameConstant.otp_type)
                .setSignature(GameUtils.getSignatureMD5(mContext, username))
                .build();

        new RequestService(mContext, request, RequestMethod.ResendOTP, true, true) {
            @Override
            public void onSuccessResponse(Object message) {
                MobileGateway.ResendOTP_Response response = (MobileGateway.ResendOTP_Response) message;
                if (GameSDK.LOG_TAG) {
                    Log.d(GameConstant.SDK_TAG, "onResendOTP:" + response.toString());
                }
                if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                    if (!TextUtils.isEmpty(response.getTransactionID())) {
                        transactionId = response.getTransactionID();
                    }
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_notice), mContext.getResources().getString(R.string.txt_otp_resent));
                } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, response.getReturnCode() + ""));
                } else {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), response.getMsgCode());
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    private void callRecoveryPasswordSubmit() {
        MobileGateway.RecoveryPasswordSubmit_Request request = MobileGateway.RecoveryPasswordSubmit_Request.newBuilder()
                .setClientID(GameConstant.client_id)
                .setUserName(GameUtils.getUsername(mContext))
                .setTransactionID(transactionId)
                .setOTP(otp)
                .setSignature(GameUtils.getSignatureMD5(mContext, GameUtils.getUsername(mContext)))
                .build();

        new RequestService(mContext, request, RequestMethod.RecoveryPasswordSubmit, true, true) {
            @Override
            public void onSuccessResponse(Object message) {
                MobileGateway.Empty_Response response = (MobileGateway.Empty_Response) message;
                if (GameSDK.LOG_TAG) {
                    Log.d(GameConstant.SDK_TAG, "onRecoveryPasswordSubmit:" + response.toString());
                }
                if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                    new DialogLoginID(mContext, iGosuOauthListener).show();
                    DialogActiveAccount.this.dismiss();
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_notice), mContext.getResources().getString(R.string.txt_password_changed));
                } else {
                    showSubmitError(response.getReturnCode());
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    private void callActiveAccount() {
        MobileGateway.ActiveAccount_Request request = MobileGateway.ActiveAccount_Request.newBuilder()
                .setClientID(GameConstant.client_id)
                .setUserName(GameUtils.getUsername(mContext))
                .setTransactionID(transactionId)
                .setOTP(otp)
                .setSignature(GameUtils.getSignatureMD5(mContext, GameUtils.getUsername(mContext)))
                .build();

        new RequestService(mContext, request, RequestMethod.ActiveAccount, true, true) {
            @Override
            public void onSuccessResponse(Object message) {
                MobileGateway.ActiveAccount_Response response = (MobileGateway.ActiveAccount_Response) message;
                if (GameSDK.LOG_TAG) {
                    Log.d(GameConstant.SDK_TAG, "onActiveAccount:" + response.toString());
                }
                if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                    DialogActiveAccount.this.dismiss();
                    DialogUtils.callProfile(mContext, iGosuOauthListener, new DialogUtils.OnCallbackListener() {
                        @Override
                        public void onCallbackSuccessful() {

                        }
                    });
                } else {
                    showSubmitError(response.getReturnCode());
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

    private void showSubmitError(int returnCode) {
        if (returnCode == ResponseStatus.STATUS_201) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_otp_wrong));
        } else if (returnCode == ResponseStatus.STATUS_500) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, returnCode + ""));
        } else {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, returnCode + ""));
        }
    }

}
