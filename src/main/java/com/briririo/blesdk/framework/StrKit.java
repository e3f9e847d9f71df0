/*
 * Static string checks, where blank means null or only whitespace, plus helpers that change the
 * case of an ASCII first letter.
 */
package com.briririo.blesdk.framework;

public class StrKit {

    public static boolean notBlank(String str) {
        return str != null && !"".equals(str.trim());
    }

    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    /**
     * False when the array itself or any element is null; an empty array gives true.
     */
    public static boolean notNull(Object... parameters) {
        if (parameters != null) {
            for (Object para : parameters)
                if (para == null)
                    return false;
            return true;
        }
        return false;
    }

    /**
     * A single String argument resolves to notBlank(String), so this overload handles two or more
     * values or an array; an empty array gives true.
     */
    public static boolean notBlank(String... parameters) {
        if (parameters != null) {
            for (String para : parameters)
                if (para == null || "".equals(para.trim()))
                    return false;
            return true;
        }
        return false;
    }

    public static String firstCharToLowerCase(String str) {
        // Reads charAt(0) first, so null or empty input throws; only A to Z change, e.g. "Name"
        // becomes "name".
        char firstChar = str.charAt(0);
        if (firstChar >= 'A' && firstChar <= 'Z') {
            char[] arr = str.toCharArray();
            arr[0] += ('a' - 'A');
            return new String(arr);
        }
        return str;
    }

    public static String firstCharToUpperCase(String str) {
        char firstChar = str.charAt(0);
        if (firstChar >= 'a' && firstChar <= 'z') {
            char[] arr = str.toCharArray();
            arr[0] -= ('a' - 'A');
            return new String(arr);
        }
        return str;
    }
}
