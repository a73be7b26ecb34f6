package com.brinotia.base.interfaces;

/**
 * Generic callback with a value and an int (e.g. a status or position).
 */
public interface CallbackListener<T> {
    void select(T t, int i);
}
