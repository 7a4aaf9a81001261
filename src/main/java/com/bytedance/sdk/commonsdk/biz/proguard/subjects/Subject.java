/*
 * Base for types that act as both Observable and Observer. toSerialized wraps an instance so that
 * concurrent signals arrive one at a time, and it returns an already serialized instance unchanged
 * rather than wrapping it again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.subjects;

import com.bytedance.sdk.commonsdk.biz.proguard.reactive.Observable;
import com.bytedance.sdk.commonsdk.biz.proguard.reactive.Observer;

public abstract class Subject<T> extends Observable<T> implements Observer<T> {
    public final Subject<T> toSerialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }
}
