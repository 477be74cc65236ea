/*
 * Provides one shared Observable through which string updates reach registered observers. Callers
 * fetch it with getInstance, and setChange sets the changed flag so that notifyObservers actually
 * delivers the string.
 */
package com.bribetor.home.utils;

import java.util.Observable;

/**
 * @dscription Observable 被观察者
 */
public class HomeNextStationObservable extends Observable {

    //单例被观察者
    private static HomeNextStationObservable homeNextStationObservable = null;

    public static HomeNextStationObservable getInstance() {
        // The instance is created lazily on first request, and later calls return the same object.
        if (homeNextStationObservable == null) {
            homeNextStationObservable = new HomeNextStationObservable();
        }
        return homeNextStationObservable;
    }

    //标记变化并通知所有观察者
    public void setChange(String change) {
        setChanged();
        notifyObservers(change);
    }
}
