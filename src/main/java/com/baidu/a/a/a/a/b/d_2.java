/*
 * Builds one process-wide c_2 on first use and answers both string getters from it. That instance
 * comes from c_2.b when it returns one, otherwise from a record read through b_2, otherwise from
 * c_2.a with the string set by a(String). The stored b_2 file is deleted after each build.
 */
package com.baidu.a.a.a.a.b;

import android.content.Context;
import android.text.TextUtils;

public final class d_2 {
    private static String c = "";
    /**
     * The first string accepted by a(String); once set, later calls return without changing
     * anything.
     */
    volatile private static String d = "";
    private static c_2 b;
    private final Context a;

    private d_2(Context context) {
        this.a = context.getApplicationContext();
    }

    public static String a() {
        if (TextUtils.isEmpty(c)) {
            c = "";
        }
        return c;
    }

    public static String a(Context context) {
        return c(context).b();
    }

    /**
     * Accepts only strings that pass e_2.a(str, 5); otherwise it throws IllegalArgumentException.
     */
    public static void a(String str) {
        if (e_2.a(str, 5)) {
            synchronized (c_2.class) {
                if (!TextUtils.isEmpty(d)) {
                    return;
                }
                d = str;
            }
            int length = 5 - str.length();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("");
            stringBuffer.append(str);
            for (int i = 0; i < length; i++) {
                stringBuffer.append("");
            }
            c = stringBuffer.toString().trim();
            return;
        }
        throw new IllegalArgumentException(new StringBuilder("").append(6).toString());
    }

    /**
     * A freshly built instance gets a(context) called on it, but one returned by c_2.b does not.
     */
    private c_2 b() {
        boolean created = false;
        c_2 result = c_2.b(this.a);
        if (result == null) {
            created = true;
        }
        if (result == null) {
            b_2 stored = b_2.b(this.a);
            if (stored == null) {
                result = c_2.a(this.a, a());
            } else {
                stored.c();
                result = c_2.a(stored);
            }
        }
        if (created) {
            result.a(this.a);
        }
        b_2.a(this.a);
        return result;
    }

    public static String b(Context context) {
        return c(context).a();
    }

    /**
     * Double-checked creation locks on c_2.class, as a(String) does, and only the first caller's
     * context is ever used.
     */
    private static c_2 c(Context context) {
        if (b == null) {
            synchronized (c_2.class) {
                if (b == null) {
                    b = new d_2(context).b();
                }
            }
        }
        return b;
    }
}
