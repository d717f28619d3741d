/*
 * A one-method reply hook; getCachedRecord calls it before returning.
 */
package com.my.city.app.utils;

public interface Callback<T> {

    void reply(T obj);
}
