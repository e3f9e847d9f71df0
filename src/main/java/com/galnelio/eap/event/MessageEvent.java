package com.galnelio.eap.event;

/**
 * EventBus message; its text names the screen that sent it.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
