/*
 * Wraps another Subject so that onSubscribe, onNext, onError and onComplete, called from several
 * threads, reach it one at a time. The first caller sets emitting and delivers directly. Callers
 * that arrive meanwhile append to a shared queue instead. The emitting thread replays that queue
 * in drainQueue and clears emitting once it is empty. After a terminal signal, done rejects
 * further onNext and onComplete calls, disposes incoming disposables, and sends late errors to the
 * global handler. Subscribers are passed straight to the wrapped subject.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.subjects;

import com.bytedance.sdk.commonsdk.biz.proguard.util.NotificationBuffer;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NotificationLite;
import com.bytedance.sdk.commonsdk.biz.proguard.plugins.RxPlugins;
import com.bytedance.sdk.commonsdk.biz.proguard.reactive.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.disposables.Disposable;

final class SerializedSubject<T> extends Subject<T>
        implements NotificationBuffer.BufferConsumer<Object> {
    final Subject<T> downstream;
    /**
     * It is volatile so the fast checks outside the lock see termination. Each check is repeated
     * inside the lock before anything is acted on.
     */
    volatile boolean done;
    /**
     * emitting and queue are read and written only while holding this object's monitor.
     */
    boolean emitting;
    NotificationBuffer<Object> queue;

    SerializedSubject(Subject<T> actual) {
        this.downstream = actual;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.downstream.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        boolean alreadyDone = true;
        if (!this.done) {
            synchronized (this) {
                if (!this.done) {
                    if (this.emitting) {
                        NotificationBuffer<Object> q = this.queue;
                        if (q == null) {
                            q = new NotificationBuffer<>(4);
                            this.queue = q;
                        }
                        q.add(NotificationLite.disposable(disposable));
                        return;
                    }
                    this.emitting = true;
                    alreadyDone = false;
                }
            }
        }
        // Once terminated, an incoming disposable is disposed at once instead of being forwarded.
        if (alreadyDone) {
            disposable.dispose();
            return;
        }
        this.downstream.onSubscribe(disposable);
        // After direct delivery, draining replays whatever other threads queued meanwhile and then
        // releases emitting.
        drainQueue();
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                NotificationBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new NotificationBuffer<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(t);
        drainQueue();
    }

    @Override
    public void onError(Throwable error) {
        if (this.done) {
            // An error arriving after termination goes to the plugin handler rather than being
            // dropped.
            RxPlugins.onError(error);
            return;
        }
        boolean alreadyDone;
        synchronized (this) {
            if (this.done) {
                alreadyDone = true;
            } else {
                this.done = true;
                if (this.emitting) {
                    NotificationBuffer<Object> q = this.queue;
                    if (q == null) {
                        q = new NotificationBuffer<>(4);
                        this.queue = q;
                    }
                    // The error is stored with setFirst rather than add. done is already true, so
                    // no later signal is queued after it.
                    q.setFirst(NotificationLite.error(error));
                    return;
                }
                this.emitting = true;
                alreadyDone = false;
            }
        }
        if (alreadyDone) {
            RxPlugins.onError(error);
        } else {
            // No drain follows here. done blocks new signals, and emitting stays true for good.
            this.downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
            if (this.emitting) {
                NotificationBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new NotificationBuffer<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    // Replays notifications queued by other threads until none are left.
    void drainQueue() {
        // Each pass takes the whole queue under the lock and replays it outside the lock, so
        // producers can keep queueing. emitting is cleared in the same lock that finds the queue
        // empty, so no item is stranded.
        while (true) {
            NotificationBuffer<Object> q;
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            // Each queued item goes through test, which hands it to the wrapped subject.
            q.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // Replays one stored notification onto the wrapped subject and returns the accept result
        // to the buffer.
        return NotificationLite.accept(o, this.downstream);
    }
}
