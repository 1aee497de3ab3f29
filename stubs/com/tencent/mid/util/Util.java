// Stand-in for Tencent MID's Util: checks a device id (mid); empty or all zeros ("0" = none) is not valid.
package com.tencent.mid.util;

public class Util {

    public static boolean isMidValid(String mid) {
        return mid != null && mid.trim().length() > 0 && !mid.trim().matches("0+");
    }
}
