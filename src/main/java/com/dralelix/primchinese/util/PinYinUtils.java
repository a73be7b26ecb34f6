/*
 * Splits a pinyin syllable that has a trailing tone digit into parts. The parts are an initial, an
 * optional medial marked with tone 1, and a final carrying the syllable's tone, or one part for a
 * whole syllable. Also turns MasterWord lists into strings and computes edit distance. Matching
 * follows array order, so reordering ZHENGTI, SHENGMU or YUNMU changes the results.
 */
package com.dralelix.primchinese.util;

import com.dralelix.primchinese.model.MasterWord;

import java.util.ArrayList;
import java.util.List;

public class PinYinUtils {

    public static String ZHENGTI[] = {"zhi", "chi", "shi", "ri", "zi", "ci", "si", "yi", "wu", "yu", "ye", "yue", "yuan", "yin", "yun", "ying"};
    public static String SHENGMU[] = {"zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "z", "c", "s", "r", "y", "w"};
    public static String YUNMU[] = {"ai", "ei", "ui", "ao", "ou", "iu", "ie", "ue", "er", "an", "en", "in", "un", "vn", "ang", "eng", "ing", "ong", "a", "o", "e", "i", "u", "v"};

    public static List<String> splitPinyin(String pinyin) {
        List<String> pinyinList = new ArrayList<>();

        // Tones are checked in the order 2, 3, 4; any other input counts as tone 1 and loses only
        // its "1", so "hao3" becomes "hao" with tone 3, and "ma" keeps tone 1.
        int shengdiao = 1;
        if (pinyin.contains("2")) {
            pinyin = pinyin.replaceAll("2", "");
            shengdiao = 2;
        } else if (pinyin.contains("3")) {
            pinyin = pinyin.replaceAll("3", "");
            shengdiao = 3;
        } else if (pinyin.contains("4")) {
            pinyin = pinyin.replaceAll("4", "");
            shengdiao = 4;
        } else {
            pinyin = pinyin.replaceAll("1", "");
        }

        for (String zhengti : ZHENGTI) {
            // Whole syllables come back as one element: "shi4" gives ["shi4"].
            if (zhengti.equals(pinyin)) {
                pinyinList.add(zhengti + shengdiao);
                return pinyinList;
            }
        }

        // The stripped syllable must not be empty, and a one-letter z, c or s throws when
        // substring(1, 2) runs.
        String first = pinyin.substring(0, 1);
        if (("z".equals(first) || "c".equals(first) || "s".equals(first)) && "h".contentEquals(pinyin.substring(1, 2))) {
            first = first + "h";
        }

        boolean hasShengmu = false;
        // SHENGMU contains y and w, so "yang2" splits into "y" and "ang2".
        for (String shengmu : SHENGMU) {
            if (shengmu.equals(first)) {
                hasShengmu = true;
                break;
            }
        }

        String shengmu = "";
        if (hasShengmu) {
            shengmu = first;
            pinyinList.add(shengmu);
        }

        String remainingPinyin = pinyin.substring(shengmu.length());

        for (String yunmu : YUNMU) {
            // An exact final ends the split: "hao3" gives ["h", "ao3"].
            if (yunmu.equals(remainingPinyin)) {
                pinyinList.add(yunmu + shengdiao);
                return pinyinList;
            }
        }

        // The first final in YUNMU order that ends the rest wins; replaceAll then removes it to
        // leave the medial. For "xiang3" the rest "iang" matches "ang", which gives ["x", "i1",
        // "ang3"].
        for (String yunmu : YUNMU) {
            if (remainingPinyin.endsWith(yunmu)) {
                String medial = remainingPinyin.replaceAll(yunmu, "");
                pinyinList.add(medial + 1);
                pinyinList.add(yunmu + shengdiao);
                return pinyinList;
            }
        }

        // If no final matches, only the initial, or nothing, comes back.
        return pinyinList;
    }

    public static ArrayList<String> convertList(List<MasterWord> list) {
        ArrayList<String> wordList = new ArrayList<>();
        // Null or empty input gives an empty list, never null; the words keep their order.
        if (list != null && list.size() > 0) {
            for (MasterWord word : list) {
                wordList.add(word.getWord());
            }
            return wordList;
        }

        return wordList;
    }

    /**
     * Levenshtein distance: the fewest single-character insertions, deletions and substitutions
     * that turn s into t, so "abc" and "abd" give 1. d[i][j] holds the distance between the first
     * i characters of s and the first j characters of t.
     */
    public static int getEditDistance(String s, String t) {
        int d[][]; // 矩阵
        int n = s.length();
        int m = t.length();
        int i; // 遍历s的
        int j; // 遍历t的
        char ch1; // s的
        char ch2; // t的
        int temp; // 记录相同字符,在某个矩阵位置值的增量,不是0就是1

        // An empty string needs one insertion for each character of the other string.
        if (n == 0)
        {
            return m;
        }

        if (m == 0) {
            return n;
        }

        d = new int[n + 1][m + 1];
        for (i = 0; i <= n; i++) { // 初始化第一列
            d[i][0] = i;
        }

        for (j = 0; j <= m; j++) { // 初始化第一行
            d[0][j] = j;
        }

        for (i = 1; i <= n; i++) { // 遍历s
            ch1 = s.charAt(i - 1);
            // 去匹配t
            for (j = 1; j <= m; j++) {
                ch2 = t.charAt(j - 1);
                if (ch1 == ch2) {
                    temp = 0;
                } else {
                    temp = 1; // 不同字符差异值才为1
                }

                // The three options are a deletion from s, an insertion from t, or a match or
                // substitution on the diagonal.
                d[i][j] = Minimum(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + temp);
            }
        }

        return (d[n][m]);
    }

    private static int Minimum(int a, int b, int c)
    { // 取三个数中的最小值
        int mi;

        mi = a;
        if (b < mi)
        {
            mi = b;
        }

        if (c < mi)
        {
            mi = c;
        }

        return mi;
    }

}
