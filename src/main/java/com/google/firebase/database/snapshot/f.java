/*
 * Parses both keys as ints on each comparison; keys that fit an int sort by value before all other
 * keys, which sort by String.compareTo.
 */
package com.google.firebase.database.snapshot;

import java.util.Comparator;

/** Orders child keys: integer keys first by value, then the others by text. X is the one instance. */
public final class f implements Comparator<Object> {
    public static final f X = new f();

    private f() {
    }

    /**
     * Text beyond int range, such as "3000000000", fails to parse and sorts as text.
     */
    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int compare(Object a, Object b) {
        String first = String.valueOf(a);
        String second = String.valueOf(b);
        Integer firstInt = asInt(first);
        Integer secondInt = asInt(second);
        if (firstInt != null && secondInt != null) {
            int byValue = Integer.compare(firstInt, secondInt);
            // Equal values with different text, e.g. "1" and "01", put the shorter first.
            return byValue != 0 ? byValue : Integer.compare(first.length(), second.length());
        }
        if (firstInt != null) return -1;
        if (secondInt != null) return 1;
        return first.compareTo(second);
    }
}
