package com.bytedance.sdk.commonsdk.biz.proguard.softcache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** cache for keeping soft reference live. */
class SoftReferenceCache {

    /**
     * Never read by the methods shown; the map is a ConcurrentHashMap and so needs no lock of its
     * own.
     */
    private final Object lock = new Object();

    //all soft references currently held
    private final Map<SoftReference<CachedValue>, Boolean> referenceMap = new ConcurrentHashMap<SoftReference<CachedValue>, Boolean>();

    //a reference queue to check whether the object has been gc.
    private final ReferenceQueue<CachedValue> referenceQueue = new ReferenceQueue<CachedValue>();

    public static SoftReferenceCache getInstance(){
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder{
        static final SoftReferenceCache instance = new SoftReferenceCache();
    }

    /**
     * expunge all references that have already gc.
     */
    private void expungeStaleReferences() {
        for(;;) {
            // poll() never blocks, so the loop ends as soon as the queue is empty.
            SoftReference<CachedValue> ref = (SoftReference<CachedValue>)referenceQueue.poll();
            if (ref == null)
                return;
            referenceMap.remove(ref);
        }
    }

    /**
     * adding a reference
     * @param value the value to be hold
     * @return SoftReference holding the value
     */
    public SoftReference<CachedValue> createReference(CachedValue value){
        // Registering with referenceQueue lets expungeStaleReferences drop this map entry once the
        // value has been collected.
        SoftReference<CachedValue> ref = new SoftReference<CachedValue>(value, referenceQueue);
        referenceMap.put(ref, true);
        // Cleared references are removed only here, when a new reference is added, so the map can
        // hold stale entries between calls.
        expungeStaleReferences();
        return ref;
    }
}
