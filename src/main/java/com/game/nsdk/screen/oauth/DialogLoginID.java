/*
 * Logs in with an ID and password typed into the shared input layout, with a forgot-password text
 * button under the submit button. onClick sends the back button to DialogMain, toggles the eye,
 * sends the text button to DialogForgotPass and passes submit to callLogin. callLogin validates
 * with the shared rules, hashes the password with MD5 and sends a Login request. On 200 it stores
 * the username and token and loads the profile, closing this dialog only when that succeeds.
 */
package com.game.nsdk.screen.oauth;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.game.nsdk.R;
import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.network.RequestMethod;
import com.game.nsdk.network.RequestService;
import com.game.nsdk.network.ResponseStatus;
import com.game.nsdk.utils.GameCommont;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameSDK;
import com.game.nsdk.utils.GameUtils;

import syroTor.MobileGateway;

import java.io.IOException;

public class DialogLoginID extends DialogInput {
    /**
     * Trimmed inputs, kept for the response callback.
     */
    String username, password;

    public DialogLoginID(Context context, IGameOauthListener listener) {
        super(context, listener);
    }

    @Override
    protected void initLayout() throws IOException {
        //chiều cao của 1 thành phần item
        int itemheight = dialogHeight / 6;
        // Same sizes as DialogLinkID. Example for a 1020 dialog: items of 170, margins of 34 and a
        // title 127 high.
        int padHorizontal = (int) GameCommont.convertDpToPixel(30, mContext);
        int itemMargin = itemheight / 5;
        int heightbox = (int) (itemheight * 0.75);

        //title
        addTitle(R.string.lbl_login_id, heightbox, itemMargin);

        // rows is 2: the column holds only the ID and password rows.
        addIdAndPasswordRows(2, itemheight, itemMargin, padHorizontal);

        //btnenter
        LinearLayout btnLayout = addSubmitButton(R.string.lbl_login, itemheight, itemMargin, padHorizontal);

        //forgot password
        addTextButton(btnLayout, R.string.lbl_forgot_password, itemMargin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                new DialogMain(mContext, iGosuOauthListener).show();
                this.dismiss();
                break;
            case 2: // show password
                togglePassword(icEyePassword, mEdtPassword);
                break;
            // Id 3 here is the forgot-password text button, which replaces this dialog.
            case 3: // forgot password
                new DialogForgotPass(mContext, iGosuOauthListener).show();
                this.dismiss();
                break;
            case 4:
                callLogin();
                break;
        }
    }

    private void callLogin() {
        username = mEdtUserName.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();

        if (!checkIdAndPassword(username, password)) {
            return;
        }

        String sign_MD5_password = "";
        try {
            sign_MD5_password = GameUtils.MD5(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the link request, the signature is computed over the typed ID, and the game id
        // and SDK signature are sent.
        MobileGateway.Login_Request request = MobileGateway.Login_Request.newBuilder()
                .setUserName(username)
                .setPassword(sign_MD5_password)
                .setGameID(GameConstant.game_id)
                .setClientID(GameConstant.client_id)
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setSdkSignature(GameConstant.sdk_signature)
                .setSignature(GameUtils.getSignatureMD5(mContext, username))
                .build();

        new RequestService(mContext, request, RequestMethod.Login, true, true) {
            @Override
            public void onSuccessResponse(Object message) {
                MobileGateway.Login_Response response = (MobileGateway.Login_Response) message;
                if (GameSDK.LOG_TAG) {
                    Log.d(GameConstant.SDK_TAG, "onLogin:" + response.toString());
                }
                // On 200 the ID and the returned token are saved without checks, then the profile
                // is requested.
                if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                    GameConstant.username = username;
                    GameUtils.saveUsername(mContext, username);
                    GameUtils.saveAccessToken(mContext, response.getAccessToken());
                    DialogUtils.callProfile(mContext, iGosuOauthListener, new DialogUtils.OnCallbackListener() {
                        @Override
                        public void onCallbackSuccessful() {
                            // Closed only from the profile's success callback, so the dialog stays
                            // open until then.
                            DialogLoginID.this.dismiss();
                        }
                    });
                } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, response.getReturnCode() + ""));
                } else {
                    // Any other code shows the server's msgCode text directly as the message.
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), response.getMsgCode());
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

}
