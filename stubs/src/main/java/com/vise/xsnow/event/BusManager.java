// Stand-in for ViseXSnow (not served here): its small in-process event bus, separate from greenrobot EventBus.
package com.vise.xsnow.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide bus. A registered object's methods annotated with {@link Subscribe} get each posted
 * event whose class fits their one parameter, on the main thread, in registration order.
 */
public class BusManager {
    private static final IBus bus = new Bus();

    public static IBus getBus() {
        return bus;
    }

    private static class Bus implements IBus {
        private final List<Object> subscribers = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void register(Object subscriber) {
            if (!subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }

        @Override
        public void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }

        @Override
        public boolean isRegistered(Object subscriber) {
            return subscribers.contains(subscriber);
        }

        @Override
        public void post(final IEvent event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(event);
                    }
                });
            }
        }

        private void deliver(IEvent event) {
            for (Object subscriber : subscribers) {
                for (Method method : subscriberMethods(subscriber.getClass())) {
                    if (method.getParameterTypes()[0].isInstance(event) && subscribers.contains(subscriber)) {
                        try {
                            method.invoke(subscriber, event);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                        }
                    }
                }
            }
        }

        private static List<Method> subscriberMethods(Class<?> type) {
            List<Method> methods = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
            return methods;
        }
    }
}
