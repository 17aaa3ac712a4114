package com.dalmelia.wsdk.tuku.upload;

/**
 * A set of values that outlives the process.
 */
public interface ICache {

    boolean contains(Object obj);

    void add(Object obj);
}
