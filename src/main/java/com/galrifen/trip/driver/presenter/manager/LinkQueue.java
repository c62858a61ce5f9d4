package com.galrifen.trip.driver.presenter.manager;

import com.galrifen.trip.driver.model.bean.GrabOrderBean;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The orders the driver asked to grab, in the order he asked: the order pool offers a tapped order
 * here and posts message 1010; the main screen's presenter (HomePresenter) grabs them one at a time.
 */
public class LinkQueue {
    private static final LinkQueue INSTANCE = new LinkQueue();

    private final ConcurrentLinkedQueue<GrabOrderBean> orders = new ConcurrentLinkedQueue<>();

    public static LinkQueue getInstance() {
        return INSTANCE;
    }

    public void offer(GrabOrderBean order) {
        orders.offer(order);
    }

    /** The next order to grab, taken off the queue; null when none waits. */
    public GrabOrderBean poll() {
        return orders.poll();
    }

    public boolean isEmpty() {
        return orders.isEmpty();
    }

    public void clear() {
        orders.clear();
    }
}
