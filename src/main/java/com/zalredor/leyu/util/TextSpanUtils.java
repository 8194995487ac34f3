/*
 * Shows content in a TextView with the characters from start (inclusive) to end (exclusive) drawn
 * at an absolute size in dip.
 */
package com.zalredor.leyu.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * 描述：对内容进行富文本处理
 */
public class TextSpanUtils {

    public static void setSizeSpan(TextView tv, String content, int start, int end, int textSize){

        // If setSpan rejects the range, for example an end beyond the content length, the catch
        // shows the plain text instead.
        try {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

            // 设置字体大小 （绝对值,单位：dp）
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textSize,true),
                    start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tv.setText(new SpannableStringBuilder(spannableStringBuilder));

        }catch (Exception e){
            tv.setText(content);
        }

    }
}
