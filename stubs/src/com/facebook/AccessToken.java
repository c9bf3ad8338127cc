// Stand-in for Facebook's AccessToken (login service): the signed-in user's token and the
// account data that the login result carried; one current token per process.
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;

    final String token;
    final String userId;
    final String name;
    final String email;
    final String tokenForBusiness;

    AccessToken(String token, String userId, String name, String email, String tokenForBusiness) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.tokenForBusiness = tokenForBusiness;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Keeps the token in memory only; Facebook's SDK also caches it across launches.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
