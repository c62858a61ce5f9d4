package app.core.lib.base.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public final class ValidateUtils {

    /** A mainland China mobile number: 11 digits, starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidateUtils() {
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
