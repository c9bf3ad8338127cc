/*
 * Builds, entirely in code, the square rounded dialog that the ID and password input screens
 * share, and keeps the soft keyboard and the back key in check for them. The constructor sizes the
 * dialog from the screen size held in GameConstant, builds the root and its content column, then
 * calls the subclass's initLayout, which stacks its rows from the helpers here in top-to-bottom
 * order. Every clickable view built here reports to the subclass's single onClick, which tells
 * them apart by the numeric ids set here: back 1, eye 2, text button 3, submit 4. The subclass
 * then reads mEdtUserName and mEdtPassword, validates them with checkIdAndPassword and flips
 * masking with togglePassword.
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
import com.game.nsdk.utils.GameCommont;
import com.game.nsdk.utils.GameConstant;
import com.game.nsdk.utils.GameUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * What the input dialogs built in code (DialogLoginID, DialogActiveAccount, DialogLinkID) share:
 * the window, the rounded root, the title with its back button (id 1), the rows of icon, field,
 * eye and line, the black rounded submit button (id 4) and the text button under it (id 3).
 */
abstract class DialogInput extends Dialog implements View.OnClickListener {
    /**
     * mDialog is the rounded root given to setContentView, and mLayout is the vertical column
     * inside it that every helper adds its rows to. Both are sized dialogWidth by dialogHeight.
     */
    protected LinearLayout mDialog, mLayout;
    protected Context mContext;
    /**
     * Passed on unchanged to the dialogs the subclasses open next, and to the profile call after a
     * successful request.
     */
    protected IGameOauthListener iGosuOauthListener;

    /**
     * Set by addIdAndPasswordRows. They stay null if a subclass's initLayout never calls it, and
     * the subclasses' onClick handlers read them.
     */
    protected EditText mEdtUserName, mEdtPassword;
    protected ImageView icEyePassword;

    /**
     * Set by SwitchScreen before any view is built. The helpers take every width from dialogWidth,
     * and the subclasses take their item heights from dialogHeight.
     */
    protected int dialogWidth;
    protected int dialogHeight;

    /**
     * Hides the soft keyboard when a touch made while a field had focus is released outside that
     * field's bounds.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is read before dispatch, because the touch itself may move focus to another view.
        View v = getCurrentFocus();
        // The event is always dispatched first and its result returned unchanged, so hiding the
        // keyboard never swallows the tap.
        boolean ret = super.dispatchTouchEvent(event);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the touch's screen coordinates into the field's parent space, the same
            // space as getLeft and getRight. Example: a field with left 40 and right 340 sits at
            // screen x 100; a release at raw x 500 gives 500 + 40 - 100 = 440, which is at or past
            // 340, so the keyboard is hidden.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];
            // Only the release counts, so pressing or dragging outside the field does nothing
            // until the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                // The keyboard is hidden through the window token of whatever holds focus after
                // dispatch.
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * The steps run in a fixed order. The title feature is removed before any content is set, and
     * the size is computed before createDialog reads it. The whole tree, including the subclass's
     * rows, is finished before setContentView attaches it.
     */
    DialogInput(Context context, IGameOauthListener listener) {
        super(context);
        this.mContext = context;
        this.iGosuOauthListener = listener;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background, so that only the rounded, bordered root built in
        // createDialog shows.
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        colorDrawable.setAlpha(0);
        getWindow().setBackgroundDrawable(colorDrawable);
        // Reads the screen size held in GameConstant at this moment. A later change to it does not
        // resize a dialog that is already built.
        SwitchScreen(GameConstant.sizeWidth, GameConstant.sizeHeight);
        createDialog();
        setContentView(mDialog);

        // Consumes the release of the back key, so the system back key never closes the dialog.
        // Together with setCanceledOnTouchOutside(false), the user leaves only through the
        // dialog's own buttons.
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

    /**
     * Derives a square dialog size from the screen size. On a tablet it is half the shorter side
     * plus 60dp. On a phone it is the width less 60 pixels when the screen is narrower than it is
     * tall, otherwise the height less 80. Example: a 1080 by 1920 phone gives 1020, and a 1920 by
     * 1080 one gives 1000.
     */
    public void SwitchScreen(int sizeWidth, int sizeHeight) {
        if (GameUtils.isTablet(mContext)) {
            dialogWidth = Math.min(sizeWidth, sizeHeight) / 2 + (int) GameCommont.convertDpToPixel(60, mContext);
        } else {
            if (sizeWidth < sizeHeight) {
                dialogWidth = sizeWidth - 60;
            } else {
                dialogWidth = sizeHeight - 80;
            }
        }
        // The height always equals the width, so the dialog is square.
        dialogHeight = dialogWidth;
    }

    /**
     * Builds the root and the content column, then hands over to the subclass's initLayout. An
     * IOException from it is only printed, and the rows added before it stay in place.
     */
    public void createDialog() {
        int versionSDK = Build.VERSION.SDK_INT;
        // layout root
        mDialog = new LinearLayout(mContext);
        GradientDrawable dialogGradient = new GradientDrawable();
        dialogGradient.setShape(GradientDrawable.RECTANGLE);
        // A 1px border and 5dp corners. The colours are strings from GameConstant read by
        // Color.parseColor, which throws on a malformed one.
        dialogGradient.setStroke(1, Color.parseColor(GameConstant.color_border));
        dialogGradient.setCornerRadius(GameCommont.convertDpToPixel(5, mContext));
        dialogGradient.setColor(Color.parseColor(GameConstant.color_bg));
        mDialog.setOrientation(LinearLayout.VERTICAL);
        mDialog.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        mDialog.setLayoutParams(params);
        // setBackground exists only from API 16 (JELLY_BEAN), so older versions take the same
        // drawable through setBackgroundDrawable.
        if (versionSDK < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mDialog.setBackgroundDrawable(dialogGradient);
        } else {
            mDialog.setBackground(dialogGradient);
        }

        //layout view
        mLayout = new LinearLayout(mContext);
        // The column has the same size as the root, so the rows added to it share the root's full
        // width and square height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        layoutParams.setMargins(0, 0, 0, 0);
        mLayout.setLayoutParams(layoutParams);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mDialog.addView(mLayout);

        try {
            initLayout();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the dialog's own rows into mLayout. It runs inside this constructor, before the
     * subclass's own fields are set, so it must not read them.
     */
    protected abstract void initLayout() throws IOException;

    /**
     * Looks in three places and returns the first image that decodes. It tries a class resource
     * icons/<name>, resolved against the runtime class's package, then an asset with the same
     * name, then the drawable resId. Every caller passes a drawable that matches the name, so that
     * drawable is the fallback.
     */
    protected Bitmap loadIcon(String name, int resId) throws IOException {
        Bitmap b;
        // try-with-resources skips closing a null resource, so a missing class resource falls
        // through to the next source. An IOException while closing leaves the method, which is why
        // it declares IOException.
        try (InputStream is = this.getClass().getResourceAsStream("icons/" + name)) {
            b = BitmapFactory.decodeStream(is);
        }
        if (b == null) {
            // A missing asset makes open throw; that exception is printed and the search moves on
            // to the drawable.
            try (InputStream is = getContext().getAssets().open(name)) {
                b = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (b == null) {
            b = BitmapFactory.decodeResource(getContext().getResources(), resId);
        }
        return b;
    }

    /**
     * Adds the title strip, heightbox high across the full width. The title text is centred, and
     * on the left sits a square back button (id 1), heightbox on a side and inset by itemMargin on
     * every side.
     */
    protected void addTitle(int titleRes, int heightbox, int itemMargin) throws IOException {
        RelativeLayout relativeLayouttitle = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams paramstitle = new RelativeLayout.LayoutParams(dialogWidth, heightbox);
        paramstitle.setMargins(0, 0, 0, 0);
        relativeLayouttitle.setLayoutParams(paramstitle);
        mLayout.addView(relativeLayouttitle);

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
        btnbackParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        btnBack.setLayoutParams(btnbackParams);
        // CENTER draws the bitmap at its own size without scaling, so an image larger than the
        // button is cropped rather than shrunk.
        btnBack.setScaleType(ScaleType.CENTER);
        btnBack.setAdjustViewBounds(true);
        btnBack.setImageBitmap(b_back);
        btnBack.setBackgroundColor(Color.TRANSPARENT);
        // The back button reports to the subclass's onClick, which opens the previous screen for
        // id 1.
        btnBack.setOnClickListener(DialogInput.this);
        relativeLayouttitle.addView(btnBack);
    }

    /**
     * Adds one row of the given height across the full dialog width to parent, and returns it so
     * an icon, field, eye and line can be placed in it. The horizontal padding insets everything
     * inside the row, and paddingTop pushes its content down without changing the row's height.
     */
    protected RelativeLayout addRow(LinearLayout parent, int height, int marginTop, int paddingTop, int padHorizontal) {
        RelativeLayout row = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams paramrow = new RelativeLayout.LayoutParams(dialogWidth, height);
        paramrow.setMargins(0, marginTop, 0, 0);
        row.setPadding(padHorizontal, paddingTop, padHorizontal, 0);
        row.setLayoutParams(paramrow);
        parent.addView(row);
        return row;
    }

    /**
     * The id is set so that addEditText can place a field to its right. The icon is a square of
     * size pixels, vertically centred at the row's left padding.
     */
    protected ImageView addIcon(RelativeLayout row, String name, int resId, int id, int size) throws IOException {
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

    /**
     * Builds the eye toggle at the row's right edge from the normal and focus images, combined by
     * GameCommont.makeDrawableSelector. Its id is what the subclass's onClick switches on to pick
     * which password field to toggle.
     */
    protected ImageView addEye(RelativeLayout row, int id, int size) throws IOException {
        Bitmap b_eye = loadIcon("gss_ic_eye.png", R.drawable.gss_ic_eye);
        Bitmap b_eye_focus = loadIcon("gss_ic_eye_focus.png", R.drawable.gss_ic_eye_focus);
        ImageView icEye = new ImageView(mContext);
        icEye.setId(id);
        RelativeLayout.LayoutParams iceyeParams = new RelativeLayout.LayoutParams(size, size);
        iceyeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iceyeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iceyeParams.setMargins(0, 0, 0, 0);
        icEye.setPadding(0, 0, 0, 0);
        icEye.setLayoutParams(iceyeParams);
        icEye.setImageDrawable(GameCommont.makeDrawableSelector(GameUtils.toDrawable(mContext, b_eye), GameUtils.toDrawable(mContext, b_eye_focus)));
        icEye.setOnClickListener(DialogInput.this);
        row.addView(icEye);
        return icEye;
    }

    /**
     * Adds a field that fills the row between left and right, since the RIGHT_OF and LEFT_OF rules
     * narrow MATCH_PARENT. left must be non-null and have its id set. With right null, the field
     * runs to the row's right padding.
     */
    protected EditText addEditText(RelativeLayout row, int id, View left, View right, int hintRes, int paddingLeft) {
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
        // The left padding leaves a gap between the icon and the text.
        editText.setPadding(paddingLeft, 0, 0, 0);
        editText.setHint(mContext.getResources().getString(hintRes));
        editText.setHintTextColor(Color.parseColor(GameConstant.color_black));
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.parseColor(GameConstant.color_black));
        editText.setTextSize(17);
        // A Done key on the keyboard, and no full-screen extracted editor in landscape, so the
        // dialog stays visible while typing.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        row.addView(editText);
        return editText;
    }

    /**
     * The column of input rows (rows items high) with the ID row (icon 100, field 105) and the
     * password row (icon 101, eye 2, field 102) in it; returns the column for more rows.
     */
    protected LinearLayout addIdAndPasswordRows(int rows, int itemheight, int itemMargin, int padHorizontal) throws IOException {
        //input fields
        LinearLayout inputLayout = new LinearLayout(mContext);
        // The column is rows item heights tall, so a caller that adds rows of its own must count
        // them in rows. The 20 top margin is in raw pixels. Example with itemheight 170 and
        // itemMargin 34: two rows give a 340 column, holding an ID row 136 high with 34 of top
        // padding and a password row 136 high after a 34 margin, 306 in all.
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(dialogWidth, itemheight * rows);
        inputLayoutParams.setMargins(0, 20, 0, 0);
        inputLayout.setLayoutParams(inputLayoutParams);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setGravity(Gravity.CENTER);
        mLayout.addView(inputLayout);

        int heightlistitem = itemheight;

        //username
        RelativeLayout itemlistuser = addRow(inputLayout, heightlistitem - itemMargin, 0, itemMargin, padHorizontal);
        // Icons and eyes are a third of an item: 56px when itemheight is 170. The icon's id 100
        // lets field 105 be placed to its right.
        ImageView icUser = addIcon(itemlistuser, "gss_ic_user.png", R.drawable.gss_ic_user, 100, heightlistitem / 3);
        mEdtUserName = addEditText(itemlistuser, 105, icUser, null, R.string.lbl_id, padHorizontal / 3);
        addLine(itemlistuser);

        //password
        RelativeLayout itemlistpass = addRow(inputLayout, heightlistitem - itemMargin, itemMargin, 0, padHorizontal);
        ImageView icPass = addIcon(itemlistpass, "gss_ic_pass.png", R.drawable.gss_ic_pass, 101, heightlistitem / 3);
        icEyePassword = addEye(itemlistpass, 2, heightlistitem / 3);
        // The field sits between its icon (101) and the eye (2). Both are built first, so their
        // ids exist for the RIGHT_OF and LEFT_OF rules.
        mEdtPassword = addEditText(itemlistpass, 102, icPass, icEyePassword, R.string.lbl_password, padHorizontal / 3);
        // The field starts masked, matching the eye's initial unselected state that togglePassword
        // reads.
        mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addLine(itemlistpass);
        return inputLayout;
    }

    /**
     * Draws a 1dp line along the row's bottom as the field's underline. It spans the row inside
     * the row's horizontal padding.
     */
    protected void addLine(RelativeLayout row) {
        View viewline = new View(mContext);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) GameCommont.convertDpToPixel(1, mContext));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewline.setLayoutParams(lineParams);
        viewline.setBackgroundColor(Color.parseColor(GameConstant.color_black));
        row.addView(viewline);
    }

    /** Adds the button area with the black rounded submit button (id 4) and returns the area. */
    protected LinearLayout addSubmitButton(int textRes, int heightlistitem, int itemMargin, int padHorizontal) {
        // The button spans the dialog less the padding on both sides, and is one item less
        // itemMargin high. The area around it is 2.5 items high, with the button centred. Example:
        // dialogWidth 1020, padding 90, itemheight 170 and itemMargin 34 give an 840 by 136 button
        // in a 425-high area.
        int btnWidth = dialogWidth - (padHorizontal * 2);
        int btnHeight = heightlistitem - itemMargin;
        LinearLayout btnLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(dialogWidth, (int) (heightlistitem * 2.5));
        btnLayoutParams.setMargins(0, 0, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParams);
        btnLayout.setPadding(0, 0, 0, 0);
        btnLayout.setGravity(Gravity.CENTER);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(btnLayout);

        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setShape(GradientDrawable.RECTANGLE);
        buttonDrawable.setStroke(0, Color.parseColor(GameConstant.color_border));
        // A corner radius of half the height gives fully rounded ends: 68 for a button 136 high.
        // The stroke width of 0 leaves it without a border.
        buttonDrawable.setCornerRadius(btnHeight / 2);
        buttonDrawable.setColor(Color.parseColor(GameConstant.color_black));

        Button btnSubmit = new Button(mContext);
        btnSubmit.setId(4);
        LinearLayout.LayoutParams btnSubmitParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
        btnSubmitParams.setMargins(0, 0, 0, 0);
        btnSubmit.setPadding(0, 0, 0, 0);
        btnSubmit.setLayoutParams(btnSubmitParams);
        btnSubmit.setBackground(GameCommont.makeDrawableSelector(buttonDrawable, buttonDrawable));
        btnSubmit.setText(mContext.getResources().getString(textRes));
        // Clears any caps transformation from the theme, so the label shows exactly as it is
        // written in the string resource.
        btnSubmit.setTransformationMethod(null);
        btnSubmit.setTextSize(17);
        btnSubmit.setTypeface(null, Typeface.NORMAL);
        btnSubmit.setTextColor(Color.parseColor(GameConstant.color_white));
        // The submit button reports id 4 to the subclass's onClick.
        btnSubmit.setOnClickListener(this);
        btnLayout.addView(btnSubmit);
        return btnLayout;
    }

    /** Adds the gray text button (id 3) under the submit button. */
    protected void addTextButton(LinearLayout btnLayout, int textRes, int itemMargin) {
        Button btnText = new Button(mContext);
        // Id 3 is shared with DialogLinkID's second eye. Only one of the two is built in a given
        // dialog, and each subclass's onClick gives id 3 its own meaning.
        btnText.setId(3);
        LinearLayout.LayoutParams btnTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the top margin spaces it from the submit button. It wraps its text, and the area's
        // centre gravity places it.
        btnTextParams.setMargins(0, itemMargin, 0, 0);
        btnText.setPadding(0, 0, 0, 0);
        btnText.setLayoutParams(btnTextParams);
        btnText.setBackgroundColor(Color.TRANSPARENT);
        btnText.setText(mContext.getResources().getString(textRes));
        btnText.setTransformationMethod(null);
        btnText.setTextSize(15);
        btnText.setTypeface(null, Typeface.NORMAL);
        btnText.setTextColor(Color.parseColor(GameConstant.color_gray));
        btnText.setOnClickListener(this);
        btnLayout.addView(btnText);
    }

    /** The eye's toggle: shows or hides the password in its field, the cursor at the end. */
    protected void togglePassword(ImageView icEye, EditText edtPassword) {
        // The eye's selected flag is the only record of the field's state: selected means the
        // password is visible, and unselected means it is masked.
        icEye.setSelected(!icEye.isSelected());
        if (!icEye.isSelected()) {
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // After the input type changes, the cursor is put back at the end of the text so typing
        // can continue.
        edtPassword.setSelection(edtPassword.getText().length());
    }


    /**
     * The ID and password rules of DialogForgotPass; a refusal is shown and false returned.
     */
    protected boolean checkIdAndPassword(String username, String password) {
        // Passwords refused even when they are long enough. The match is exact and case-sensitive
        // against the trimmed text that callers pass.
        List<String> listBadPass = Arrays.asList("123456", "1234567", "12345678", "123456789", "1234567890", "654321", "7654321", "87654321", "987654321", "0987654321", "abcdef", "qwerty", "abc123", "abc123456", "abcd123", "abcd1234", "password", "matkhau");
        // 0 means no error. Otherwise it holds the message resource of the first rule broken,
        // checked in this order: ID shorter than 6, ID with a character outside letters, digits
        // and underscore, password shorter than 8, password in the list. Example: ID "ab.cdef"
        // fails the second rule, and ID "player1" with password "12345678" passes the length check
        // but fails the list.
        int error = 0;
        if (username.length() < 6) {
            error = R.string.txt_error_content_8;
        } else if (!username.matches("[a-zA-Z_0-9]*")) {
            error = R.string.txt_error_content_9;
        } else if (password.length() < 8) {
            error = R.string.txt_error_content_10;
        } else if (listBadPass.contains(password)) {
            error = R.string.txt_error_content_11;
        }
        // The refusal is shown here in a confirm dialog, so callers only need to stop on false.
        if (error != 0) {
            GameUtils.showConfirmDialog(mContext, mContext.getResources().getString(R.string.txt_invalid), mContext.getResources().getString(error));
        }
        return error == 0;
    }
}
