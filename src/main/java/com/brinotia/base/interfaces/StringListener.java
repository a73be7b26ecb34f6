/*
 * Callback that hands back one selected string.
 */
package com.brinotia.base.interfaces;

public interface StringListener {
    void select(String s);
}
