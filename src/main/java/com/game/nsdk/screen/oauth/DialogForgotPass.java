/*
 * Shows a password-recovery dialog that collects a username, a new password and its confirmation,
 * checks them locally, then sends a recovery request and, on success, hands off to an OTP entry
 * dialog. The constructor sizes the dialog with SwitchScreen, builds the whole view tree in code
 * through createDialog and initRecoveryPassLayout, then installs it as the content view. Clicks
 * from the back arrow, the two eye icons and the submit button all reach onClick, which tells them
 * apart by the numeric view ids set during layout. Submission runs callRecoveryPassword, which
 * stores the trimmed inputs in fields so that the asynchronous response callback can reuse the
 * username.
 */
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
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * A full-screen-independent dialog built without XML; it is its own click listener, so every
 * clickable view must carry one of the ids that onClick switches on (1 to 4).
 */
public class DialogForgotPass extends Dialog implements View.OnClickListener {
    /**
     * mDialog is the root view passed to setContentView; mRecoveryPasswordLayout is its only child
     * and holds the title, input and button sections.
     */
    private LinearLayout mDialog, mRecoveryPasswordLayout;
    private Context mContext;
    /**
     * Passed unchanged to DialogLoginID on back and to DialogActiveAccount on success, so the
     * caller's listener follows the user through the flow.
     */
    private IGameOauthListener iGosuOauthListener;
    /**
     * Read only in callRecoveryPassword; the two password fields also have their input type
     * switched by the eye icons in onClick.
     */
    private EditText mEdtUserName, mEdtPassword, mEdtPasswordConfirm;
    /**
     * Their selected state is toggled in onClick and decides whether the matching password field
     * shows plain text.
     */
    private ImageView icEyePassword, icEyePasswordConfirm;

    /**
     * Filled from the trimmed field text on each submit; username is read again inside the
     * response callback, after the request finishes.
     */
    String username, password, password_confirm;

    /**
     * Set by SwitchScreen before any layout is built; every size in initRecoveryPassLayout is
     * derived from these two values.
     */
    private int dialogWidth;
    private int dialogHeight;

    /**
     * Hides the soft keyboard when the user lifts a finger outside the EditText that had focus,
     * while still delivering the touch to the dialog first.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is sampled before dispatch so the check is based on the field that was focused
        // when the touch began.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        if (v instanceof EditText) {
            // Focus is read again after dispatch, since the touch itself may have moved it to
            // another view.
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen coordinate into the view's parent coordinates so it can be
            // compared with getLeft and getRight; e.g. a view at screen x 100 with left 40 and a
            // touch at raw x 90 gives 90 + 40 - 100 = 30, which is left of 40 and counts as
            // outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            // Only the release of a touch is checked, so a drag that starts in the field and ends
            // outside still closes the keyboard.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        // The result of normal dispatch is returned unchanged; hiding the keyboard never consumes
        // the event.
        return ret;
    }

    /**
     * Order matters: the title feature must be requested before setContentView, SwitchScreen must
     * run before createDialog because the layout reads dialogWidth and dialogHeight, and
     * createDialog must run before setContentView because it creates mDialog.
     */
    public DialogForgotPass(Context context, IGameOauthListener listener) {
        super(context);
        this.mContext = context;
        this.iGosuOauthListener = listener;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A white drawable with alpha 0 makes the window background fully transparent, so only the
        // rounded GradientDrawable of mDialog is visible.
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        colorDrawable.setAlpha(0);
        getWindow().setBackgroundDrawable(colorDrawable);
        SwitchScreen(GameConstant.sizeWidth, GameConstant.sizeHeight);
        createDialog();
        setContentView(mDialog);

        // Blocks the back key so the user can leave only through the back arrow, which opens the
        // login dialog instead of simply closing.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is consumed; the press still returns false, and the
                // dialog's own back handling acts on release, so consuming it stops the dismissal.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true; // Đã xử lý -> không cho dialog đóng
                }
                return false; // Các phím khác vẫn hoạt động bình thường
            }
        });
        // Together with the key listener, touches outside the dialog also cannot close it.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Computes a square dialog size from the screen size held in GameConstant; on tablets half the
     * shorter side plus 60 dp as converted by GameCommont.convertDpToPixel, on phones the shorter
     * side minus a fixed pixel inset.
     */
    public void SwitchScreen(int sizeWidth, int sizeHeight) {
        if (GameUtils.isTablet(mContext)) {
            // Example: a 1600 by 2560 tablet where 60 dp converts to 120 px gives 800 + 120 = 920.
            dialogWidth = Math.min(sizeWidth, sizeHeight) / 2 + (int) GameCommont.convertDpToPixel(60, mContext);
        } else {
            // Portrait phone 1080 by 1920 gives 1080 - 60 = 1020; landscape 1920 by 1080 gives
            // 1080 - 80 = 1000, so the width is always taken from the shorter side.
            if (sizeWidth < sizeHeight) {
                dialogWidth = sizeWidth - 60;
            } else {
                dialogWidth = sizeHeight - 80;
            }
        }
        // The dialog is square; initRecoveryPassLayout splits this height into sixths for its
        // rows.
        dialogHeight = dialogWidth;
    }

    /**
     * Builds the root vertical container with a rounded, bordered background and then fills it
     * through initRecoveryPassLayout; dialogWidth and dialogHeight must already be set.
     */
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
        // setBackground exists only from Jelly Bean on, so older versions use the deprecated
        // setBackgroundDrawable.
        if (versionSDK < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mDialog.setBackgroundDrawable(dialogGradient);
        } else {
            mDialog.setBackground(dialogGradient);
        }
        // layout recovery password
        initRecoveryPassLayout();

    }

    /**
     * Builds the three visible sections inside mRecoveryPasswordLayout: a title row with a back
     * arrow, three underlined input rows, and a centered submit button. Every icon is loaded with
     * the same three-step fallback, and any IOException that reaches the outer catch stops
     * building at that point, leaving the later views missing.
     */
    private void initRecoveryPassLayout() {
        try {
            //layout view
            mRecoveryPasswordLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
            params.setMargins(0, 0, 0, 0);
            mRecoveryPasswordLayout.setLayoutParams(params);
            mRecoveryPasswordLayout.setOrientation(LinearLayout.VERTICAL);
            mRecoveryPasswordLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            mDialog.addView(mRecoveryPasswordLayout);


            //chiều cao của 1 thành phần item
            int itemheight = dialogHeight / 6;
            int padHorizontal = (int) GameCommont.convertDpToPixel(30, mContext);
            int itemMargin = itemheight / 5;
            // One dp in pixels, used as the thickness of the underline below each input.
            int dp01 = (int) GameCommont.convertDpToPixel(1, mContext);
            int heightbox = (int) (itemheight * 0.75);

            //title
            RelativeLayout relativeLayouttitle = new RelativeLayout(mContext);
            // The title row is heightbox tall and spans the full dialog width so the centered
            // title and the left-aligned back arrow share it.
            RelativeLayout.LayoutParams paramstitle = new RelativeLayout.LayoutParams(dialogWidth, heightbox);
            paramstitle.setMargins(0, 0, 0, 0);
            relativeLayouttitle.setLayoutParams(paramstitle);
            mRecoveryPasswordLayout.addView(relativeLayouttitle);


            TextView textView = new TextView(mContext);
            RelativeLayout.LayoutParams txttitleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            txttitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(txttitleParam);
            textView.setText(mContext.getResources().getString(R.string.lbl_recovery_password));
            textView.setTextSize(19);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(Color.parseColor(GameConstant.color_black));
            relativeLayouttitle.addView(textView);


            Bitmap b_back;
            // First looks for the image as a class-path resource relative to this class's package;
            // a missing resource gives a null stream, which try-with-resources skips closing and
            // which decodes to null.
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_btn_back_normal.png")) {
                b_back = BitmapFactory.decodeStream(is);
            }
            if (b_back == null) {
                // Second source is the app's assets; a missing file throws IOException here, which
                // is caught locally so the last fallback still runs.
                try (InputStream is = getContext().getAssets().open("gss_btn_back_normal.png")) {
                    b_back = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_back == null) {
                // Last source is the packaged drawable resource, used when neither earlier source
                // produced a bitmap.
                b_back = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gss_btn_back_normal);
            }

            ImageView btnBack = new ImageView(mContext);
            // Id 1 is what onClick maps to returning to the login dialog.
            btnBack.setId(1);
            RelativeLayout.LayoutParams btnbackParams = new RelativeLayout.LayoutParams(heightbox, heightbox);
            btnbackParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btnbackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnbackParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            btnBack.setLayoutParams(btnbackParams);
            // CENTER keeps the bitmap at its own size inside the heightbox square rather than
            // scaling it.
            btnBack.setScaleType(ScaleType.CENTER);
            btnBack.setAdjustViewBounds(true);
            btnBack.setImageBitmap(b_back);
            btnBack.setBackgroundColor(Color.TRANSPARENT);
            btnBack.setOnClickListener(DialogForgotPass.this);
            relativeLayouttitle.addView(btnBack);


            //input fields
            LinearLayout inputLayout = new LinearLayout(mContext);
            // The input section is three item heights tall, one per row; the top margin of 20 is
            // in raw pixels, not dp.
            LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(dialogWidth, itemheight * 3);
            inputLayoutParams.setMargins(0, 20, 0, 0);
            inputLayout.setLayoutParams(inputLayoutParams);
            inputLayout.setOrientation(LinearLayout.VERTICAL);
            inputLayout.setGravity(Gravity.CENTER);
            mRecoveryPasswordLayout.addView(inputLayout);

            //username
            int heightlistitem = (itemheight * 3) / 3;
            RelativeLayout itemlistuser = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams paramlistem = new RelativeLayout.LayoutParams(dialogWidth, heightlistitem - itemMargin);
            paramlistem.setMargins(0, 0, 0, 0);
            // The username row alone takes its top spacing from padding, while the two password
            // rows below use a top margin of itemMargin instead.
            itemlistuser.setPadding(padHorizontal, itemMargin, padHorizontal, 0);
            itemlistuser.setLayoutParams(paramlistem);
            inputLayout.addView(itemlistuser);


            Bitmap b_User;
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_user.png")) {
                b_User = BitmapFactory.decodeStream(is);
            }
            if (b_User == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_user.png")) {
                    b_User = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_User == null) {
                b_User = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gss_ic_user);
            }
            ImageView icUser = new ImageView(mContext);
            // Ids 100 to 104 are used only as anchors for RelativeLayout rules and never reach
            // onClick.
            icUser.setId(100);
            // Icons are a third of the row unit square, e.g. 170 / 3 = 56 px.
            RelativeLayout.LayoutParams icuserparams = new RelativeLayout.LayoutParams(heightlistitem / 3, heightlistitem / 3);
            icuserparams.addRule(RelativeLayout.CENTER_VERTICAL);
            icuserparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            icuserparams.setMargins(0, 0, 0, 0);
            icUser.setPadding(0, 0, 0, 0);
            icUser.setLayoutParams(icuserparams);
            icUser.setImageBitmap(b_User);
            itemlistuser.addView(icUser);

            //ip_user
            mEdtUserName = new EditText(mContext);
            RelativeLayout.LayoutParams ipuserparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ipuserparams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The field fills the rest of the row to the right of the icon; the icon's id must be
            // set before this rule reads it.
            ipuserparams.addRule(RelativeLayout.RIGHT_OF, icUser.getId());
            ipuserparams.setMargins(0, 0, 0, 0);
            mEdtUserName.setLayoutParams(ipuserparams);
            mEdtUserName.setPadding(padHorizontal / 3, 0, 0, 0);
            mEdtUserName.setHint(mContext.getResources().getString(R.string.lbl_id));
            mEdtUserName.setHintTextColor(Color.parseColor(GameConstant.color_black));
            mEdtUserName.setSingleLine(true);
            mEdtUserName.setBackgroundColor(Color.TRANSPARENT);
            mEdtUserName.setTextColor(Color.parseColor(GameConstant.color_black));
            mEdtUserName.setTextSize(17);
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to a full-screen edit box
            // in landscape, so the dialog stays visible while typing.
            mEdtUserName.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            itemlistuser.addView(mEdtUserName);

            //line
            View viewline = new View(mContext);
            RelativeLayout.LayoutParams linelistParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, dp01);
            // A 1 dp line pinned to the bottom of the row acts as the field's underline, since the
            // EditText background is transparent.
            linelistParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewline.setLayoutParams(linelistParams);
            viewline.setBackgroundColor(Color.parseColor(GameConstant.color_black));
            itemlistuser.addView(viewline);

            //password
            RelativeLayout itemlistpass = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams paramlistpass = new RelativeLayout.LayoutParams(dialogWidth, heightlistitem - itemMargin);
            // Top margin of itemMargin separates this row from the one above.
            paramlistpass.setMargins(0, itemMargin, 0, 0);
            itemlistpass.setPadding(padHorizontal, 0, padHorizontal, 0);
            itemlistpass.setLayoutParams(paramlistpass);
            inputLayout.addView(itemlistpass);

            Bitmap b_pass;
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_pass.png")) {
                b_pass = BitmapFactory.decodeStream(is);
            }
            if (b_pass == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_pass.png")) {
                    b_pass = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_pass == null) {
                b_pass = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gss_ic_pass);
            }
            ImageView icPass = new ImageView(mContext);
            icPass.setId(101);
            RelativeLayout.LayoutParams icpassparams = new RelativeLayout.LayoutParams(heightlistitem / 3, heightlistitem / 3);
            icpassparams.addRule(RelativeLayout.CENTER_VERTICAL);
            icpassparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            icpassparams.setMargins(0, 0, 0, 0);
            icPass.setPadding(0, 0, 0, 0);
            icPass.setLayoutParams(icpassparams);
            icPass.setImageBitmap(b_pass);
            itemlistpass.addView(icPass);

            //password eye icons
            Bitmap b_eye;
            // Two bitmaps are loaded for the eye icon, a normal one and a focus one, with the same
            // three-step fallback as the other icons.
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_eye.png")) {
                b_eye = BitmapFactory.decodeStream(is);
            }
            if (b_eye == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_eye.png")) {
                    b_eye = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_eye == null) {
                b_eye = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.gss_ic_eye);
            }
            Bitmap b_eye_focus;
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_eye_focus.png")) {
                b_eye_focus = BitmapFactory.decodeStream(is);
            }
            if (b_eye_focus == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_eye_focus.png")) {
                    b_eye_focus = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_eye_focus == null) {
                b_eye_focus = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.gss_ic_eye_focus);
            }

            //ICON PASS
            icEyePassword = new ImageView(mContext);
            // Id 2 is what onClick maps to toggling visibility of the new password.
            icEyePassword.setId(2);
            RelativeLayout.LayoutParams icaccParams = new RelativeLayout.LayoutParams(heightlistitem / 3, heightlistitem / 3);
            icaccParams.addRule(RelativeLayout.CENTER_VERTICAL);
            icaccParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            icaccParams.setMargins(0, 0, 0, 0);
            icEyePassword.setPadding(0, 0, 0, 0);
            icEyePassword.setLayoutParams(icaccParams);
            // Both eye bitmaps go into one selector drawable from
            // GameCommont.makeDrawableSelector; onClick flips this view's selected state as the
            // field switches between hidden and visible text.
            icEyePassword.setImageDrawable(GameCommont.makeDrawableSelector(GameUtils.toDrawable(mContext, b_eye), GameUtils.toDrawable(mContext, b_eye_focus)));
            icEyePassword.setOnClickListener(DialogForgotPass.this);
            itemlistpass.addView(icEyePassword);

            //ip_pass
            mEdtPassword = new EditText(mContext);
            // Gives the password field its own id, distinct from the icon ids it is positioned
            // against.
            mEdtPassword.setId(102);
            RelativeLayout.LayoutParams ippassparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ippassparams.addRule(RelativeLayout.CENTER_VERTICAL);
            ippassparams.addRule(RelativeLayout.RIGHT_OF, icPass.getId());
            // Placing the field between the lock icon and the eye icon keeps long input from
            // running under the eye; the eye's id is set earlier so getId returns 2 here.
            ippassparams.addRule(RelativeLayout.LEFT_OF, icEyePassword.getId());
            ippassparams.setMargins(0, 0, 0, 0);
            mEdtPassword.setLayoutParams(ippassparams);
            mEdtPassword.setPadding(padHorizontal / 3, 0, 0, 0);
            mEdtPassword.setHint(mContext.getResources().getString(R.string.lbl_password_new));
            mEdtPassword.setHintTextColor(Color.parseColor(GameConstant.color_black));
            mEdtPassword.setSingleLine(true);
            mEdtPassword.setBackgroundColor(Color.TRANSPARENT);
            mEdtPassword.setTextColor(Color.parseColor(GameConstant.color_black));
            mEdtPassword.setTextSize(17);
            // Starts hidden; onClick swaps between this and the visible-password variation.
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEdtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            itemlistpass.addView(mEdtPassword);

            //line
            View viewlinePass = new View(mContext);
            RelativeLayout.LayoutParams linePassParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, dp01);
            linePassParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewlinePass.setLayoutParams(linePassParams);
            viewlinePass.setBackgroundColor(Color.parseColor(GameConstant.color_black));
            itemlistpass.addView(viewlinePass);

            //password confirm
            RelativeLayout itemlistpassconfirm = new RelativeLayout(mContext);
            // Same geometry as the password row: row height heightlistitem minus itemMargin with
            // itemMargin above it.
            RelativeLayout.LayoutParams paramlistpassconfirm = new RelativeLayout.LayoutParams(dialogWidth, heightlistitem - itemMargin);
            paramlistpassconfirm.setMargins(0, itemMargin, 0, 0);
            itemlistpassconfirm.setPadding(padHorizontal, 0, padHorizontal, 0);
            itemlistpassconfirm.setLayoutParams(paramlistpassconfirm);
            inputLayout.addView(itemlistpassconfirm);

            Bitmap b_passconfirm;
            // The confirm row decodes its own copies of the lock and eye bitmaps through the same
            // fallback chain rather than reusing the ones loaded for the password row.
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_pass.png")) {
                b_passconfirm = BitmapFactory.decodeStream(is);
            }
            if (b_passconfirm == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_pass.png")) {
                    b_passconfirm = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_passconfirm == null) {
                b_passconfirm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gss_ic_pass);
            }
            ImageView icPassconfirm = new ImageView(mContext);
            icPassconfirm.setId(103);
            RelativeLayout.LayoutParams icpassconfirmparams = new RelativeLayout.LayoutParams(heightlistitem / 3, heightlistitem / 3);
            icpassconfirmparams.addRule(RelativeLayout.CENTER_VERTICAL);
            icpassconfirmparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            icpassconfirmparams.setMargins(0, 0, 0, 0);
            icPassconfirm.setPadding(0, 0, 0, 0);
            icPassconfirm.setLayoutParams(icpassconfirmparams);
            icPassconfirm.setImageBitmap(b_passconfirm);
            itemlistpassconfirm.addView(icPassconfirm);

            //password confirm eye icons
            Bitmap b_eyeconfirm;
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_eye.png")) {
                b_eyeconfirm = BitmapFactory.decodeStream(is);
            }
            if (b_eyeconfirm == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_eye.png")) {
                    b_eyeconfirm = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_eyeconfirm == null) {
                b_eyeconfirm = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.gss_ic_eye);
            }
            Bitmap b_eye_focusconfirm;
            try (InputStream is = this.getClass().getResourceAsStream("icons/gss_ic_eye_focus.png")) {
                b_eye_focusconfirm = BitmapFactory.decodeStream(is);
            }
            if (b_eye_focusconfirm == null) {
                try (InputStream is = getContext().getAssets().open("gss_ic_eye_focus.png")) {
                    b_eye_focusconfirm = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (b_eye_focusconfirm == null) {
                b_eye_focusconfirm = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.gss_ic_eye_focus);
            }

            //ICON PASS CONFIRM
            icEyePasswordConfirm = new ImageView(mContext);
            // Id 3 is what onClick maps to toggling visibility of the confirmation field.
            icEyePasswordConfirm.setId(3);
            RelativeLayout.LayoutParams icaccconfirmParams = new RelativeLayout.LayoutParams(heightlistitem / 3, heightlistitem / 3);
            icaccconfirmParams.addRule(RelativeLayout.CENTER_VERTICAL);
            icaccconfirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            icaccconfirmParams.setMargins(0, 0, 0, 0);
            icEyePasswordConfirm.setPadding(0, 0, 0, 0);
            icEyePasswordConfirm.setLayoutParams(icaccconfirmParams);
            icEyePasswordConfirm.setImageDrawable(GameCommont.makeDrawableSelector(GameUtils.toDrawable(mContext, b_eyeconfirm), GameUtils.toDrawable(mContext, b_eye_focusconfirm)));
            icEyePasswordConfirm.setOnClickListener(DialogForgotPass.this);
            itemlistpassconfirm.addView(icEyePasswordConfirm);

            //ip_pass confirm
            mEdtPasswordConfirm = new EditText(mContext);
            mEdtPasswordConfirm.setId(104);
            RelativeLayout.LayoutParams ippassconfirmparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ippassconfirmparams.addRule(RelativeLayout.CENTER_VERTICAL);
            ippassconfirmparams.addRule(RelativeLayout.RIGHT_OF, icPassconfirm.getId());
            // Same placement as the password field, between this row's lock icon and its eye icon.
            ippassconfirmparams.addRule(RelativeLayout.LEFT_OF, icEyePasswordConfirm.getId());
            ippassconfirmparams.setMargins(0, 0, 0, 0);
            mEdtPasswordConfirm.setLayoutParams(ippassconfirmparams);
            mEdtPasswordConfirm.setPadding(padHorizontal / 3, 0, 0, 0);
            mEdtPasswordConfirm.setHint(mContext.getResources().getString(R.string.lbl_password_confirm));
            mEdtPasswordConfirm.setHintTextColor(Color.parseColor(GameConstant.color_black));
            mEdtPasswordConfirm.setSingleLine(true);
            mEdtPasswordConfirm.setBackgroundColor(Color.TRANSPARENT);
            mEdtPasswordConfirm.setTextColor(Color.parseColor(GameConstant.color_black));
            mEdtPasswordConfirm.setTextSize(17);
            mEdtPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEdtPasswordConfirm.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            itemlistpassconfirm.addView(mEdtPasswordConfirm);

            //line
            View viewlinepassconfirm = new View(mContext);
            RelativeLayout.LayoutParams linePassConfirmParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, dp01);
            linePassConfirmParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewlinepassconfirm.setLayoutParams(linePassConfirmParams);
            viewlinepassconfirm.setBackgroundColor(Color.parseColor(GameConstant.color_black));
            itemlistpassconfirm.addView(viewlinepassconfirm);

            //btnenter
            int btnWidth = dialogWidth - (padHorizontal * 2);
            int btnHeight = heightlistitem - itemMargin;
            LinearLayout btnLayout = new LinearLayout(mContext);
            // The button section is 2.5 row units tall with the button centered in it, e.g. 170 *
            // 2.5 = 425 px.
            LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(dialogWidth, (int) (heightlistitem * 2.5));
            btnLayoutParams.setMargins(0, 0, 0, 0);
            btnLayout.setLayoutParams(btnLayoutParams);
            btnLayout.setPadding(0, 0, 0, 0);
            btnLayout.setGravity(Gravity.CENTER);
            btnLayout.setOrientation(LinearLayout.VERTICAL);
            mRecoveryPasswordLayout.addView(btnLayout);

            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setShape(GradientDrawable.RECTANGLE);
            buttonDrawable.setStroke(0, Color.parseColor(GameConstant.color_border));
            // A corner radius of half the button height makes the ends fully rounded, e.g. height
            // 136 gives radius 68.
            buttonDrawable.setCornerRadius(btnHeight / 2);
            buttonDrawable.setColor(Color.parseColor(GameConstant.color_black));

            Button btnSubmit = new Button(mContext);
            // Id 4 is what onClick maps to submitting the request.
            btnSubmit.setId(4);
            LinearLayout.LayoutParams btnSubmitParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            btnSubmitParams.setMargins(0, 0, 0, 0);
            btnSubmit.setPadding(0, 0, 0, 0);
            btnSubmit.setLayoutParams(btnSubmitParams);
            // The same drawable is given for both states, so the button looks the same when
            // pressed.
            btnSubmit.setBackground(GameCommont.makeDrawableSelector(buttonDrawable, buttonDrawable));
            btnSubmit.setText(mContext.getResources().getString(R.string.lbl_submit));
            // Clearing the transformation method shows the label as written instead of the
            // button's default all-caps style.
            btnSubmit.setTransformationMethod(null);
            btnSubmit.setTextSize(17);
            btnSubmit.setTypeface(null, Typeface.NORMAL);
            btnSubmit.setTextColor(Color.parseColor(GameConstant.color_white));
            btnSubmit.setOnClickListener(this);
            btnLayout.addView(btnSubmit);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Dispatches by view id: 1 opens the login dialog and closes this one, 2 and 3 toggle password
     * visibility, 4 submits; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                // The login dialog is shown before this one is dismissed, so there is always a
                // dialog on screen.
                DialogLoginID dialogLoginID = new DialogLoginID(mContext, iGosuOauthListener);
                dialogLoginID.show();
                this.dismiss();
                break;
            case 2: // show password
                // The selected state doubles as the visibility flag: selected means the text is
                // shown.
                icEyePassword.setSelected(!icEyePassword.isSelected());
                if (!icEyePassword.isSelected()) {
                    mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                mEdtPassword.setSelection(mEdtPassword.getText().length());
                break;
            case 3: // show repassword
                icEyePasswordConfirm.setSelected(!icEyePasswordConfirm.isSelected());
                if (!icEyePasswordConfirm.isSelected()) {
                    mEdtPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEdtPasswordConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                mEdtPasswordConfirm.setSelection(mEdtPasswordConfirm.getText().length());
                break;
            case 4:
                callRecoveryPassword();
                break;
        }
    }

    /**
     * Validates the trimmed input in a fixed order and stops at the first failure with an error
     * dialog; only when every check passes is the password hashed and the request sent.
     */
    private void callRecoveryPassword() {
        // Trimming means leading or trailing spaces are neither counted in the length checks nor
        // sent.
        username = mEdtUserName.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        password_confirm = mEdtPasswordConfirm.getText().toString().trim();

        // Usernames shorter than 6 characters are rejected before the character check, so an empty
        // username always gets this message.
        if (username.length() < 6) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_content_8));
            return;
        }

        // Only ASCII letters, digits and underscore are allowed; e.g. user.name fails here.
        if (!username.matches("[a-zA-Z_0-9]*")) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_content_9));
            return;
        }

        // The minimum password length is 8 characters after trimming.
        if (password.length() < 8) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_content_10));
            return;
        }


        // Comparison is exact and case-sensitive, and because the length check runs first only
        // entries of eight or more characters can match here, e.g. 12345678 or password.
        List<String> listBadPass = Arrays.asList("123456", "1234567", "12345678", "123456789", "1234567890", "654321", "7654321", "87654321", "987654321", "0987654321", "abcdef", "qwerty", "abc123", "abc123456", "abcd123", "abcd1234", "password", "matkhau");
        if (listBadPass.contains(password)) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_content_11));
            return;
        }

        // Both values were trimmed, so they match even if only one had trailing spaces.
        if (!password.equals(password_confirm)) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(R.string.txt_error_content_29));
            return;
        }

        // Only the output of GameUtils.MD5 is put in the request, never the plain password.
        String sign_MD5_password = "";
        try {
            sign_MD5_password = GameUtils.MD5(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    // Builds the request from the username and hashed password plus identifiers from GameConstant
    // and GameUtils; setSignature is derived from the context and the username.
    MobileGateway.RecoveryPasswordRequest_Request request = MobileGateway.RecoveryPasswordRequest_Request.newBuilder()
            .setUserName(username)
            .setClientID(GameConstant.client_id)
            .setDeviceID(GameUtils.getDeviceId(mContext))
            .setGameID(GameConstant.game_id)
            .setApkSignature(GameUtils.checkSumSignature(mContext))
            .setNewPassword(sign_MD5_password)
            .setAppToken(GameUtils.getTokenFirebase(mContext))
            .setChangeBy(GameConstant.otp_type)
            .setSignature(GameUtils.getSignatureMD5(mContext, username))
            .build();


    // Starts the request through an anonymous RequestService subclass; the result arrives in
    // onSuccessResponse, which reads the username field set above.
    new RequestService(mContext, request, RequestMethod.RecoveryPasswordRequest, true, true) {
        @Override
        public void onSuccessResponse(Object message) {
            // The message is cast to the response type matching
            // RequestMethod.RecoveryPasswordRequest.
            MobileGateway.RecoveryPasswordRequest_Response response = (MobileGateway.RecoveryPasswordRequest_Response) message;
            if (GameSDK.LOG_TAG) {
                Log.d(GameConstant.SDK_TAG, "onRecoveryPassword:" + response.toString());
            }
            // On 200 the username is kept in GameConstant and saved, then DialogActiveAccount is
            // opened with the transaction id from the response so the OTP step can continue the
            // same recovery.
            if (response.getReturnCode() == ResponseStatus.STATUS_200) {
                //request OK --> show input OTP
                GameConstant.username = username;
                GameUtils.saveUsername(mContext, username);
                DialogActiveAccount dialogActiveAccount = new DialogActiveAccount(mContext, iGosuOauthListener, response.getTransactionID(), GameOtpType.REVOVERY_PASSWORD_OPT);
                dialogActiveAccount.show();
                // Dismissed only after the OTP dialog is shown; on every other return code this
                // dialog stays open so the user can correct the input and retry.
                DialogForgotPass.this.dismiss();
            } else if (response.getReturnCode() == ResponseStatus.STATUS_201) {
                GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_26));
            } else if (response.getReturnCode() == ResponseStatus.STATUS_202) {
                GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_30));
            } else if (response.getReturnCode() == ResponseStatus.STATUS_500) {
                // For 500 and for any unlisted code the numeric return code is inserted into the
                // message, e.g. a code of 503 falls through to the last branch and is shown in it.
                GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_500, response.getReturnCode() + ""));
            } else {
                GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_error), mContext.getResources().getString(R.string.txt_error_content_501, response.getReturnCode() + ""));
            }
        }
        @Override
        public void onResponseError() {

        }
    };
    }

}
