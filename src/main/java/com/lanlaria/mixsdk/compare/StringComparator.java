/*
 * Orders keys by String.compareTo; any non-String argument fails at the cast with
 * ClassCastException.
 */
package com.lanlaria.mixsdk.compare;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((String) o1).compareTo((String) o2);
    }
}
