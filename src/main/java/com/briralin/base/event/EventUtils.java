/*
 * Static helpers that post an EventReceiver on the default EventBus. The name-only and
 * name-with-action overloads build the receiver and then delegate to the first overload.
 */
package com.briralin.base.event;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {
    /**
     * 发送自定义事件
     *
     * @param eventReceiver
     */
    public static void postEvent(EventReceiver eventReceiver) {
        EventBus.getDefault().post(eventReceiver);
    }

    /**
     * 发送自定义事件
     *
     * @param receiverName
     */
    public static void postEvent(String receiverName) {
        postEvent(new EventReceiver(receiverName));
    }

    /**
     * 发送自定义事件
     *
     * @param receiverName
     * @param action
     */
    public static void postEvent(String receiverName, int action) {
        // Without setAction the action keeps the int default of 0, as in the name-only overload.
        EventReceiver eventReceiver = new EventReceiver(receiverName);
        eventReceiver.setAction(action);
        postEvent(eventReceiver);
    }
}
