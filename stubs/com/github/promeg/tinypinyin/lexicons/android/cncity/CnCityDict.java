// Stand-in for TinyPinyin's Chinese city lexicon (CnCityDict), which no registry serves: the place names
// whose characters are read otherwise than alone (长沙 is CHANG SHA, not ZHANG SHA).
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict {
    private static final String[] WORDS = {
            "长沙 CHANG SHA", "长春 CHANG CHUN", "长治 CHANG ZHI", "重庆 CHONG QING", "厦门 XIA MEN",
            "蚌埠 BENG BU", "六安 LU AN", "乐山 LE SHAN", "丽水 LI SHUI", "单县 SHAN XIAN", "大埔 DA BU",
    };
    private static CnCityDict instance;

    private final Map<String, String[]> readings = new LinkedHashMap<>();

    private CnCityDict() {
        for (String line : WORDS) {
            String[] parts = line.split(" ");
            String[] pinyin = new String[parts.length - 1];
            System.arraycopy(parts, 1, pinyin, 0, pinyin.length);
            readings.put(parts[0], pinyin);
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    /** The words this lexicon reads. */
    public Set<String> words() {
        return Collections.unmodifiableSet(readings.keySet());
    }

    /** The pinyin of each character of one of words(), upper case. */
    public String[] toPinyin(String word) {
        return readings.get(word).clone();
    }
}
