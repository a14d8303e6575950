package com.quaderel.fancymsg.model;

/**
 * One row of a styled-text list.
 */
public class Message {
    private final String text;

    public Message(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
