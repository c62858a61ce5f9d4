package app.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Soft-keyboard show/hide helpers, cursor placement, and Chinese text to pinyin (for index letters).
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Hides the keyboard of the activity behind the context (whatever view has the focus). */
    public static void hideKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) hideSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = imm(activity);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(EditText editText, Context context) {
        if (editText == null || context == null) return;
        editText.clearFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText, Context context) {
        if (editText == null || context == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(EditText editText, Context context) {
        showSoftInput(editText, context);
    }

    /** Sets the text and puts the cursor after it. */
    public static void setTextAndCursor(EditText editText, String text) {
        if (editText == null) return;
        editText.setText(text);
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }

    public static void moveCursorToEnd(EditText editText, String text) {
        setTextAndCursor(editText, text);
    }

    /**
     * Pinyin of the text, lower case without tones ("北京" gives "beijing"); other characters are kept.
     * Before Android 10 (no ICU transliterator) each Chinese character gives only its initial letter.
     */
    public static String getPinyin(String text) {
        if (text == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.icu.text.Transliterator t = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            return t.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = gb2312Initial(c);
            sb.append(initial != 0 ? initial : Character.toLowerCase(c));
        }
        return sb.toString();
    }

    /**
     * GB2312 codes where the level-1 characters (ordered by pinyin) of each initial start, for the
     * letters a b c d e f g h j k l m n o p q r s t w x y z (no character starts with i, u or v);
     * level 1 ends before 0xD7FA.
     */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1};
    private static final int GB_LEVEL1_END = 0xD7FA;
    private static final char[] GB_LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static char gb2312Initial(char c) {
        if (c < 0x4E00 || c > 0x9FA5) return 0;
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) return 0;
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < GB_STARTS[0] || code >= GB_LEVEL1_END) return 0;
        for (int i = GB_STARTS.length - 1; i >= 0; i--) {
            if (code >= GB_STARTS[i]) return GB_LETTERS[i];
        }
        return 0;
    }
}
