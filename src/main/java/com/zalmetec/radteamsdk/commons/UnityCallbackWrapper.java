/*
 * Sends results from Java to a Unity GameObject through UnitySendMessage. init stores the target
 * object and a default callback method. sendToUnity wraps a command, a status and optional data in
 * one JSON string for that method, while SendToUnity calls any named method with a raw string.
 */
package com.zalmetec.radteamsdk.commons;

import com.zalmetec.radteamsdk.main.util.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityCallbackWrapper {
    private static String unityGameobjectName;
    private static String unitySdkFunctionCallback;

    public static void init(String unityGameobjectName, String unityFunctionCallback) {
        UnityCallbackWrapper.unityGameobjectName = unityGameobjectName;
        UnityCallbackWrapper.unitySdkFunctionCallback = unityFunctionCallback;

    }

    /**
     * Builds {"type": command, "code": status} and adds "data" only when jsonData is non-null; for
     * example, ("login", 0) sends {"type":"login","code":0}. JSON or send failures are printed and
     * swallowed.
     */
    public static void sendToUnity(String command, int status, JSONObject jsonData) {

        try {
            JSONObject object = new JSONObject();
            object.put("type", command);
            object.put("code", status);
            if (jsonData != null)
                object.put("data", jsonData);
            _sendToUnity(object.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendToUnity(String command, int status) {
        sendToUnity(command, status, null);
    }

    /**
     * Targets the stored object but a caller-chosen method, with an empty string as the argument;
     * this path never uses unitySdkFunctionCallback.
     */
    public static void SendToUnity(String callbackFunctionName) {
        UnityPlayer.UnitySendMessage(unityGameobjectName, callbackFunctionName, "");
    }

    public static void SendToUnity(String callbackFunctionName, String param) {
        UnityPlayer.UnitySendMessage(unityGameobjectName, callbackFunctionName, param);
    }

    private static void _sendToUnity(String message) {
        // Missing init is only logged; the send below still runs with the null names.
        if (unityGameobjectName == null || unitySdkFunctionCallback == null) {
            Logger.Error("Unitycallback not set value", new Exception("Unitycallback not set value: Gameobject:" + unityGameobjectName + ", Function:" + unitySdkFunctionCallback));
        }
        UnityPlayer.UnitySendMessage(unityGameobjectName, unitySdkFunctionCallback, message);
    }
}
