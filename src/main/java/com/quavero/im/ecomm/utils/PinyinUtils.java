/*
 * Converts text to uppercase pinyin without tone marks, one character at a time, dropping
 * whitespace and copying other characters through.
 */
package com.quavero.im.ecomm.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {

    public static String getPinyin(String inputString) {

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        char[] input = inputString.toCharArray();

        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length; i++) {
            if (Character.isWhitespace(input[i])) {
                continue;
            }
            // Only characters with codes from 19968 to 40869 go to the pinyin lookup; everything
            // else is copied as is, so "a 1" becomes "a1".
            if ((input[i] < 128 && input[i] > -127) || (input[i] < 19968 || input[i] > 40869)) {
                output.append(input[i]);
                continue;
            }
            try {

                // Only the first reading returned for a character is kept; any exception here
                // appends "#" in its place.
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                output.append(temp[0]);
            } catch (Exception e) {
                e.printStackTrace();
                output.append("#");
            }
        }
        String s = output.toString();

        // Empty or all-whitespace input yields "#" rather than an empty string.
        return !TextUtils.isEmpty(s) ? s : "#";
    }

}
