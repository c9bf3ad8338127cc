package com.game.nsdk.object;

public class GameItemIAPObject {
    private String mProductID;
    private String mProductName;
    private String mCurrencyUnit;
    private String mAmount;
    private String mServerID;
    private String mCharacterID;
    private String mExtraInfo;

    public GameItemIAPObject(String productID, String productName, String currencyUnit, String amount,
                             String serverID, String characterID, String extraInfo) {
        mProductID = productID;
        mProductName = productName;
        mCurrencyUnit = currencyUnit;
        mAmount = amount;
        mServerID = serverID;
        mCharacterID = characterID;
        mExtraInfo = extraInfo;
    }

    public String getmProductID() {
        return mProductID;
    }

    public String getmProductName() {
        return mProductName;
    }

    public String getmCurrencyUnit() {
        return mCurrencyUnit;
    }

    public String getmAmount() {
        return mAmount;
    }

    public String getmServerID() {
        return mServerID;
    }

    public String getmCharacterID() {
        return mCharacterID;
    }

    public String getmExtraInfo() {
        return mExtraInfo;
    }
}
