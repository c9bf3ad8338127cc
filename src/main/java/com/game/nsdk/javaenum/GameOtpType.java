package com.game.nsdk.javaenum;

public enum GameOtpType {
    REVOVERY_PASSWORD_OPT,
    REGISTER_OTP
}
