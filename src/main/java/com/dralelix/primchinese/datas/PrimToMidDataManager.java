/*
 * Supplies lazily built descriptors for the primary-to-middle school review sections: five
 * WordsInfo entries, each with a public key, a title and a resource-name string, and three
 * ReadingInfo entries for the required-poem sets. getInstance creates one shared manager; each
 * getter builds its object on the first call and returns that same object afterwards, so every
 * caller sees any change made to it. Only the singleton creation takes a lock; the getters do
 * none.
 */
package com.dralelix.primchinese.datas;

import com.dralelix.primchinese.model.ReadingInfo;
import com.dralelix.primchinese.model.WordsInfo;

public class PrimToMidDataManager {

    /**
     * Created by getInstance with double-checked locking: the outer null check skips the lock once
     * set, and the inner one stops two threads that both passed the first check from building two
     * managers.
     */
    private static PrimToMidDataManager instance;

    /**
     * 字音
     */
    public static final String KEY_ZIYIN = "key_ziyin";
    private WordsInfo ziyinWordInfo;

    /**
     * 字形
     */
    public static final String KEY_ZIXING = "key_zixing";
    private WordsInfo zixingWordInfo;

    /**
     * 词语
     */
    public static final String KEY_CIYU = "key_ciyu";
    private WordsInfo ciyuWordInfo;

    /**
     * 成语
     */
    public static final String KEY_CHENGYU = "key_chengyu";
    private WordsInfo chengyuWordInfo;

    /**
     * 古诗名句
     */
    public static final String KEY_GUSHI = "key_gushi";
    private WordsInfo gushiPoemInfo;

    /**
     * 必备古诗1
     */
    private ReadingInfo gushi1ReadingInfo;

    /**
     * 必备古诗2
     */
    private ReadingInfo gushi2ReadingInfo;

    /**
     * 必备古诗3
     */
    private ReadingInfo gushi3ReadingInfo;

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private PrimToMidDataManager() {
    }

    public static PrimToMidDataManager getInstance() {
        if (instance == null) {
            synchronized (PrimToMidDataManager.class) {
                if (instance == null) {
                    instance = new PrimToMidDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each WordsInfo getter passes its matching KEY_ constant as the first argument, so the key on
     * the returned object comes from the public constant of the same section.
     */
    public WordsInfo getZiyinWordInfo() {
        if (ziyinWordInfo == null) {
            ziyinWordInfo = new WordsInfo(KEY_ZIYIN, "字音",
                    "unitNameArray_exam_zcj01", 0, 4);
        }
        return ziyinWordInfo;
    }

    public WordsInfo getZixingWordInfo() {
        if (zixingWordInfo == null) {
            zixingWordInfo = new WordsInfo(KEY_ZIXING, "字形",
                    "unitNameArray_exam_zcj02", 1, 21);
        }
        return zixingWordInfo;
    }

    public WordsInfo getCiyuWordInfo() {
        if (ciyuWordInfo == null) {
            ciyuWordInfo = new WordsInfo(KEY_CIYU, "词语",
                    "unitNameArray_exam_zcj03", 2, 18);
        }
        return ciyuWordInfo;
    }

    public WordsInfo getChengyuWordInfo() {
        if (chengyuWordInfo == null) {
            chengyuWordInfo = new WordsInfo(KEY_CHENGYU, "成语",
                    "unitNameArray_exam_zcj04", 3, 20);
        }
        return chengyuWordInfo;
    }

    public WordsInfo getGushiPoemInfo() {
        if (gushiPoemInfo == null) {
            gushiPoemInfo = new WordsInfo(KEY_GUSHI, "古诗名句",
                    "unitNameArray_exam_gs01", 0, 10);
        }
        return gushiPoemInfo;
    }

    /**
     * The three poem ReadingInfo getters differ only in title, resource name and the third
     * argument 0, 1 or 2; all three pass 25 as the last one.
     */
    public ReadingInfo getGushi1PoemInfo() {
        if (gushi1ReadingInfo == null) {
            gushi1ReadingInfo = new ReadingInfo("必备古诗1",
                    "unitNameArray_exam_gs02", 0, 25);
        }
        return gushi1ReadingInfo;
    }

    public ReadingInfo getGushi2PoemInfo() {
        if (gushi2ReadingInfo == null) {
            gushi2ReadingInfo = new ReadingInfo("必备古诗2",
                    "unitNameArray_exam_gs03", 1, 25);
        }
        return gushi2ReadingInfo;
    }

    public ReadingInfo getGushi3PoemInfo() {
        if (gushi3ReadingInfo == null) {
            gushi3ReadingInfo = new ReadingInfo("必备古诗3",
                    "unitNameArray_exam_gs04", 2, 25);
        }
        return gushi3ReadingInfo;
    }
}
