/*
 * Binds a typed ID and password to the account already saved on the device. initLayout adds a
 * confirm-password row to the shared ID and password column, and onClick routes the back button,
 * both eyes and submit by their ids. callLinkAccount validates the input, checks the confirmation
 * and hashes the password with MD5. It then sends a LinkAccount request built from the saved
 * username and access token. On success the device's stored state switches to the new ID with the
 * guest flag cleared, this dialog closes and the profile is loaded.
 */
package com.game.nsdk.screen.oauth;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class DialogLinkID extends DialogInput {
    /**
     * The confirm row's field and eye, built in initLayout like the base class's password pair.
     */
    private EditText mEdtPasswordConfirm;
    private ImageView icEyePasswordConfirm;
    /**
     * Assigned only after super returns, which is after initLayout has already run.
     */
    private int type;

    /**
     * Trimmed copies of the inputs, kept so that the response callback saves the same ID that was
     * sent.
     */
    String username, password, password_confirm;

    public DialogLinkID(int type, Context context, IGameOauthListener listener) {
        super(context, listener);
        this.type = type;
    }

    @Override
    protected void initLayout() throws IOException {
        //chiều cao của 1 thành phần item
        int itemheight = dialogHeight / 6;
        // Example for a 1020 dialog: items of 170 (a sixth), margins of 34 (a fifth of that) and a
        // title 127 high (170 × 0.75, truncated).
        int padHorizontal = (int) GameCommont.convertDpToPixel(30, mContext);
        int itemMargin = itemheight / 5;
        int heightbox = (int) (itemheight * 0.75);

        //title
        addTitle(R.string.lbl_bind_id, heightbox, itemMargin);

        // rows is 3 because the confirm row below goes into the same column.
        LinearLayout inputLayout = addIdAndPasswordRows(3, itemheight, itemMargin, padHorizontal);

        //password confirm
        RelativeLayout itemlistpassconfirm = addRow(inputLayout, itemheight - itemMargin, itemMargin, 0, padHorizontal);
        // Ids 103, 3 and 104 go to the icon, eye and field. The eye's id 3 is what onClick treats
        // as the confirm toggle.
        ImageView icPassconfirm = addIcon(itemlistpassconfirm, "gss_ic_pass.png", R.drawable.gss_ic_pass, 103, itemheight / 3);
        icEyePasswordConfirm = addEye(itemlistpassconfirm, 3, itemheight / 3);
        mEdtPasswordConfirm = addEditText(itemlistpassconfirm, 104, icPassconfirm, icEyePasswordConfirm, R.string.lbl_password_confirm, padHorizontal / 3);
        mEdtPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addLine(itemlistpassconfirm);

        //btnenter
        addSubmitButton(R.string.lbl_submit, itemheight, itemMargin, padHorizontal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                // The back button opens DialogSecurity, then closes this dialog.
                new DialogSecurity(mContext, iGosuOauthListener).show();
                this.dismiss();
                break;
            case 2: // show password
                togglePassword(icEyePassword, mEdtPassword);
                break;
            case 3: // show repassword
                togglePassword(icEyePasswordConfirm, mEdtPasswordConfirm);
                break;
            case 4:
                callLinkAccount();
                break;
        }
    }

    private void callLinkAccount() {
        // Inputs are trimmed before validation, so surrounding spaces neither count toward the
        // lengths nor reach the server.
        username = mEdtUserName.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        password_confirm = mEdtPasswordConfirm.getText().toString().trim();

        if (!checkIdAndPassword(username, password)) {
            return;
        }

        // Compared only after the shared rules pass, so a short or listed password is reported
        // before a mismatch.
        if (!password.equals(password_confirm)) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_content_29));
            return;
        }

        String sign_MD5_password = "";
        // If hashing throws, the error is only printed and the request is still built.
        try {
            sign_MD5_password = GameUtils.MD5(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // UserName and Signature use the username saved on the device, while NewUserName carries
        // the typed ID. The saved access token is sent along.
        MobileGateway.LinkAccount_Request request = MobileGateway.LinkAccount_Request.newBuilder()
                .setClientID(GameConstant.client_id)
                .setUserName(GameUtils.getUsername(mContext))
                .setNewUserName(username)
                .setPassword(sign_MD5_password)
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setAccessToken(GameUtils.getAccessToken(mContext))
                .setSignature(GameUtils.getSignatureMD5(mContext, GameUtils.getUsername(mContext)))
                .build();

        new RequestService(mContext, request, RequestMethod.LinkAccount, true, true) {
            @Override
            public void onSuccessResponse(Object message) {
                MobileGateway.LinkAccount_Response response = (MobileGateway.LinkAccount_Response) message;
                if (GameSDK.LOG_TAG) {
                    Log.d(GameConstant.SDK_TAG, "onLinkAccount:" + response.toString());
                }
                // On 200 the in-memory and saved state switch to the new ID. The access token is
                // replaced only when the response carries a non-empty one; otherwise the old token
                // stays.
                if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                    //the guest account is now this ID
                    GameConstant.isGuest = false;
                    GameUtils.saveFlagGuest(mContext, GameConstant.isGuest);
                    GameConstant.username = username;
                    GameUtils.saveUsername(mContext, username);
                    if (!TextUtils.isEmpty(response.getAccessToken())) {
                        GameUtils.saveAccessToken(mContext, response.getAccessToken());
                    }
                    // The dialog closes before the profile call, and nothing waits on its
                    // callback.
                    DialogLinkID.this.dismiss();
                    DialogUtils.callProfile(mContext, iGosuOauthListener, new DialogUtils.OnCallbackListener() {
                        @Override
                        public void onCallbackSuccessful() {

                        }
                    });
                } else if (response.getReturnCode() == ResponseStatus.STATUS_201) {
                    // Code 201 is reported as the ID already being taken.
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_id_taken));
                } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, response.getReturnCode() + ""));
                } else {
                    // Any other code is shown with the code in the message.
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, response.getReturnCode() + ""));
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }

}
