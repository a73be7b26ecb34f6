/*
 * Holds the textbook catalogue and resolves which publisher the user has chosen. There are three
 * publishers, each a PublisherInfo with a key, a display name and a list of BookInfo entries. Each
 * per-publisher getter builds its data lazily and builds it again when it is missing or empty.
 * getPublisherInfoList gathers the three into one cached list, and getCurPublisherInfo matches the
 * key stored through SharedPFileUtil against that list. The single instance, created on the first
 * getInstance call, keeps all of this for the life of the process.
 */
package com.dralelix.primchinese.datas;

import android.content.Context;

import com.dralelix.primchinese.cache.SharedPFileUtil;
import com.dralelix.primchinese.model.BookInfo;
import com.dralelix.primchinese.model.PublisherInfo;
import com.brinotia.base.util.BaseListUtil;
import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理类
 */

public class BookInfoDataManager {

    private static BookInfoDataManager instance;

    /**
     * Each publisher field starts null and is assigned only by its own getter.
     */
    private PublisherInfo rjbPublisherInfo;//    人教书目         book_rjb01.jpg
    private PublisherInfo sjbPublisherInfo;
    private PublisherInfo ywbPublisherInfo;

    /**
     * Filled once, in rjb, sjb, ywb order, and then returned as the same list object on every
     * call, so any change a caller makes to it lasts.
     */
    private List<PublisherInfo> publist;

    private BookInfoDataManager() {

    }

    /**
     * Double-checked creation: the lock is taken only while the instance is null, and the inner
     * check prevents two instances when two threads race.
     */
    public static BookInfoDataManager getInstance() {

        if (instance == null) {
            synchronized (BookInfoDataManager.class) {
                if (instance == null) {
                    instance = new BookInfoDataManager();
                }
            }
        }

        return instance;
    }


    public List<PublisherInfo> getPublisherInfoList() {
        if (null == publist) {
            publist = new ArrayList<>();
        }
        // Only an empty list is filled, so repeated calls add no duplicates; the list keeps the
        // PublisherInfo objects that existed at that moment, even if a getter later replaces its
        // field.
        if (publist.isEmpty()) {
            publist.add(getRjbPublisherInfo());
            publist.add(getSjbPublisherInfo());
            publist.add(getYwbPublisherInfo());
        }
        // Logs every entry on each call, not only when the list has just been filled.
        for (PublisherInfo publisherInfo : publist
                ) {
            L.d("publisherInfo====" + publisherInfo);
        }
        return publist;
    }

    public PublisherInfo getCurPublisherInfo(Context context) {
        //当前选本
        String curPublishKey = SharedPFileUtil.getValue(context,
                SharedPFileUtil.KEY_CURPUBLISH_KEY,
                String.class,
                "publish_rjb");
        // Falls back to the rjb publisher when no entry's key matches the stored one; the stored
        // key itself defaults to "publish_rjb" when nothing has been saved.
        PublisherInfo publisherInfo = getRjbPublisherInfo();
        // publist is filled only by getPublisherInfoList, so that method must have run before this
        // one; otherwise publist is null here.
        for (int i = 0; i < publist.size(); i++) {
            if (publist.get(i).getPublisherKey().equals(curPublishKey)) {
                publisherInfo = publist.get(i);
                break;
            }
        }
        return publisherInfo;
    }

    public PublisherInfo getRjbPublisherInfo() {

        // Builds the data again when the publisher has never been built or its book list is empty,
        // for example after a caller cleared it; otherwise it returns the same object.
        if (null == rjbPublisherInfo || BaseListUtil.isEmpty(rjbPublisherInfo.getBookInfoLis())) {
            rjbPublisherInfo = new PublisherInfo();
            rjbPublisherInfo.publisherKey = "publish_rjb";
            rjbPublisherInfo.publisherName = "人教版";
            List<BookInfo> blist = new ArrayList<>();
            // Each BookInfo takes a title, an image file name, a unit-name array key and two
            // integers. The first integer and the array suffix don't follow list position: the
            // third entry, for example, carries 12 and "unitNameArray_rjb13".
            blist.add(new BookInfo(
                    "一年级上", "book_rjb01.jpg", "unitNameArray_rjb01", 0, 37));
            blist.add(new BookInfo(
                    "一年级下", "book_rjb02.jpg", "unitNameArray_rjb02", 1, 30));

            blist.add(new BookInfo(
                    "二年级上", "book_rjb03.jpg", "unitNameArray_rjb13", 12, 30));
            blist.add(new BookInfo(
                    "二年级下", "book_rjb04.jpg", "unitNameArray_rjb14", 13, 32));

            blist.add(new BookInfo(
                    "三年级上", "book_rjb05.jpg", "unitNameArray_rjb15", 14, 38));
            blist.add(new BookInfo(
                    "三年级下", "book_rjb06.jpg", "unitNameArray_rjb16", 15, 32));
            blist.add(new BookInfo(
                    "四年级上", "book_rjb07.jpg", "unitNameArray_rjb07", 6, 42));
            blist.add(new BookInfo(
                    "四年级下", "book_rjb08.jpg", "unitNameArray_rjb08", 7, 46));
            blist.add(new BookInfo(
                    "五年级上", "book_rjb09.jpg", "unitNameArray_rjb09", 8, 38));
            blist.add(new BookInfo(
                    "五年级下", "book_rjb10.jpg", "unitNameArray_rjb10", 9, 43));
            blist.add(new BookInfo(
                    "六年级上", "book_rjb11.jpg", "unitNameArray_rjb11", 10, 36));
            blist.add(new BookInfo(
                    "六年级下", "book_rjb12.jpg", "unitNameArray_rjb12", 11, 41));

            // The four older editions are appended after the twelve current books, for 16 entries
            // in all; their numbers 2 to 5 fill the gap left because the current second- and
            // third-grade books use 12 to 15.
            blist.add(new BookInfo(
                    "二年级上(旧)", "book_rjb13.png", "unitNameArray_rjb03", 2, 50));
            blist.add(new BookInfo(
                    "二年级下(旧)", "book_rjb14.png", "unitNameArray_rjb04", 3, 41));
            blist.add(new BookInfo(
                    "三年级上(旧)", "book_rjb15.png", "unitNameArray_rjb05", 4, 42));
            blist.add(new BookInfo(
                    "三年级下(旧)", "book_rjb16.png", "unitNameArray_rjb06", 5, 43));
            rjbPublisherInfo.setBookInfoLis(blist);
        }
        return rjbPublisherInfo;
    }


    public PublisherInfo getSjbPublisherInfo() {

        // Same rebuild rule as the rjb getter: the data is built when the field is null or its
        // book list is empty.
        if (null == sjbPublisherInfo || BaseListUtil.isEmpty(sjbPublisherInfo.getBookInfoLis())) {
            sjbPublisherInfo = new PublisherInfo();
            sjbPublisherInfo.publisherKey = "publish_sjb";
            sjbPublisherInfo.publisherName = "苏教版";

            List<BookInfo> blist = new ArrayList<>();
            blist.add(new BookInfo(
                    "一年级上", "sjb_book01.png", "unitNameArray_sjb01", 0, 35));
            blist.add(new BookInfo(
                    "一年级下", "sjb_book02.png", "unitNameArray_sjb02", 1, 33));

            blist.add(new BookInfo(
                    "二年级上", "sjb_book03.png", "unitNameArray_sjb03", 2, 32));
            blist.add(new BookInfo(
                    "二年级下", "sjb_book04.png", "unitNameArray_sjb04", 3, 34));

            // Only this current book uses 12 and unitNameArray_sjb13; the older third-grade
            // edition appended below takes 4 and sjb05, which makes 13 entries.
            blist.add(new BookInfo(
                    "三年级上", "sjb_book05.png", "unitNameArray_sjb13", 12, 32));
            blist.add(new BookInfo(
                    "三年级下", "sjb_book06.png", "unitNameArray_sjb06", 5, 28));
            blist.add(new BookInfo(
                    "四年级上", "sjb_book07.png", "unitNameArray_sjb07", 6, 27));
            blist.add(new BookInfo(
                    "四年级下", "sjb_book08.png", "unitNameArray_sjb08", 7, 25));
            blist.add(new BookInfo(
                    "五年级上", "sjb_book09.png", "unitNameArray_sjb09", 8, 29));
            blist.add(new BookInfo(
                    "五年级下", "sjb_book10.png", "unitNameArray_sjb10", 9, 29));
            blist.add(new BookInfo(
                    "六年级上", "sjb_book11.png", "unitNameArray_sjb11", 10, 27));
            blist.add(new BookInfo(
                    "六年级下", "sjb_book12.png", "unitNameArray_sjb12", 11, 26));

            blist.add(new BookInfo(
                    "三年级上（旧）", "sjb_book13.png", "unitNameArray_sjb05", 4, 25));

            sjbPublisherInfo.setBookInfoLis(blist);
        }
        return sjbPublisherInfo;
    }


    public PublisherInfo getYwbPublisherInfo() {

        if (null == ywbPublisherInfo || BaseListUtil.isEmpty(ywbPublisherInfo.getBookInfoLis())) {
            ywbPublisherInfo = new PublisherInfo();
            ywbPublisherInfo.publisherKey = "publish_ywb";
            ywbPublisherInfo.publisherName = "语文版";

            List<BookInfo> blist = new ArrayList<>();
            blist.add(new BookInfo(
                    "一年级上", "ywb_book01.png", "unitNameArray_ywb01", 0, 38));
            blist.add(new BookInfo(
                    "一年级下", "ywb_book02.png", "unitNameArray_ywb02", 1, 34));

            blist.add(new BookInfo(
                    "二年级上", "ywb_book03.png", "unitNameArray_ywb03", 2, 32));
            blist.add(new BookInfo(
                    "二年级下", "ywb_book04.png", "unitNameArray_ywb04", 3, 35));

            // As with sjb, the current third-grade book carries 12 and unitNameArray_ywb13, and
            // the older edition appended below takes 4 and ywb05, for 13 entries.
            blist.add(new BookInfo(
                    "三年级上", "ywb_book05.png", "unitNameArray_ywb13", 12, 27));
            blist.add(new BookInfo(
                    "三年级下", "ywb_book06.png", "unitNameArray_ywb06", 5, 35));
            blist.add(new BookInfo(
                    "四年级上", "ywb_book07.png", "unitNameArray_ywb07", 6, 35));
            blist.add(new BookInfo(
                    "四年级下", "ywb_book08.png", "unitNameArray_ywb08", 7, 35));
            blist.add(new BookInfo(
                    "五年级上", "ywb_book09.png", "unitNameArray_ywb09", 8, 33));
            blist.add(new BookInfo(
                    "五年级下", "ywb_book10.png", "unitNameArray_ywb10", 9, 32));
            blist.add(new BookInfo(
                    "六年级上", "ywb_book11.png", "unitNameArray_ywb11", 10, 33));
            blist.add(new BookInfo(
                    "六年级下", "ywb_book12.png", "unitNameArray_ywb12", 11, 30));

            blist.add(new BookInfo(
                    "三年级上（旧）", "ywb_book13.png", "unitNameArray_ywb05", 4, 37));

            ywbPublisherInfo.setBookInfoLis(blist);
        }
        return ywbPublisherInfo;
    }





}
