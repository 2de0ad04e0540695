package unnamed;

import java.util.ArrayList;

/**
 * A holder of values shared by a few parts; kind records which constructor built it. As text
 * (kind 10 and up) it collects characters, like a comment's body. Others keep a delegate, a
 * target, a listener, a pair (first, second), bounds (lower, upper) or proxy rules in it.
 */
public final class Owner {
    public final int kind;
    public Object delegate, target, listener, helper;
    public Object first, second, lower, upper;
    public Object bypassList = new ArrayList();
    public Object rules = new ArrayList();
    public final StringBuilder text;

    // Text with room for this many characters.
    public Owner(int capacity) {
        this.kind = capacity;
        this.text = new StringBuilder(capacity);
    }

    // Holds the object it serves.
    public Owner(Object target) {
        this.kind = 0;
        this.target = target;
        this.text = new StringBuilder();
    }

    public void append(char c) {
        text.append(c);
    }

    public void clear() {
        text.setLength(0);
    }

    public String contents() {
        return text.toString();
    }

    // As an RTSP connection's owner (target is the session): its replies go to the session.
    public void onDescribeResponse(MessageUtil response) {
        ((SessionRtsp) target).onDescribeResponse(response);
    }

    public void onPauseResponse() {
        ((SessionRtsp) target).onPauseResponse();
    }
}
