// Stand-in for the RxBus library (not served): an in-process event bus delivering on the main
// thread to the callbacks subscribed for the event's type.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    /** Callbacks per subscriber (owner), in subscription order. */
    private final Map<Object, List<Callback<?>>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Adds callback for subscriber; it receives each later posted event that is an instance of
     * the type argument of its class.
     */
    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        synchronized (subscribers) {
            List<Callback<?>> list = subscribers.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscribers.put(subscriber, list);
            }
            list.add(callback);
        }
    }

    /**
     * Delivers event on the main thread: at once when posted on it, else through the main looper.
     */
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(() -> deliver(event));
        }
    }

    /** Drops every callback subscribed by subscriber. */
    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        List<Callback<?>> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (List<Callback<?>> list : subscribers.values()) {
                targets.addAll(list);
            }
        }
        for (Callback<?> callback : targets) {
            if (callback.eventType.isInstance(event)) {
                ((Callback<Object>) callback).onEvent(event);
            }
        }
    }

    /**
     * Receives events of type T; the type is read from the subclass's generic superclass, so
     * subclasses must name T (e.g. {@code new Callback<MessageEvent>() {...}}).
     */
    public abstract static class Callback<T> {
        final Class<?> eventType;

        public Callback() {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            }
            eventType = (Class<?>) type;
        }

        public abstract void onEvent(T t);
    }
}
