package com.jalvitra.foodworld.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. send accepts any object (BaseEvent subclasses and plain strings such as
 * "winxin_pay_ok"); toObservale delivers the objects of one type sent after subscribing. The
 * subject is serialized, so send may be called from any thread.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * Only events that are instances of eventType pass, so BaseEvent.class receives every
     * event subclass.
     */
    public <T> Observable<T> toObservale(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
