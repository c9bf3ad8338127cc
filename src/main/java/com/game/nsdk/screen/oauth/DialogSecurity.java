/*
 * Shows a post-login banner across the top of a full-screen transparent window: the user icon, a
 * welcome label, a logout button (a bind button for guests) and, when the stored active flag is
 * set, an activate button. The constructor calls SwitchScreen before createDialog because
 * createDialog sizes the banner from mainW and mainH. createDialog also starts a three-second
 * CountDownTimer that reports login success to the listener and dismisses. Buttons are told apart
 * by fixed view ids 2, 3 and 4, and onClick switches on those ids. The text and flags come from
 * GameConstant static fields and GameUtils-stored values, which callProfile fills before opening
 * this dialog.
 */
package com.game.nsdk.screen.oauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.game.nsdk.utils.GameTracking;
import com.game.nsdk.utils.GameUtils;

import syroTor.MobileGateway;

import java.io.IOException;
import java.io.InputStream;

public class DialogSecurity extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout mDialog;
    private IGameOauthListener iGosuOauthListener;
    /**
     * dialogWidth and dialogHeight hold the screen size passed to SwitchScreen; mainW and mainH
     * are the banner's pixel width and height, which createDialog reads.
     */
    private int dialogWidth, dialogHeight, mainW, mainH;
    /**
     * Auto-close timer: null until createDialog starts it, and cancelled by the logout and bind
     * clicks.
     */
    private CountDownTimer cTimer = null;

    public DialogSecurity(Context context, IGameOauthListener iGosuOauthListener) {
        super(context);
        mContext = context;
        this.iGosuOauthListener = iGosuOauthListener;
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must run before createDialog, whose banner layout params use mainW and mainH; with both
        // still 0 the banner would have no size.
        SwitchScreen(GameConstant.sizeWidth, GameConstant.sizeHeight);
        createDialog();
        setContentView(mDialog);
        // Set after setContentView so the window fills the screen and the banner can anchor to its
        // top edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Zero dim keeps the game behind the dialog at full brightness.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming the back key's release stops the dialog's own back handling, so back
                // never closes it; with setCanceledOnTouchOutside(false) the dialog closes through
                // the timer or the buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
        setCanceledOnTouchOutside(false);
        // Runs each time a security dialog is constructed.
        GameTracking.trackingUserLogin();
    }

    /**
     * In portrait (width < height) the banner is the screen width minus 10 px; otherwise its width
     * is height + mainH. If 60 dp came to 180 px, landscape 1920x1080 gives 1080 + 180 = 1260, and
     * portrait 1080x1920 gives 1070.
     */
    public void SwitchScreen(int width, int height) {
        dialogWidth = width;
        dialogHeight = height;
        mainH = (int) GameCommont.convertDpToPixel(60.0f, this.mContext);
        if (dialogWidth < dialogHeight) {
            mainW = dialogWidth - 10;
        } else {
            mainW = height + mainH;
        }
    }

    /**
     * Builds the whole view tree into mDialog and starts the auto-close timer; the only checked
     * exception caught is the IOException from closing the class-path icon stream.
     */
    public void createDialog() {
        int version = android.os.Build.VERSION.SDK_INT;
        try {
            mDialog = new RelativeLayout(mContext);
            // Outer layer is transparent with 5 dp corners, so only the banner is visible.
            GradientDrawable gradientBackground = new GradientDrawable();
            gradientBackground.setShape(GradientDrawable.RECTANGLE);
            gradientBackground.setCornerRadius(GameCommont.convertDpToPixel(5.0f, mContext));
            gradientBackground.setColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams paramsDialog = new RelativeLayout.LayoutParams(GameConstant.sizeWidth, GameConstant.sizeHeight);
            mDialog.setLayoutParams(paramsDialog);
            // setBackground is missing below API 16 (Jelly Bean), so older devices take the
            // deprecated setter.
            if (version < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mDialog.setBackgroundDrawable(gradientBackground);
            } else {
                mDialog.setBackground(gradientBackground);
            }
            GradientDrawable shapeTransMain = new GradientDrawable();
            shapeTransMain.setShape(GradientDrawable.RECTANGLE);
            shapeTransMain.setCornerRadius(GameCommont.convertDpToPixel(5.0f, mContext));
            shapeTransMain.setColor(Color.parseColor(GameConstant.color_bg));
            // 10 dp margin is used for spacing and to derive the button height below.
            int margin = (int) GameCommont.convertDpToPixel(10.0f, mContext);
            // DIALOG
            RelativeLayout mainLayout = new RelativeLayout(this.mContext);
            // Banner is mainW by mainH, centred at the top, half a margin below the edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, margin / 2, 0, 0);
            mainLayout.setLayoutParams(params);
            mainLayout.setBackgroundDrawable(shapeTransMain);
            mDialog.addView(mainLayout);
            //ICON ACCOUNT
            Bitmap bitIconUser = null;
            // Icon lookup order: class-path resource, then the asset "gss_ic_user.png", then the
            // bundled drawable. Each fallback runs only when the previous one gave no bitmap.
            try (InputStream isIconUser = this.getClass().getResourceAsStream("icons/gss_ic_user.png")) {
                bitIconUser = BitmapFactory.decodeStream(isIconUser);
            }
            if (bitIconUser == null) {
                AssetManager assetManager = this.getContext().getAssets();
                try (InputStream istr = assetManager.open("gss_ic_user.png")) {
                    bitIconUser = BitmapFactory.decodeStream(istr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitIconUser == null) {
                bitIconUser = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.gss_ic_user);
            }
            ImageView iconUser = new ImageView(mContext);
            // Id 1 lets the name label anchor RIGHT_OF the icon.
            iconUser.setId(1);
            // Square icon one third of the banner height, e.g. 60 px for a 180 px banner.
            RelativeLayout.LayoutParams params_iconUser = new RelativeLayout.LayoutParams(mainH / 3, mainH / 3);
            params_iconUser.addRule(RelativeLayout.CENTER_VERTICAL);
            params_iconUser.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params_iconUser.setMargins(margin, 0, 0, 0);
            iconUser.setPadding(0, 0, 0, 0);
            iconUser.setScaleType(ImageView.ScaleType.FIT_XY);
            iconUser.setLayoutParams(params_iconUser);
            iconUser.setImageBitmap(bitIconUser);
            mainLayout.addView(iconUser);
            // Button height leaves a margin above and below: with mainH 180 and margin 30,
            // heightBtn is 120 and the corner radius 60, which rounds the ends fully.
            int heightBtn = mainH - (margin * 2);
            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setShape(GradientDrawable.RECTANGLE);
            gdDefault.setCornerRadius(heightBtn / 2);
            gdDefault.setStroke((int) GameCommont.convertDpToPixel(1.0f, mContext), Color.parseColor(GameConstant.color_yellow));
            gdDefault.setColor(Color.TRANSPARENT);
            Button btnLogout = new Button(mContext);
            // Id 2 routes clicks to the logout case in onClick; guests get id 3 instead, below.
            btnLogout.setId(2);
            RelativeLayout.LayoutParams params_btnLogout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, heightBtn);
            params_btnLogout.addRule(RelativeLayout.CENTER_VERTICAL);
            params_btnLogout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_btnLogout.setMargins(margin, 0, margin, 0);
            btnLogout.setPadding(0, 0, 0, 0);
            btnLogout.setLayoutParams(params_btnLogout);
            btnLogout.setBackground(GameCommont.makeDrawableSelector(gdDefault, gdDefault));
            btnLogout.setText(mContext.getResources().getString(R.string.lbl_logout));
            // Clearing the transformation method drops the Button's default all-caps styling, so
            // the label shows as written.
            btnLogout.setTransformationMethod(null);
            btnLogout.setTextSize(15);
            btnLogout.setTypeface(null, Typeface.NORMAL);
            btnLogout.setTextColor(Color.parseColor(GameConstant.color_yellow));
            btnLogout.setOnClickListener(this);
            mainLayout.addView(btnLogout);
            //NAME ACCOUNT
            String usernameText = "";
            // Welcome text is built as HTML: greeting in dark grey, then the username in orange;
            // Html.fromHtml renders it below.
            usernameText += "<font color=#222222>" + mContext.getResources().getString(R.string.lbl_welcome) + ", </font>";
            usernameText += " <font color=#E99215>" + GameConstant.username + "</font>";
            // Guests get a bind button (id 3) and a label built from game_id plus id_play_now_en
            // in place of the username, followed by an extra line of text.
            if (GameUtils.getFlagGuest(mContext)) {
                btnLogout.setId(3);
                btnLogout.setText(mContext.getResources().getString(R.string.lbl_bind));
                usernameText = "";
                usernameText += "<font color=#222222>" + mContext.getResources().getString(R.string.lbl_welcome) + ", </font>";
                usernameText += " <font color=#E99215>" + GameConstant.game_id + GameConstant.id_play_now_en + "</font>";
                usernameText += "<font color=#222222> " + mContext.getResources().getString(R.string.txt_show_6) + "</font>";
            }
            // Built after the guest block, so LEFT_OF reads the button's final id (3 for a guest).
            //CHECK FLAG ACTIVED
            if (GameUtils.getFlagActive(mContext)) {
                // Id 4 routes clicks to callActive; the button sits to the left of the logout/bind
                // button.
                Button btnActive = new Button(mContext);
                btnActive.setId(4);
                RelativeLayout.LayoutParams params_btnActive = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, heightBtn);
                params_btnActive.addRule(RelativeLayout.CENTER_VERTICAL);
                params_btnActive.addRule(RelativeLayout.LEFT_OF, btnLogout.getId());
                params_btnActive.setMargins(margin, 0, margin, 0);
                btnActive.setPadding(0, 0, 0, 0);
                btnActive.setLayoutParams(params_btnActive);
                btnActive.setBackground(GameCommont.makeDrawableSelector(gdDefault, gdDefault));
                btnActive.setText(mContext.getResources().getString(R.string.lbl_active));
                btnActive.setTransformationMethod(null);
                btnActive.setTextSize(15);
                btnActive.setTypeface(null, Typeface.NORMAL);
                btnActive.setTextColor(Color.parseColor(GameConstant.color_yellow));
                btnActive.setOnClickListener(this);
                mainLayout.addView(btnActive);
            }
            // Label sits between the icon (RIGHT_OF id 1) and the logout/bind button (LEFT_OF its
            // final id).
            TextView txtName = new TextView(mContext);
            RelativeLayout.LayoutParams params_txtName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_txtName.addRule(RelativeLayout.CENTER_VERTICAL);
            params_txtName.addRule(RelativeLayout.RIGHT_OF, iconUser.getId());
            params_txtName.addRule(RelativeLayout.LEFT_OF, btnLogout.getId());
            txtName.setLayoutParams(params_txtName);
            txtName.setPadding(margin, 0, margin, 0);
            txtName.setTextSize(15);
            txtName.setTypeface(null, Typeface.ITALIC);
            txtName.setTextColor(Color.parseColor(GameConstant.color_white));
            txtName.setText(Html.fromHtml(usernameText));
            mainLayout.addView(txtName);

            // 3000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish matters,
            // three seconds after creation.
            cTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the user id, username and stored access token that
                            // callProfile saved, then closes the banner.
                            iGosuOauthListener.onLoginSuccess(GameConstant.response_userid, GameConstant.username, GameUtils.getAccessToken(mContext));
                            dismiss();
                        }
                    });
                }
            }.start();
        } catch (IOException ioEx) {
            // Reached only if closing the class-path stream fails; the rest of the build is then
            // skipped, so the timer never starts and the dialog stays until a button closes it.
            ioEx.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are those set in createDialog: 2 logout, 3 bind, 4 activate; the icon (id 1) has no
        // click listener.
        switch (view.getId()) {
            case 2: {
                // Logout
                if (cTimer != null) cTimer.cancel();
                // Timer is cancelled first so login success isn't reported while logging out.
                callLogout();
                break;
            }
            case 3: {
                // Bind ID
                if (cTimer != null) cTimer.cancel();
                // Guest flag is read again; if it has changed since the banner was built, the
                // dialog just closes without opening the link dialog.
                if (GameUtils.getFlagGuest(mContext)) {
                    new DialogLinkID(1, mContext, iGosuOauthListener).show();
                }
                dismiss();
                break;
            }
            case 4: {
                // Register active
                callActive();
                break;
            }
        }
    }

    /**
     * Dismisses only after the server confirms logout and GameSDK.logout() has run; on error codes
     * DialogUtils shows an error dialog and this banner stays open.
     */
    private void callLogout() {
        DialogUtils.callLogout(mContext, new DialogUtils.OnCallbackListener() {
            @Override
            public void onCallbackSuccessful() {
                GameSDK.logout();
                dismiss();
            }
        });
    }

    private void callActive() {
        // Username comes from GameUtils storage and email from GameConstant (set by callProfile);
        // the signature is computed over GameConstant.username.
        MobileGateway.RequestActive_Request request = MobileGateway.RequestActive_Request.newBuilder().setClientID(GameConstant.client_id)
                .setUserName(GameUtils.getUsername(mContext))
                .setEmail(GameConstant.email)
                .setAppToken(GameUtils.getTokenFirebase(mContext))
                .setContentFlag("1")
                .setChangeBy(1)
                .setSignature(GameUtils.getSignatureMD5(mContext, GameConstant.username))
                .build();
        new RequestService(mContext, request, RequestMethod.RequestActive, false, false) {
            @Override
            public void onSuccessResponse(Object data) {
                // Replies of any other type are ignored.
                if (data instanceof MobileGateway.RequestActive_Response) {
                    MobileGateway.RequestActive_Response response = (MobileGateway.RequestActive_Response) data;
                    if (GameSDK.LOG_TAG)
                        Log.d(GameConstant.SDK_TAG, "onRequestActive:" + response.toString());
                    // On 200 the OTP dialog takes over with the server's transaction id;
                    // DialogSecurity.this names this dialog from inside the anonymous
                    // RequestService.
                    if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                        new DialogActiveAccount(mContext, iGosuOauthListener, response.getTransactionID(), GameOtpType.REGISTER_OTP).show();
                        DialogSecurity.this.dismiss();
                    } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, "" + response.getReturnCode()));
                    } else {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, "" + response.getReturnCode()));
                    }
                }
            }

            @Override
            public void onResponseError() {

            }
        };
    }
}
