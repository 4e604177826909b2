/*
 * Keeps a flat list of recipient, token and consumer entries. send matches entries by token and
 * calls each matching consumer in the order it was registered. unregister removes entries by
 * recipient identity. The list is guarded by the instance lock, and send copies its matches under
 * that lock, so consumers run outside it and can register or unregister without upsetting the
 * iteration.
 */
package com.base.model.binding.bus;

import com.base.model.binding.command.BindingConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Token-addressed messages between view models and views. A recipient registers consumers under a
 * token; unregister drops all of them, as the binding activities do when they are destroyed.
 */
public class Messenger {
    /**
     * volatile makes the double-checked creation in getDefault publish a fully built instance.
     */
    private static volatile Messenger defaultInstance;

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        if (defaultInstance == null) {
            synchronized (Messenger.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Messenger();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized <T> void register(Object recipient, String token, BindingConsumer<T> consumer) {
        // Duplicates are not detected, so a consumer registered twice is called twice per send.
        registrations.add(new Registration(recipient, token, consumer));
    }

    @SuppressWarnings("unchecked")
    public void send(Object message, String token) {
        List<Registration> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                // A null token passed to send matches nothing.
                if (registration.token.equals(token)) {
                    targets.add(registration);
                }
            }
        }
        for (Registration registration : targets) {
            ((BindingConsumer<Object>) registration.consumer).call(message);
        }
    }

    /**
     * Removes every registration of the recipient; a null recipient is ignored.
     */
    public synchronized void unregister(Object recipient) {
        if (recipient == null) {
            return;
        }
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            // Compares by identity, so a recipient that is equal but is a different object keeps
            // its registrations.
            if (iterator.next().recipient == recipient) {
                iterator.remove();
            }
        }
    }

    private static final class Registration {
        final Object recipient;
        final String token;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, String token, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.consumer = consumer;
        }
    }
}
