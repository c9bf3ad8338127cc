/*
 * Builds and shows a fixed-size login chooser dialog that sends the player through Facebook,
 * Google, an ID login screen or guest play, and ends every path in a register call to the game
 * gateway. The constructor measures the screen, sizes the dialog in SwitchScreen, builds every
 * view in code in createDialog, and wires a hidden Facebook LoginButton to its CallbackManager.
 * Facebook and Google sign-in open separate activities, so the hosting Activity must pass its
 * onActivityResult data to checkCallbackLoginResult. Each provider result goes through callLogin,
 * which saves the username and access token on a 200 or 201 reply, loads the profile and then
 * dismisses the dialog. mContext must be an Activity, since several paths cast it to one.
 */
package com.game.nsdk.screen.oauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.game.nsdk.R;
import com.game.nsdk.inteface.IGameByAccessToken;
import com.game.nsdk.inteface.IGameOauthListener;
import com.game.nsdk.inteface.OnSingleClickListener;
import com.game.nsdk.network.RequestMethod;
import com.game.nsdk.network.RequestService;
import com.game.nsdk.network.ResponseStatus;
import com.game.nsdk.utils.GameCommont;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameSDK;
import com.game.nsdk.utils.GameUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import syroTor.MobileGateway;

import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Handles clicks for the Google, ID-login and guest buttons by matching the numeric ids given to
 * them in createDialog. The Facebook button has its own listener.
 */
public class DialogMain extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Set only by SwitchScreen. createDialog sizes every child from these values, so they must be
     * set before it runs.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 0;

    private LinearLayout mDialog;
    private Button btnLogin;
    private Button btnPlaynow;

    /**
     * Assigned only when Google sign-in has no previously signed-in account to reuse.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Receives Facebook login results once checkCallbackLoginResult forwards activity results to
     * it. It stays null until the constructor runs.
     */
    CallbackManager fbCallbackManager = null;
    /**
     * Never added to the layout. The visible Facebook button calls performClick on it to start the
     * Facebook login flow.
     */
    LoginButton fbBtnLogin = null;
    private TextView mTitle;

    /**
     * The same listener is also stored in the static GameCommont.iGosuOauthListener, so code
     * elsewhere can reach it without this dialog.
     */
    private IGameOauthListener iGosuOauthListener;

    public DialogMain(Context context, IGameOauthListener iOauth) {
        super(context);
        this.mContext = context;

        GameSDK.setLanguage(GameConstant.sdk_language);

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Screen size is written to shared static fields on every construction, and SwitchScreen
        // below reads it straight back.
        GameConstant.sizeWidth = metrics.widthPixels;
        GameConstant.sizeHeight = metrics.heightPixels;

        iGosuOauthListener = iOauth;
        GameCommont.iGosuOauthListener = this.iGosuOauthListener;

        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable colorDrawable = new ColorDrawable(Color.WHITE);
        // Alpha 0 makes the window background transparent, so only the rounded shape drawn in
        // createDialog shows.
        colorDrawable.setAlpha(0);
        getWindow().setBackgroundDrawable(colorDrawable);

        fbCallbackManager = CallbackManager.Factory.create();
        fbBtnLogin = new LoginButton(mContext);
        fbBtnLogin.setPermissions(Arrays.asList("public_profile", "email"));
        fbBtnLogin.setAuthType("rerequest");
        fbBtnLogin.registerCallback(fbCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Reads the SDK's current token, not the token from loginResult. If no current
                // token exists, the user sees error content 2.
                if (AccessToken.getCurrentAccessToken() != null) {
                    getFBProfile(AccessToken.getCurrentAccessToken());
                } else {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_2));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_2) + " " + error.getMessage());
            }
        });

        // Order matters here. SwitchScreen sets the dimensions, createDialog builds mDialog from
        // them, and only then can setContentView use mDialog.
        SwitchScreen(GameConstant.sizeWidth, GameConstant.sizeHeight);

        createDialog();
        setContentView(mDialog);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Consuming the release of the back key, together with turning off touch-outside
                // cancel, means the dialog closes only through the code paths below.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    // Just ignore the event!
                    return true;
                }
                return false;
            }
        });
        setCanceledOnTouchOutside(false);
    }

    /**
     * Makes the dialog square. A tablet gets half its shorter side plus 60dp. A portrait phone
     * gets its width minus 60dp, and a landscape phone gets its height minus 30dp. Example: a
     * 1080x1920 portrait phone where 60dp converts to 180px gives 900x900.
     */
    public void SwitchScreen(int sizeWidth, int sizeHeight) {
        if (GameUtils.isTablet(mContext)) {
            dialogWidth = (Math.min(sizeWidth, sizeHeight) / 2) + (int) (GameCommont.convertDpToPixel(60, mContext));
        } else {
            if (sizeWidth < sizeHeight) {
                dialogWidth = sizeWidth - (int) GameUtils.convertDpToPixel(60, mContext);
            } else {
                dialogWidth = sizeHeight - (int) GameUtils.convertDpToPixel(30, mContext);
            }
        }
        dialogHeight = dialogWidth;
    }

    /**
     * Builds the view tree in code. The root is rounded with a border, and an inner column holds
     * the header, body and footer. Heights are one sixth, 3.5 sixths and 1.5 sixths of
     * dialogHeight, so together they fill it exactly.
     */
    public void createDialog() {
        int sdk = Build.VERSION.SDK_INT;

        mDialog = new LinearLayout(mContext);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(1, Color.parseColor(GameConstant.color_border));
        shape.setCornerRadius(GameUtils.convertDpToPixel(5, mContext));
        shape.setColor(Color.parseColor(GameConstant.color_bg));
        mDialog.setOrientation(LinearLayout.VERTICAL);

        mDialog.setGravity(Gravity.CENTER_HORIZONTAL);

        // setBackground exists only from API 16 (JELLY_BEAN) on, so older devices use the
        // deprecated setter.
        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mDialog.setBackgroundDrawable(shape);
        } else {
            mDialog.setBackground(shape);
        }

        mDialog.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));

        // Any exception while the views are built is only printed. Views added before the failure
        // remain, and the rest are never created.
        try {

            LinearLayout mLayout = new LinearLayout(mContext);
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
            mLayout.setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout.LayoutParams) mLayout.getLayoutParams()).setMargins(0, 0,
                    0, 0);
            mDialog.addView(mLayout);

            // Layout header
            int headerHeight = dialogHeight / 6;
            // headerHeight is dialogHeight / 6. In the 900px example it is 150px, and it is the
            // base unit for every button and section below.
            LinearLayout mHeader = new LinearLayout(mContext);
            mHeader.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, headerHeight));
            ((LinearLayout.LayoutParams) mHeader.getLayoutParams()).setMargins(0,
                    0, 0, 0);
            mHeader.setGravity(Gravity.CENTER);
            mLayout.addView(mHeader);

            // Set title
            mTitle = new TextView(mContext);
            mTitle.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mTitle.setText(mContext.getResources().getString(R.string.lbl_login));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            mTitle.setTypeface(null, Typeface.NORMAL);
            mTitle.setTextColor(Color.parseColor(GameConstant.color_black));
            mHeader.addView(mTitle);

            // Continuing the 900px example, where 30dp is 90px: btnMargin is 30, btnHeight becomes
            // 150 - 30 = 120, and btnWidth is 900 - 180 = 720.
            int padHorizontal = (int) GameCommont.convertDpToPixel(30, mContext);
            int btnHeight = headerHeight;
            int btnMargin = btnHeight / 5;

            // Layout body
            int btnWidth = dialogWidth - (padHorizontal * 2);
            btnHeight = btnHeight - btnMargin;
            int cornerRadius = (int) GameCommont.convertDpToPixel(5, mContext);


            LinearLayout mBody = new LinearLayout(mContext);
            // The body holds two provider rows, a divider line and the ID button. Its height is
            // headerHeight * 3.5, truncated to an int, which is 525px in the example.
            mBody.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, (int) (headerHeight * 3.5)));
            ((LinearLayout.LayoutParams) mBody.getLayoutParams()).setMargins(0, 0, 0, 0);
            mBody.setOrientation(LinearLayout.VERTICAL);
            mBody.setGravity(Gravity.CENTER_HORIZONTAL);
            mLayout.addView(mBody);

            GradientDrawable shapeF = new GradientDrawable();
            shapeF.setShape(GradientDrawable.RECTANGLE);
            shapeF.setCornerRadius(cornerRadius);
            shapeF.setColor(Color.parseColor(GameConstant.color_facebook));

            RelativeLayout relateF = new RelativeLayout(mContext);
            relateF.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, btnHeight));
            ((LinearLayout.LayoutParams) relateF.getLayoutParams()).setMargins(0, btnMargin / 2, 0, btnMargin);
            // The same drawable is passed for both selector states, so the row looks the same when
            // pressed. GameCommont.makeDrawableSelector builds the selector.
            relateF.setBackground(GameCommont.makeDrawableSelector(shapeF, shapeF));
            mBody.addView(relateF);

            Bitmap bmLogoFB;
            // Tries the icon in three places: a classpath resource next to this class, then the
            // app assets, then the bundled drawable. If the stream is null, decodeStream returns
            // null and the next source is tried. An IOException from the first try is not caught
            // here and goes to the outer catch.
            try (InputStream is = getClass().getResourceAsStream("icons/gss_ic_fb.png")) {
                bmLogoFB = BitmapFactory.decodeStream(is);
            }
            if (bmLogoFB == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_fb.png")) {
                    bmLogoFB = BitmapFactory.decodeStream(is);
                } catch (Exception e1) {
                    bmLogoFB = null;
                    e1.printStackTrace();
                }
            }
            if (bmLogoFB == null) {
                bmLogoFB = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gss_ic_fb);
            }

            final ImageView imgLogoFB = new ImageView(mContext);
            RelativeLayout.LayoutParams rlLytImgLogoFB =
                    new RelativeLayout.LayoutParams(btnHeight - (cornerRadius * 2), btnHeight - (cornerRadius * 2));
            rlLytImgLogoFB.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlLytImgLogoFB.addRule(RelativeLayout.CENTER_VERTICAL);
            rlLytImgLogoFB.setMargins(cornerRadius, 0, 0, 0);
            imgLogoFB.setPadding(0, 0, 0, 0);
            imgLogoFB.setLayoutParams(rlLytImgLogoFB);
            imgLogoFB.setImageBitmap(bmLogoFB);
            relateF.addView(imgLogoFB);

            Button btnF = new Button(mContext);
            btnF.setId(1);
            // Takes the whole row except a btnHeight-wide square on the left where the logo sits,
            // and aligns to the right edge.
            RelativeLayout.LayoutParams rltLytF = new RelativeLayout.LayoutParams(btnWidth - btnHeight, btnHeight);
            rltLytF.addRule(RelativeLayout.CENTER_VERTICAL);
            rltLytF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnF.setLayoutParams(rltLytF);
            btnF.setBackgroundColor(Color.TRANSPARENT);
            btnF.setText(mContext.getResources().getString(R.string.lbl_login_facebook));
            btnF.setTransformationMethod(null);
            btnF.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btnF.setTypeface(null, Typeface.BOLD);
            btnF.setTextColor(Color.parseColor(GameConstant.color_white));
            btnF.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The button is disabled during the click and turned back on inside the posted
                    // runnable. The guest flag is cleared and saved before any Facebook call
                    // starts.
                    btnF.setEnabled(false);
                    GameConstant.isGuest = false;
                    GameUtils.saveFlagGuest(mContext, GameConstant.isGuest);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnF.setEnabled(true);
                            // Without a current Facebook token, the hidden LoginButton starts a
                            // full login, and its result comes back through the registered
                            // callback. With an existing token, the profile is fetched directly.
                            if (AccessToken.getCurrentAccessToken() == null) {
                                fbBtnLogin.performClick();
                            } else {
                                getFBProfile(AccessToken.getCurrentAccessToken());
                            }
                        }
                    });
                }
            });
            relateF.addView(btnF);


            // Layout login google button
            GradientDrawable shapeF1 = new GradientDrawable();
            shapeF1.setShape(GradientDrawable.RECTANGLE);
            shapeF1.setCornerRadius(cornerRadius);
            shapeF1.setColor(Color.parseColor(GameConstant.color_google));

            RelativeLayout relateG = new RelativeLayout(mContext);
            relateG.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, btnHeight));
            ((LinearLayout.LayoutParams) relateG.getLayoutParams()).setMargins(0, btnMargin / 2, 0, btnMargin);
            relateG.setBackground(GameCommont.makeDrawableSelector(shapeF1, shapeF1));
            mBody.addView(relateG);

            Bitmap bmLogoGG;
            try (InputStream is = getClass().getResourceAsStream("icons/gss_ic_gg.png")) {
                bmLogoGG = BitmapFactory.decodeStream(is);
            }
            if (bmLogoGG == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_gg.png")) {
                    bmLogoGG = BitmapFactory.decodeStream(is);
                } catch (Exception e2) {
                    bmLogoGG = null;
                    e2.printStackTrace();
                }
            }
            if (bmLogoGG == null) {
                bmLogoGG = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gss_ic_gg);
            }

            final ImageView imgLogoGG = new ImageView(mContext);
            RelativeLayout.LayoutParams rlLytImgLogoGG =
                    new RelativeLayout.LayoutParams(btnHeight - 3, btnHeight - 3);
            rlLytImgLogoGG.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlLytImgLogoGG.addRule(RelativeLayout.CENTER_VERTICAL);
            rlLytImgLogoGG.setMargins(0, 0, 0, 0);
            imgLogoGG.setPadding(0, 0, 0, 0);
            imgLogoGG.setLayoutParams(rlLytImgLogoGG);
            imgLogoGG.setImageBitmap(bmLogoGG);
            relateG.addView(imgLogoGG);

            Button btnG = new Button(mContext);
            btnG.setId(2);
            RelativeLayout.LayoutParams rltLytG = new RelativeLayout.LayoutParams(btnWidth - btnHeight, btnHeight);
            rltLytG.addRule(RelativeLayout.CENTER_VERTICAL);
            rltLytG.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnG.setLayoutParams(rltLytG);
            btnG.setBackgroundColor(Color.TRANSPARENT);
            btnG.setText(mContext.getResources().getString(R.string.lbl_login_google));
            btnG.setTransformationMethod(null);
            btnG.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btnG.setTypeface(null, Typeface.BOLD);
            btnG.setTextColor(Color.parseColor(GameConstant.color_white));
            // Google clicks go to onClick through id 2.
            btnG.setOnClickListener(this);
            relateG.addView(btnG);

            View lLineLogin = new View(mContext);
            // A 1px divider across the full dialog width separates the provider rows from the ID
            // login button.
            lLineLogin.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 1));
            ((LinearLayout.LayoutParams) lLineLogin.getLayoutParams()).setMargins(0,
                    btnMargin / 2, 0, btnMargin);
            lLineLogin.setBackgroundColor(Color.parseColor(GameConstant.color_border));
            mBody.addView(lLineLogin);

            GradientDrawable shapeF2 = new GradientDrawable();
            shapeF2.setShape(GradientDrawable.RECTANGLE);
            shapeF2.setCornerRadius(cornerRadius);
            shapeF2.setColor(Color.parseColor(GameConstant.color_yellow));
            btnLogin = new Button(mContext);
            btnLogin.setId(3);
            btnLogin.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, btnHeight));
            ((LinearLayout.LayoutParams) btnLogin.getLayoutParams()).setMargins(0,
                    btnMargin / 2, 0, btnMargin);
            btnLogin.setPadding(0, 0, 0, 0);
            btnLogin.setBackground(GameCommont.makeDrawableSelector(shapeF2, shapeF2));
            btnLogin.setText(mContext.getResources().getString(R.string.lbl_login_id));
            btnLogin.setTransformationMethod(null);
            btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btnLogin.setTypeface(null, Typeface.BOLD);
            btnLogin.setTextColor(Color.parseColor(GameConstant.color_white));
            // ID login is handled in onClick through id 3.
            btnLogin.setOnClickListener(this);
            mBody.addView(btnLogin);

            LinearLayout mFooter = new LinearLayout(mContext);
            // The footer is the last 1.5 sixths of the height and holds only the guest play
            // button, which is inset horizontally by padHorizontal.
            mFooter.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, (int) (headerHeight * 1.5)));
            mFooter.setOrientation(LinearLayout.VERTICAL);
            mFooter.setGravity(Gravity.CENTER);
            mFooter.setPadding(padHorizontal, 0, padHorizontal, 0);
            mLayout.addView(mFooter);

            btnPlaynow = new Button(mContext);
            btnPlaynow.setId(4);
            LinearLayout.LayoutParams btnPlaynowLp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btnPlaynowLp.setMargins(0, btnMargin / 2, 0, btnMargin);
            btnPlaynow.setPadding(0, 0, 0, 0);
            btnPlaynow.setLayoutParams(btnPlaynowLp);
            btnPlaynow.setBackgroundColor(Color.TRANSPARENT);
            btnPlaynow.setText(mContext.getResources().getString(R.string.lbl_play_guest));
            btnPlaynow.setTransformationMethod(null);
            btnPlaynow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btnPlaynow.setTypeface(null, Typeface.BOLD);
            btnPlaynow.setTextColor(Color.parseColor(GameConstant.color_gray));
            // Marks the guest button as selected, which can enable text effects such as marquee.
            btnPlaynow.setSelected(true);
            btnPlaynow.setOnClickListener(this);
            mFooter.addView(btnPlaynow);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    /**
     * With a stored access token, tries a silent login first. On success it loads the profile and
     * never shows this dialog; only failure shows it. The isShowing checks keep a visible dialog
     * from being shown again.
     */
    public void showDialog() {
        if (!TextUtils.isEmpty(GameUtils.getAccessToken(mContext))) {
            DialogUtils.callLoginByAccessToken(mContext, GameUtils.getAccessToken(mContext), new IGameByAccessToken() {
                @Override
                public void onLoginSuccessful() {
                    DialogUtils.callProfile(mContext, iGosuOauthListener, new DialogUtils.OnCallbackListener() {
                        @Override
                        public void onCallbackSuccessful() {

                        }
                    });
                }

                @Override
                public void onLoginFailed() {
                    if (!isShowing())
                        show();
                }
            });
        } else {
            if (!isShowing())
                show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case 1:// facebook
                Log.d("SDK_TAG:", "FB");
                break;
            case 2:// google
                GameConstant.isGuest = false;
                GameUtils.saveFlagGuest(mContext, GameConstant.isGuest);
                showGGDialog();
                break;
            case 3:// button login
                // Dismisses this dialog before opening the ID login dialog, which gets the same
                // listener.
                dismiss();
                GameConstant.isGuest = false;
                GameUtils.saveFlagGuest(mContext, GameConstant.isGuest);
                new DialogLoginID(mContext, iGosuOauthListener).show();
                break;
            case 4:// play now
                // The guest flag is saved before the register call, so it is stored even if that
                // call fails.
                GameConstant.isGuest = true;
                GameUtils.saveFlagGuest(mContext, GameConstant.isGuest);
                callPlayNow();
                break;
            default:
                break;
        }
    }

    /**
     * Sends one register request for every login type. Each request gets a fresh random password
     * from GameUtils.getRandomPass, and its signature is computed from the username.
     * RequestService returns the result asynchronously: the reply arrives in onSuccessResponse.
     */
    private void callLogin(String username, String email, String accountType, String openIDPartner) {
        MobileGateway.Register_Request mInput = MobileGateway.Register_Request.newBuilder()
                .setUserName(username)
                .setPassword(GameUtils.getRandomPass())
                .setAccountType(accountType)
                .setEmail(email)
                .setOpenIDPartner(openIDPartner)
                .setGameID(GameConstant.game_id)
                .setClientID(GameConstant.client_id)
                .setDeviceID(GameUtils.getDeviceId(mContext))
                .setSdkSignature(GameConstant.sdk_signature)
                .setSignature(GameUtils.getSignatureMD5(mContext, username))
                .build();
        new RequestService(mContext, mInput, RequestMethod.Register, true, true) {
            @Override
            public void onResponseError() {

            }

            @Override
            public void onSuccessResponse(Object mObject) {
                MobileGateway.Register_Response result = (MobileGateway.Register_Response) mObject;
                if (GameSDK.LOG_TAG) {
                    Log.d(GameConstant.SDK_TAG, "onRegister:" + result.toString());
                }

                // Only return codes 200 and 201 count as success. Any other code shows an error,
                // and the dialog stays open.
                if (result.getReturnCode() == ResponseStatus.STATUS_200
                        || result.getReturnCode() == ResponseStatus.STATUS_201) {
                    GameConstant.username = username;
                    GameUtils.saveUsername(DialogMain.this.mContext, GameConstant.username);
                    GameUtils.saveAccessToken(DialogMain.this.mContext, result.getAccessToken());
                    // The dialog is dismissed only after the profile call reports success. If that
                    // call fails, this dialog stays visible.
                    DialogUtils.callProfile(DialogMain.this.mContext, iGosuOauthListener, new DialogUtils.OnCallbackListener() {
                        @Override
                        public void onCallbackSuccessful() {
                            DialogMain.this.dismiss();
                        }
                    });
                } else {
                    // Code 500 uses its own error text. Every other failure code uses the 501
                    // text, and both messages include the code.
                    if (result.getReturnCode() == ResponseStatus.STATUS_500) {
                        GameUtils.showConfirmDialog(DialogMain.this.mContext, DialogMain.this.mContext.getResources().getString(R.string.txt_error),
                                DialogMain.this.mContext.getResources().getString(R.string.txt_error_content_500, result.getReturnCode() + ""));
                    } else {
                        GameUtils.showConfirmDialog(DialogMain.this.mContext, DialogMain.this.mContext.getResources().getString(R.string.txt_error),
                                DialogMain.this.mContext.getResources().getString(R.string.txt_error_content_501, result.getReturnCode() + ""));
                    }
                }
            }
        };
    }

    /**
     * Guest play registers with the device ID as username, account type "playnow", and empty email
     * and partner values.
     */
    private void callPlayNow() {
        String strUserName = GameUtils.getDeviceID(mContext);
        callLogin(strUserName, "", "playnow", "");
    }

    /**
     * The hosting Activity must call this from onActivityResult. The Google request code is
     * handled here; any other code goes to the Facebook manager, which ignores results that are
     * not its own.
     */
    public void checkCallbackLoginResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GameConstant.SIGNIN_GG_RQ_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInGG(task);
        } else if (fbCallbackManager != null) {
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getFBProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jobjSuccess, GraphResponse response) {

                try {
                    if (jobjSuccess != null) {
                        String openIDPartner = "facebook";
                        // The username is the business token with "@facebook" appended. getString
                        // throws if token_for_business or email is missing, and the catch below
                        // then shows error content 3.
                        String username = jobjSuccess.getString("token_for_business") + "@" + openIDPartner;
                        String email = jobjSuccess.getString("email");
                        String accountType = "openid";
                        callLogin(username, email, accountType, openIDPartner);
                    } else {
                        GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_3));
                    }
                } catch (Exception e) {
                    GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_3));
                }
            }
        });
        Bundle parameters = new Bundle();
        // Only these fields are requested, and the callback reads only token_for_business and
        // email from them.
        parameters.putString("fields", "id,name,email,token_for_business,ids_for_business");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void showGGDialog() {
        // Reuses a previously signed-in Google account without any UI. Otherwise it starts the
        // sign-in activity, and its result comes back through checkCallbackLoginResult.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mContext);
        if (account != null) {
            checkLoginGoogle(account);
        } else {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // requestEmail is needed because checkLoginGoogle uses the account email as both
            // username and email.
            mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            ((Activity) mContext).startActivityForResult(signInIntent, GameConstant.SIGNIN_GG_RQ_CODE);
        }
    }

    private void handleSignInGG(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            checkLoginGoogle(account);
        } catch (ApiException e) {
            e.printStackTrace();
            // One status code returns silently without a dialog. Every other sign-in failure shows
            // error content 1.
            if (e.getStatusCode() == 12501)
                return;
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_1));
        }
    }

    private void checkLoginGoogle(GoogleSignInAccount account) {
        String openIDPartner = "google";
        // Unlike the Facebook path, the username is the plain email with no partner suffix. Both
        // paths send account type "openid".
        String username = account.getEmail();
        String email = account.getEmail();
        String accountType = "openid";
        callLogin(username, email, accountType, openIDPartner);
    }
}
