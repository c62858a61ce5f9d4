/*
 * Reads a record from a file in the app's files directory and parses it into two strings plus an
 * int that decides whether the second string is kept. b(Context) reads the file through e_2.a,
 * transforms it in f and parses the JSON in c(String); a(Context) deletes the file. c() then
 * normalises the second string from the stored int.
 */
package com.baidu.a.a.a.a.b;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

public final class b_2 {
    /**
     * Passed as both of the first two arguments to a_2.b in f.
     */
    private static final String e = new String(com.baidu.a.a.a.a.a.b_2.a(new byte[]{}))
            + new String(com.baidu.a.a.a.a.a.b_2.a(new byte[]{}));
    private String a;
    private String b;
    /**
     * Length of the record's extra field, counted only when its flag is 2; 14 or more means the
     * extra value is dropped.
     */
    private int c = 0;
    private int d = 2;

    /**
     * True only when the file existed and was deleted.
     */
    public static boolean a(Context context) {
        File file = c(context);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Null when the file yields nothing parseable or has no value field.
     */
    public static b_2 b(Context context) {
        return d(e_2.a(c(context)));
    }

    public static boolean b(int value) {
        return value >= 14;
    }

    /**
     * Fields matching valueKey and flagKey fill value and flag (default 2); any other field
     * overwrites extra, so the last one wins. Returns null for empty input, an IOException or an
     * empty value.
     */
    public static b_2 c(String str) {
        JsonReader jsonReader = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String extra;
        String value;
        int extraLength;
        try {
            jsonReader = new JsonReader(new StringReader(str));
            jsonReader.beginObject();
            String valueKey = g("");
            String flagKey = g("");
            extra = "0";
            value = "";
            int flag = 2;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (valueKey.equals(nextName)) {
                    value = jsonReader.nextString();
                } else if (flagKey.equals(nextName)) {
                    flag = jsonReader.nextInt();
                } else {
                    extra = jsonReader.nextString();
                }
            }
            jsonReader.endObject();
            extraLength = 0;
            // With flag 2, extra "0" gives length 1 and is kept; a 16-character extra gives 16 and
            // is later dropped by d().
            if (flag == 2 && !TextUtils.isEmpty(extra)) {
                extraLength = extra.length();
            }
        } catch (IOException e) {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception ex) {
                    e_2.a(ex);
                }
            }
            return null;
        } catch (Throwable e) {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception ex) {
                    e_2.a(ex);
                }
            }
            throw e;
        }
        // On success the reader is closed here instead, and close errors are only reported.
        try {
            jsonReader.close();
        } catch (Exception ex) {
            e_2.a(ex);
        }
        if (!TextUtils.isEmpty(value)) {
            b_2 info = new b_2();
            info.a(value);
            info.a(extraLength);
            // The extra value is set only when its length is below 14.
            if (!info.d()) {
                info.b(extra);
            }
            return info;
        }
        return null;
    }

    private static File c(Context context) {
        return new File(context.getFilesDir(), "libcuid.so");
    }

    public static b_2 d(String str) {
        return c(f(str));
    }

    public static boolean e(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Null for empty input and "" if the transformation throws; otherwise the bytes go through
     * b_2.a and then a_2.b with e.
     */
    private static String f(String str) {
        String result = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                result = new String(com.baidu.a.a.a.a.a.a_2.b(e, e, com.baidu.a.a.a.a.a.b_2.a(str.getBytes())));
            } catch (Exception ex) {
                e_2.a(ex);
                result = "";
            }
        }
        return result;
    }

    private static String g(String str) {
        return new String(com.baidu.a.a.a.a.a.b_2.a(str.getBytes()));
    }

    public final String a() {
        return this.a;
    }

    public final void a(int value) {
        this.c = value;
    }

    public final void a(String str) {
        this.a = str;
    }

    public final String b() {
        return this.b;
    }

    public final void b(String str) {
        this.b = str;
    }

    /**
     * Returns true when it changed b: c of 16 sets b to ""; c of 3 with b null sets "0"; c of 3
     * with b "x" leaves b and returns false.
     */
    public final boolean c() {
        if (d()) {
            this.b = "";
        } else if (e()) {
            this.b = "0";
        } else {
            return false;
        }
        return true;
    }

    public final boolean d() {
        return b(this.c);
    }

    public final boolean e() {
        return e(this.b);
    }
}
