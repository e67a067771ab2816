/*
 * Limits typed text to a non-negative decimal number: only digits and one point, no digit after a
 * lone leading zero, a capped number of decimals, and a value no larger than 2147483647. Returning
 * "" rejects the edit.
 */
package pay.support;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    public Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * Android calls this for each edit. When dstart equals dend, each accepting return is just the
     * typed text.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        double total = 0;
        Matcher matcher = numberPattern.matcher(source);

        // Once a point exists, a second one is refused. Typing more than three places after it is
        // blocked: for "1.23", dend 4 gives 4-1=3 and passes; dend 5 gives 4 and is refused.
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                }
                // 验证小数位精度是否正确
                if ((dend - destText.indexOf(".")) > 3) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // 整数部分为0时只能接小数点
                if (!".".equals(source.toString()) && "0".equals(destText)) {
                    return "";
                }
            }
        }

        try {
            // Appends the new text to the old one regardless of cursor position, only to check the
            // number's size.
            total = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            // More than one point in the joined text; reject the input.
            return "";
        }
        //验证整数位数是否正确(验证范围不大于2147483647)
        if (total > 2147483647) {
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + sourceText;
    }

}
