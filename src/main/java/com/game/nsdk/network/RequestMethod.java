package com.game.nsdk.network;

/**
 * The gateway rpcs that RequestService can call.
 */
public enum RequestMethod {
    SdkInit,
    Register,
    Login,
    Logout,
    LoginByAccessToken,
    LinkAccount,
    RecoveryPasswordRequest,
    RecoveryPasswordSubmit,
    OpenGameLog,
    InstallGameLog,
    GetProfile,
    ResendOTP,
    RequestActive,
    ActiveAccount,
    IAPInit,
    FinalizeIAP
}
