/*
 * Mutable static fields that the SDK's classes read and write directly, with no locking and
 * nothing saved by this class itself.
 */
package com.game.nsdk.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's shared state: the client's settings, the init data the gateway sends, the logged-in
 * user and the dialogs' sizes and colours.
 */
public class GameConstant {
    /**
     * Tag passed to Log.d by the SDK's debug logging.
     */
    public static final String SDK_TAG = "GameSDK";
    public static final String sdk_version = "1.0.0";
    public static final String platform = "android";
    public static final int SIGNIN_GG_RQ_CODE = 9001;
    public static final String id_play_now_en = " guest";

    // host:port of the gateway, from the host app's "gosu_gateway" meta-data
    public static String gateway = "";
    public static String client_id = "";
    public static String channel = "";
    public static String sdk_signature = "";
    public static String hashkey_initiap = "";

    // filled from the gateway's init data
    public static String game_id = "";
    public static String secretkey = "";
    public static String af_dev_key = "";
    public static String sdk_language = "";
    public static String termpage = "";
    public static String partner_id = "";
    public static String PriceType = "";
    public static String policypage = "";
    public static String iap_base64 = "";
    public static String ggservice_email = "";
    public static List<String> iap_product_ids = new ArrayList<>();

    // the logged-in user
    public static String username = "";
    public static String email = "";
    public static String response_userid = "";
    /**
     * Cleared by a successful account link, which also saves it through GameUtils.
     */
    public static boolean isGuest = false;
    // 1: the OTP is sent by e-mail
    public static int otp_type = 1;

    /**
     * Read by DialogInput.SwitchScreen when a dialog is constructed, so the dialog's size comes
     * from whatever they hold at that moment.
     */
    public static int sizeWidth = 0;
    public static int sizeHeight = 0;

    /**
     * These strings go to Color.parseColor, so they must stay in a form it accepts, such as
     * #RRGGBB.
     */
    public static String color_bg = "#FFFFFF";
    public static String color_border = "#CCCCCC";
    public static String color_black = "#222222";
    public static String color_white = "#FFFFFF";
    public static String color_gray = "#777777";
    public static String color_yellow = "#E99215";
    public static String color_facebook = "#3B5998";
    public static String color_google = "#DB4437";
}
