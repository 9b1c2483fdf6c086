package com.example.administrator.szb.eventbus;

/**
 * An EventBus message: code says what it is (callers use the sending screen's layout id), data
 * carries the values.
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
