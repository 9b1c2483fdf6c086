/*
 * Builds styled text for one TextView by appending segments to a shared SpannableStringBuilder.
 * The constructor prepares the view so clickable spans respond to touch. Each add method wraps its
 * string in a SpannableString, applies colour, click or image spans over its full length, appends
 * it and returns the segment. The builder is never set on the view here, so the caller adds
 * segments and then passes getText() to the TextView.
 */
package com.example.administrator.szb.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 使用SPannablestring 使TextView 中的字体 上色挥着 点击事件
 * spannableString 与SpannableStringBuilder的区别是，SpannableStringBuilder可以累加
 */

public class SpannableStringUtil {
    /**
     * Accumulates every appended segment in order until clear() empties it for reuse.
     */
    private SpannableStringBuilder sb;
    private Context context;

    public SpannableStringUtil(TextView tv) {
        context = tv.getContext();
        sb = new SpannableStringBuilder("");
        // Without LinkMovementMethod, ClickableSpan.onClick would not fire on touch; the
        // transparent highlight hides the coloured background that otherwise flashes on press.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT); //点击高光去除

    }

    public void clear() {
        sb.clear();
    }

    /**
     * Returns the live builder rather than a copy, so later add calls change what this returned.
     */
    public SpannableStringBuilder getText() {
        return sb;
    }

    //不带演示的文字
    public void addText(String string) {
        // Appended with no spans, so it takes the TextView's own style.
        sb.append(string);
    }

    //带颜色的文字
    public SpannableString addTextWithColor(String string, int color) {
        SpannableString ss = new SpannableString(string);//变色
        addColor(string, ss, color);
        sb.append(ss);

        return ss;
    }

    //带演示的文字
    public SpannableString addTextWithClick(String string, final ClickListener listener) {
        SpannableString ss = new SpannableString(string);//演示
        addClick(string, ss, listener);
        sb.append(ss);

        return ss;
    }

    //带图片的文字
    public SpannableString addTextWithImg(String imgStr, int img, final ClickListener listener, int[] size) {//规定图片的大小(必须要指定大小,不然图片的大小不会变)
        SpannableString ss = new SpannableString(imgStr);
        Drawable drawable = context.getResources().getDrawable(img);
        drawable.setBounds(0, 0, size[0], size[1]);//规定图片的大小
        ImageSpan imageSpan = new ImageSpan(drawable);
        ss.setSpan(imageSpan, 0, imgStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        addClick(imgStr, ss, listener);
        sb.append(ss);
        return ss;
    }

    //带颜色可演示点的文字
    public SpannableString addTextAll(String string, int color, final ClickListener listener) {
        SpannableString ss = new SpannableString(string);//演示
        addColor(string, ss, color);
        addClick(string, ss, listener);
        sb.append(ss);

        return ss;
    }

    /**
     * The colour covers every character from 0 up to the string length.
     */
    private void addColor(String str, SpannableString ss, int color) {
        ss.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0,str.length() 左边包含右边不包含
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 设置的text类型
    }

    /**
     * updateDrawState is overridden without calling the superclass, so the default link colour is
     * not applied; the text keeps the TextView colour or any ForegroundColorSpan from addColor.
     */
    private void addClick(String str, SpannableString ss, final ClickListener listener) {
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {//可以用来修改文字颜色等
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View view) {
                // A null listener still makes the span clickable, but a tap does nothing.
                if (listener != null) {
                    listener.onClick();
                }
            }
        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Callback for taps on clickable segments; it carries no information about which segment was
     * tapped.
     */
    public interface ClickListener {
        void onClick();
    }
}
