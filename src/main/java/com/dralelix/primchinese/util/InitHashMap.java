package com.dralelix.primchinese.util;

import java.util.HashMap;

public class InitHashMap<K, V> extends HashMap<K, V> {

    //key, value的二维数组
    public InitHashMap(Object[]... objs){
        if (objs != null){
            for (Object[] obj : objs) {
                // Null arrays and arrays shorter than two are skipped. Extra elements are ignored,
                // and a repeated key keeps the last value.
                if (obj != null && obj.length >= 2){
                    put((K) obj[0], (V) obj[1]);
                }
            }
        }
    }

}
