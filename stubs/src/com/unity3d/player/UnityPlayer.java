// Stand-in for Unity's UnityPlayer (the host program): holds the game's activity and prints
// each message sent to a game object, one line on System.out.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
