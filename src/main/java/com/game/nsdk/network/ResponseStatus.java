package com.game.nsdk.network;

/**
 * Return codes of the gateway's replies.
 */
public class ResponseStatus {
    public static final int STATUS_200 = 200;
    public static final int STATUS_201 = 201;
    public static final int STATUS_202 = 202;
    public static final int STATUS_203 = 203;
    public static final int STATUS_204 = 204;
    public static final int STATUS_207 = 207;
    public static final int STATUS_500 = 500;
}
