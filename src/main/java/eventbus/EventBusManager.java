package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: EventBus's default instance. Subscribers mark their handlers with
 * org.greenrobot.eventbus.Subscribe.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
