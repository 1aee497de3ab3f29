// Stand-in for Unity's UnityPlayer: there is no Unity engine here, so a message to a game object is
// printed (object, method, message) and kept in sent, instead of being delivered.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    /** Each message as "object.method:message", in the order sent. */
    public static final List<String> sent = new ArrayList<>();

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage obj=" + obj + " method=" + method + " msg=" + msg);
        sent.add(obj + "." + method + ":" + msg);
    }
}
