// Stand-in for Facebook's GraphRequest (login service): the "me" request, answered on the main
// looper from the account data held by the access token it was made with.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        if (accessToken == null) {
            return null;
        }
        String fields = parameters.getString("fields");
        List<String> asked = fields == null ? null : Arrays.asList(fields.split(","));
        JSONObject me = new JSONObject();
        try {
            putField(me, asked, "id", accessToken.userId);
            putField(me, asked, "name", accessToken.name);
            putField(me, asked, "email", accessToken.email);
            putField(me, asked, "token_for_business", accessToken.tokenForBusiness);
        } catch (JSONException e) {
            return null;
        }
        return me;
    }

    private static void putField(JSONObject me, List<String> asked, String field, String value) throws JSONException {
        if (value != null && (asked == null || asked.contains(field))) {
            me.put(field, value);
        }
    }
}
