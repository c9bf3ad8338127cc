package com.game.nsdk.screen.oauth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

public class DialogActiveAccount extends Dialog implements View.OnClickListener {
    private LinearLayout mDialog, mActiveLayout;
    private Context mContext;
    private IGameOauthListener iGosuOauthListener;
    private EditText mEdtOtp;
    private String transactionId;
    private GameOtpType otpType;

    String otp;

    private int dialogWidth;
    private int dialogHeight;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return ret;
    }

    public DialogActiveAccount(Context context, IGameOauthListener listener, String transactionId, GameOtpType otpType) {
        super(context);
        this.mContext = context;
        this.iGosuOauthListener = listener;
        this.transactionId = transactionId;
        this.otpType = otpType;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        colorDrawable.setAlpha(0);
        getWindow().setBackgroundDrawable(colorDrawable);
        SwitchScreen(GameConstant.sizeWight, GameConstant.sizeHeight);
        createDialog();
        setContentView(mDialog);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
        setCanceledOnTouchOutside(false);

    }

    public void SwitchScreen(int sizeWight, int sizeHeight) {
        if (GameUtils.isTablet(mContext)) {
            dialogWidth = Math.min(sizeWight, sizeHeight) / 2 + (int) GameCommont.convertDpToPixel(60, mContext);
        } else {
            if (sizeWight < sizeHeight) {
                dialogWidth = sizeWight - 60;
            } else {
                dialogWidth = sizeHeight - 80;
            }
        }
        dialogHeight = dialogWidth;
    }

    public void createDialog() {
        int versionSDK = Build.VERSION.SDK_INT;
        // layout root
        mDialog = new LinearLayout(mContext);
        GradientDrawable dialogGradient = new GradientDrawable();
        dialogGradient.setShape(GradientDrawable.RECTANGLE);
        dialogGradient.setStroke(1, Color.parseColor(GameConstant.color_border));
        dialogGradient.setCornerRadius(GameCommont.convertDpToPixel(5, mContext));
        dialogGradient.setColor(Color.parseColor(GameConstant.color_bg));
        mDialog.setOrientation(LinearLayout.VERTICAL);
        mDialog.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        mDialog.setLayoutParams(params);
        if (versionSDK < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mDialog.setBackgroundDrawable(dialogGradient);
        } else {
            mDialog.setBackground(dialogGradient);
        }
        // layout otp
        initActiveLayout();

    }

    private void initActiveLayout() {
        try {
            //layout view
            mActiveLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
            params.setMargins(0, 0, 0, 0);
            mActiveLayout.setLayoutParams(params);
            mActiveLayout.setOrientation(LinearLayout.VERTICAL);
            mActiveLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            mDialog.addView(mActiveLayout);

            //chiều cao của 1 thành phần item
            int itemheight = dialogHeight / 6;
            int margin20dp = (int) GameCommont.convertDpToPixel(30, mContext);
            int margin5dp = itemheight / 5;
            int heightbox = (int) (itemheight * 0.75);

            //title
            addTitle(R.string.lbl_enter_otp, heightbox, margin5dp);

            //otp sent text
            LinearLayout textLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(dialogWidth, itemheight);
            textLayoutParams.setMargins(0, 20, 0, 0);
            textLayout.setLayoutParams(textLayoutParams);
            textLayout.setPadding(margin20dp, 0, margin20dp, 0);
            textLayout.setGravity(Gravity.CENTER);
            mActiveLayout.addView(textLayout);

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
            LinearLayout.LayoutParams paramsLload = new LinearLayout.LayoutParams(dialogWidth, itemheight);
            paramsLload.setMargins(0, 0, 0, 0);
            otpLayoutitem.setLayoutParams(paramsLload);
            otpLayoutitem.setOrientation(LinearLayout.VERTICAL);
            otpLayoutitem.setGravity(Gravity.CENTER);
            mActiveLayout.addView(otpLayoutitem);

            int heightlistitem = itemheight;

            //otp
            RelativeLayout itemlistotp = addRow(otpLayoutitem, heightlistitem - margin5dp, 0, margin5dp, margin20dp);
            ImageView icOtp = addIcon(itemlistotp, "gss_ic_pass.png", R.drawable.gss_ic_pass, 101, heightlistitem / 3);
            mEdtOtp = addEditText(itemlistotp, 102, icOtp, null, R.string.lbl_otp, margin20dp / 3);
            mEdtOtp.setInputType(InputType.TYPE_CLASS_NUMBER);
            addLine(itemlistotp);

            //btnenter
            int btnheightlogin = dialogWidth - (margin20dp * 2);
            int dobheight = heightlistitem - margin5dp;
            LinearLayout loginlayoutbtn = new LinearLayout(mContext);
            LinearLayout.LayoutParams loginbtnimgParams = new LinearLayout.LayoutParams(dialogWidth, (int) (heightlistitem * 2.5));
            loginbtnimgParams.setMargins(0, 0, 0, 0);
            loginlayoutbtn.setLayoutParams(loginbtnimgParams);
            loginlayoutbtn.setPadding(0, 0, 0, 0);
            loginlayoutbtn.setGravity(Gravity.CENTER);
            loginlayoutbtn.setOrientation(LinearLayout.VERTICAL);
            mActiveLayout.addView(loginlayoutbtn);

            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setShape(GradientDrawable.RECTANGLE);
            buttonDrawable.setStroke(0, Color.parseColor(GameConstant.color_border));
            buttonDrawable.setCornerRadius(dobheight / 2);
            buttonDrawable.setColor(Color.parseColor(GameConstant.color_black));

            Button btnloginId = new Button(mContext);
            btnloginId.setId(4);
            LinearLayout.LayoutParams btnloginidParams = new LinearLayout.LayoutParams(btnheightlogin, dobheight);
            btnloginidParams.setMargins(0, 0, 0, 0);
            btnloginId.setPadding(0, 0, 0, 0);
            btnloginId.setLayoutParams(btnloginidParams);
            btnloginId.setBackground(GameCommont.makeDrawableSelector(buttonDrawable, buttonDrawable));
            btnloginId.setText(mContext.getResources().getString(R.string.lbl_submit));
            btnloginId.setTransformationMethod(null);
            btnloginId.setTextSize(17);
            btnloginId.setTypeface(null, Typeface.NORMAL);
            btnloginId.setTextColor(Color.parseColor(GameConstant.color_white));
            btnloginId.setOnClickListener(this);
            loginlayoutbtn.addView(btnloginId);

            //resend otp
            Button btnResend = new Button(mContext);
            btnResend.setId(3);
            LinearLayout.LayoutParams btnResendParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            btnResendParams.setMargins(0, margin5dp, 0, 0);
            btnResend.setPadding(0, 0, 0, 0);
            btnResend.setLayoutParams(btnResendParams);
            btnResend.setBackgroundColor(Color.TRANSPARENT);
            btnResend.setText(mContext.getResources().getString(R.string.lbl_resend_otp));
            btnResend.setTransformationMethod(null);
            btnResend.setTextSize(15);
            btnResend.setTypeface(null, Typeface.NORMAL);
            btnResend.setTextColor(Color.parseColor(GameConstant.color_gray));
            btnResend.setOnClickListener(this);
            loginlayoutbtn.addView(btnResend);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap loadIcon(String name, int resId) throws IOException {
        Bitmap b = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/" + name));
        if (b == null) {
            b = BitmapFactory.decodeStream(getContext().getAssets().open(name));
        }
        if (b == null) {
            b = BitmapFactory.decodeResource(getContext().getResources(), resId);
        }
        return b;
    }

    private void addTitle(int titleRes, int heightbox, int margin5dp) throws IOException {
        RelativeLayout relativeLayouttitle = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams paramstitle = new RelativeLayout.LayoutParams(dialogWidth, heightbox);
        paramstitle.setMargins(0, 0, 0, 0);
        relativeLayouttitle.setLayoutParams(paramstitle);
        mActiveLayout.addView(relativeLayouttitle);

        TextView textView = new TextView(mContext);
        RelativeLayout.LayoutParams txttitleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txttitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(txttitleParam);
        textView.setText(mContext.getResources().getString(titleRes));
        textView.setTextSize(19);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(Color.parseColor(GameConstant.color_black));
        relativeLayouttitle.addView(textView);

        Bitmap b_back = loadIcon("gss_btn_back_normal.png", R.drawable.gss_btn_back_normal);
        ImageView btnBack = new ImageView(mContext);
        btnBack.setId(1);
        RelativeLayout.LayoutParams btnbackParams = new RelativeLayout.LayoutParams(heightbox, heightbox);
        btnbackParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnbackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnbackParams.setMargins(margin5dp, margin5dp, margin5dp, margin5dp);
        btnBack.setLayoutParams(btnbackParams);
        btnBack.setScaleType(ScaleType.CENTER);
        btnBack.setAdjustViewBounds(true);
        btnBack.setImageBitmap(b_back);
        btnBack.setBackgroundColor(Color.TRANSPARENT);
        btnBack.setOnClickListener(DialogActiveAccount.this);
        relativeLayouttitle.addView(btnBack);
    }

    private RelativeLayout addRow(LinearLayout parent, int height, int marginTop, int paddingTop, int margin20dp) {
        RelativeLayout row = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams paramrow = new RelativeLayout.LayoutParams(dialogWidth, height);
        paramrow.setMargins(0, marginTop, 0, 0);
        row.setPadding(margin20dp, paddingTop, margin20dp, 0);
        row.setLayoutParams(paramrow);
        parent.addView(row);
        return row;
    }

    private ImageView addIcon(RelativeLayout row, String name, int resId, int id, int size) throws IOException {
        Bitmap b_icon = loadIcon(name, resId);
        ImageView icon = new ImageView(mContext);
        icon.setId(id);
        RelativeLayout.LayoutParams iconparams = new RelativeLayout.LayoutParams(size, size);
        iconparams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconparams.setMargins(0, 0, 0, 0);
        icon.setPadding(0, 0, 0, 0);
        icon.setLayoutParams(iconparams);
        icon.setImageBitmap(b_icon);
        row.addView(icon);
        return icon;
    }

    private EditText addEditText(RelativeLayout row, int id, View left, View right, int hintRes, int paddingLeft) {
        EditText editText = new EditText(mContext);
        editText.setId(id);
        RelativeLayout.LayoutParams edtparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        edtparams.addRule(RelativeLayout.CENTER_VERTICAL);
        edtparams.addRule(RelativeLayout.RIGHT_OF, left.getId());
        if (right != null) {
            edtparams.addRule(RelativeLayout.LEFT_OF, right.getId());
        }
        edtparams.setMargins(0, 0, 0, 0);
        editText.setLayoutParams(edtparams);
        editText.setPadding(paddingLeft, 0, 0, 0);
        editText.setHint(mContext.getResources().getString(hintRes));
        editText.setHintTextColor(Color.parseColor(GameConstant.color_black));
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.parseColor(GameConstant.color_black));
        editText.setTextSize(17);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        row.addView(editText);
        return editText;
    }

    private void addLine(RelativeLayout row) {
        View viewline = new View(mContext);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) GameCommont.convertDpToPixel(1, mContext));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewline.setLayoutParams(lineParams);
        viewline.setBackgroundColor(Color.parseColor(GameConstant.color_black));
        row.addView(viewline);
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
