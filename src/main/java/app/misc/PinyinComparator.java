/*
 * Orders strings by the upper-cased first letter of the pinyin of their first character. Strings
 * whose key falls back to "#" (getPinyin threw, or its result gave no first letter) go after all
 * lettered ones. getInstance lazily creates one shared comparator.
 */
package app.misc;

import app.order.util.KeyboardUtils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<String> {
    public static PinyinComparator instance;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(String o1, String o2) {
        // Only the first character counts, so "ab" and "az" compare equal when their keys match.
        // An empty string throws here, outside the try.
        String one = String.valueOf(o1.toUpperCase().charAt(0));
        String oneUpper = "#";
        try {
            oneUpper = KeyboardUtils.getPinyin(one).substring(0, 1).toUpperCase();
        } catch (Exception e) {
        }
        String two = String.valueOf(o2.toUpperCase().charAt(0));
        String anotherUpper = "#";
        try {
            anotherUpper = KeyboardUtils.getPinyin(two).substring(0, 1).toUpperCase();
        } catch (Exception e) {
        }
        // A "#" key sorts after letters. The second key is checked first, so -1 comes back
        // whenever only it is "#"; two "#" keys compare equal.
        if (anotherUpper.equals("#")) {
            return oneUpper.equals("#") ? 0 : -1;
        } else if (oneUpper.equals("#")) {
            return 1;
        } else {
            return oneUpper.compareTo(anotherUpper);
        }

    }
}
