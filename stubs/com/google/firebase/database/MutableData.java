// Stand-in for the Firebase Realtime Database client (not served): the value a transaction changes.
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() { return value; }

    public <T> T getValue(Class<T> type) { return BeanMapper.convert(value, type); }

    public void setValue(Object value) { this.value = LocalTree.normalize(value); }

    public boolean hasChildren() { return value instanceof java.util.Map; }
}
