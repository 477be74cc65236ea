/*
 * Filters java.util.Observable notifications whose argument is an Object array of key then value:
 * a change to the single watched key goes to update, a change to one of the watched keys goes to
 * updateList, and anything else, including non-array arguments, is ignored.
 */
package com.bribetor.cp4a.baselib.widget;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 城市存储观察者：单个 key 的变化交给 update，key 列表中的变化交给 updateList
 */
public abstract class ObserverSp<T> implements Observer {

    private String key;
    private List<String> keys;

    public ObserverSp(String key) {
        this.key = key;
    }

    public ObserverSp(List<String> keys) {
        this.keys = keys;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof Object[]) || ((Object[]) arg).length < 2) {
            return;
        }
        String changedKey = String.valueOf(((Object[]) arg)[0]);
        T value = (T) ((Object[]) arg)[1];
        // Each constructor sets only one of key or keys, so at most one branch can match; with key
        // null, equals is always false.
        if (changedKey.equals(key)) {
            update(changedKey, value);
        } else if (keys != null && keys.contains(changedKey)) {
            updateList(changedKey, value);
        }
    }

    public abstract void update(String key, T value);

    public abstract void updateList(String key, T value);
}
