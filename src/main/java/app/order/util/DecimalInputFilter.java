/*
 * Text input filter that accepts only digits and a decimal point and limits digits after the point
 * to maxDecimalDigits. It also rejects an edit whose result exceeds Integer.MAX_VALUE. Returning
 * "" drops the typed text, returning the replaced part of dest leaves the field unchanged, and
 * returning source accepts the edit.
 */
package app.order.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    public int maxDecimalDigits=2;

    public Pattern numberPattern;

    /**
     * 输入数字限制器
     *
     */
    public DecimalInputFilter(){
        // Matches any run of digits and dots, several dots included; the checks in filter decide
        // where a dot may go.
        numberPattern=Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        String str=source.toString();
        String des=dest.toString();
        //空字符直接返回
        if(TextUtils.isEmpty(str)){
            // Empty source, as in a deletion, lets the removal go through.
            return "";
        }else{
            Matcher matcher=numberPattern.matcher(source);
            if(des.contains(".")){//小数点之后的位数不能超过当前设置的maxDecimalDigits
                if(!matcher.matches()){
                    return "";
                }else{
                    if(".".equals(source.toString())){
                        return "";
                    }
                    // Example: with "12.34" and the caret at the end, dend 5 minus dot index 2 is
                    // 3, more than 2, so the digit is refused; typing before the dot is allowed.
                    if((dend-des.indexOf("."))>maxDecimalDigits){
                        return dest.subSequence(dstart, dend);
                    }
                }
            }else {
                if(!matcher.matches()){
                    return "";
                }else{
                    // A dot cannot start an empty field, and with no dot yet any digit typed after
                    // a lone "0" is refused, so "05" cannot form.
                    if(".".equals(source.toString())){
                        if(TextUtils.isEmpty(des)){
                            return "";
                        }
                    }else if(!".".equals(source.toString()) && "0".equals(des)){
                        return "";
                    }
                }
            }

            try {
                // Applies the edit to a copy of dest; a result above Integer.MAX_VALUE, or pasted
                // text that is not a number such as "1.2.3", leaves the field unchanged.
                if((Double.parseDouble(des.substring(0, dstart) + str + des.substring(dend))) > (Integer.MAX_VALUE)){
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart, dend);
            }

            return source.subSequence(start, end);
        }
    }
}
