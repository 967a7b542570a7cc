/*
 * Carries an event posted through EventBus: a receiver name, an integer action and an optional
 * key-value map. Each setter and put returns the same instance, so calls can be chained.
 */
package com.briralin.base.event;

import java.util.HashMap;
import java.util.Map;

public class EventReceiver {
    private String receiverName;
    private int action;
    private Map<String, Object> map;

    public EventReceiver() {
    }

    public EventReceiver(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public EventReceiver setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public int getAction() {
        return action;
    }

    public EventReceiver setAction(int action) {
        this.action = action;
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public EventReceiver setMap(Map<String, Object> map) {
        this.map = map;
        return this;
    }

    /**
     * The map is created only on the first put. getMap therefore returns null until put or setMap
     * is called, and a map given to setMap is written into directly.
     */
    public EventReceiver put(String key, Object value) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, value);
        return this;
    }
}
