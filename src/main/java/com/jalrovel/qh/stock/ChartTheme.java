/*
 * Holds app-wide chart constants: opaque RGB colors, typeface specs in four sizes, two string
 * tables, a list of six-character numeric codes and an eight-byte array. Interface fields are
 * implicitly public, static and final, so any class can read them by name or by implementing the
 * interface. Each value is built once, when the interface is first initialized, by the Color.rgb
 * and TypefaceSpec calls shown.
 */
package com.jalrovel.qh.stock;

import android.graphics.Color;
import android.graphics.Typeface;

public interface ChartTheme {
    /**
     * Color.rgb sets alpha to 255 and packs the three channels, so (245, 245, 245) becomes
     * 0xFFF5F5F5. These are ARGB ints, not resource IDs.
     */
    int colorLightGray = Color.rgb(245, 245, 245);   // 浅灰色
    int colorDarkRed = Color.rgb(194, 46, 0);        // 深红色
    int colorNavy = Color.rgb(15, 52, 155);          // 海军蓝
    int colorTeal = Color.rgb(0, 128, 128);          // 青绿色
    int colorBlue = Color.rgb(0, 0, 255);            // 蓝色
    int colorRed = Color.rgb(255, 0, 0);             // 鲜红色
    int colorLightCyan = Color.rgb(84, 255, 255);    // 淡青色
    int colorWhite = Color.rgb(255, 255, 255);       // 纯白色
    int colorCharcoal = Color.rgb(28, 33, 37);       // 炭黑色
    int colorSkyBlue = Color.rgb(0, 176, 254);       // 天蓝色
    int colorBlack = Color.rgb(0, 0, 0);             // 黑色
    int colorSilver = Color.rgb(192, 192, 192);      // 银色
    int colorAqua = Color.rgb(0, 192, 192);          // 湖蓝色
    int colorDeepBlue = Color.rgb(39, 39, 192);      // 深蓝色
    int colorCyan = Color.rgb(0, 255, 255);          // 青色
    int colorGreen = Color.rgb(0, 255, 0);           // 亮绿色
    /**
     * Same int as colorWhite and colorWhiteAlt. Several names here share one value, so a
     * comparison against any of them also matches the others.
     */
    int colorPureWhite = Color.rgb(255, 255, 255);   // 纯白色
    int colorYellow = Color.rgb(255, 255, 0);        // 黄色
    int colorGray = Color.rgb(128, 128, 128);        // 中灰色
    int colorMaroonBlue = Color.rgb(0, 0, 128);      // 藏蓝色
    /**
     * Same (255, 255, 0), giving 0xFFFFFF00, as colorYellow, colorYellowAlt and colorYellowAlt2.
     */
    int colorGold = Color.rgb(255, 255, 0);          // 金黄色
    int colorRedAlt = Color.rgb(255, 0, 0);          // 红色
    int colorYellowAlt = Color.rgb(255, 255, 0);     // 黄色
    int colorCyanAlt = Color.rgb(0, 255, 255);       // 青色
    int colorYellowAlt2 = Color.rgb(255, 255, 0);    // 黄色
    int colorWhiteAlt = Color.rgb(255, 255, 255);    // 白色
    int colorDarkGray = Color.rgb(36, 36, 36);       // 深灰色
    int colorPaleGray = Color.rgb(225, 230, 225);    // 淡灰色
    int colorNearBlack = Color.rgb(23, 28, 32);      // 近黑色

    /**
     * The second argument is 14, 16, 20 and 27 for fontSmall, fontMedium, fontLarge and fontTitle,
     * so declaration order here is not size order.
     */
    TypefaceSpec fontLarge = new TypefaceSpec(Typeface.DEFAULT, 20);     // 大号字体
    TypefaceSpec fontSmall = new TypefaceSpec(Typeface.DEFAULT, 14);      // 小号字体
    TypefaceSpec fontMedium = new TypefaceSpec(Typeface.DEFAULT, 16);     // 中号字体
    TypefaceSpec fontTitle = new TypefaceSpec(Typeface.DEFAULT, 27);      // 超大号字体

    /**
     * The array reference is final, but its elements can still be reassigned, and every reader
     * shares this one instance. The same holds for each array in this interface.
     */
    String[] encodedTexts = new String[]{
            "\ufffd\ufffd\ufffd\ufffd", "\u05a4\u022f\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd",
            "\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd", "\ufffd\u05bc\ufffd", "\ufffd\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\u073d\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd",
            "\ufffd\u01f7\ufffd", "\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd", "\u03af\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd",
            "\u03af\u007f\ufffd\ufffd", "\ufffd\ufffd\u007f\u04bb", "\ufffd\ufffd\u007f\u04bb",
            "\ufffd\ufffd\ufffd\u04bb", "\ufffd\ufffd\ufffd\u04bb", "\ufffd\ufffd\u06f6\ufffd",
            "\ufffd\ufffd\u007f\ufffd\ufffd", "\ufffd\ufffd\u06f6\ufffd", "\ufffd\ufffd\u007f\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u007f\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\u007f\ufffd\ufffd", "\u007f\ufffd\ufffd", "\ufffd\ufffd\ufffd\u01bd\ufffd\ufffd",
            "\ufffd\ufffd\u0377\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u0377\u05b9\ufffd\ufffd",
            "\ufffd\ufffd\u0377\ufffd\u0632\ufffd", "\ufffd\ufffd\u0377\u05b9\ufffd\ufffd", "\u01ff\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u053e\ufffd\ufffd", "\u00ff\ufffd\u02be\ufffd\u007f"};

    /**
     * Nine codes kept as strings so leading zeros survive: 000010 parsed as an int would become 10
     * and lose its six-character form.
     */
    String[] marketCodes = new String[]{"000010", "999999", "999998",
            "999997", "399001", "399106", "399107", "399108", "399006"};

    /**
     * Eight entries, the same length as the buffer EncodedEntry allocates.
     */
    byte[] keyBytes = new byte[]{-8, -8, -8, -8, -8, -8, -8, -8};

    String[] encodedLabels = new String[]{
            "\ufffd\u03e3\ufffd", "\ufffd\u03e3\ufffd", "\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\u056e", "\ufffd\ufffd\u056e", "\ufffdy\ufffd", "\ufffd\u00b9\ufffd", "\u056e\u022f",
            "\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\u05b8\ufffd\ufffd", "\ufffd\ufffd\u04b5",
            "\ufffd\ufffd\u0461"};
}
