// Stand-in for the EngageLab MTPush "privates" SDK: a custom (pass-through) message.
package com.engagelab.privates.push.api;

public class CustomMessage {
    private String content = "";

    public String getContent() {
        return content;
    }

    public CustomMessage setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String toString() {
        return "CustomMessage{content=" + content + "}";
    }
}
