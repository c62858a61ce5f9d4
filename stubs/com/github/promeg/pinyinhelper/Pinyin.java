// Stand-in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper), which no registry serves: Chinese
// text to pinyin, upper case without tones. The readings of single characters come from pinyin4j
// (served); the lexicons given to init() (CnCityDict) read the words they hold, longest first.
package com.github.promeg.pinyinhelper;

import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile List<CnCityDict> dicts = new ArrayList<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /** The lexicons to read words with. */
    public static final class Config {
        final List<CnCityDict> dicts = new ArrayList<>();

        public Config with(CnCityDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Reads words with the config's lexicons from now on (null: characters only). */
    public static void init(Config config) {
        dicts = config == null ? new ArrayList<>() : new ArrayList<>(config.dicts);
    }

    /** The pinyin of a Chinese character (its first reading); any other character as it is. */
    private static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings == null ? String.valueOf(c) : readings[0];
    }

    /** The text with each Chinese character read as pinyin, the readings joined by separator. */
    public static String toPinyin(String text, String separator) {
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            String word = longestWord(text, i);
            if (word != null) {
                for (String reading : dictFor(word).toPinyin(word)) {
                    parts.add(reading);
                }
                i += word.length();
            } else {
                parts.add(toPinyin(text.charAt(i)));
                i++;
            }
        }
        return String.join(separator, parts);
    }

    private static String longestWord(String text, int from) {
        String longest = null;
        for (CnCityDict dict : dicts) {
            for (String word : dict.words()) {
                if (text.startsWith(word, from) && (longest == null || word.length() > longest.length())) {
                    longest = word;
                }
            }
        }
        return longest;
    }

    private static CnCityDict dictFor(String word) {
        for (CnCityDict dict : dicts) {
            if (dict.words().contains(word)) {
                return dict;
            }
        }
        throw new IllegalStateException(word);
    }

    private static String[] readings(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
