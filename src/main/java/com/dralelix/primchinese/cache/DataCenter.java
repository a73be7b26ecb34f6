package com.dralelix.primchinese.cache;

import com.dralelix.primchinese.model.response.start.StartResult;

/**
 * In-memory cache of data shared across screens for this process.
 */
public class DataCenter {

    private static DataCenter instance;

    private StartResult startResult;

    private DataCenter() {
    }

    public static DataCenter getInstance() {
        if (instance == null) {
            synchronized (DataCenter.class) {
                if (instance == null) {
                    instance = new DataCenter();
                }
            }
        }
        return instance;
    }

    public StartResult getStartResult() {
        return startResult;
    }

    /** The start response of this launch; may be null. */
    public void setStartResult(StartResult startResult) {
        this.startResult = startResult;
    }
}
