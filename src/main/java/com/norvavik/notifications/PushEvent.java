/*
 * Immutable value holding one push's id, message, context and new count, built from a message
 * bundle or from explicit values. hasSameContext decides whether a push belongs to the current
 * context.
 */
package com.norvavik.notifications;

import android.os.Bundle;

public class PushEvent {
    private final String id;
    private final String message;
    private final String context;
    private final int count;

    public PushEvent(final Bundle extras) {
        // A missing key gives null for the strings and 0 for "new_count".
        this(extras.getString("id"), extras.getString("message"),
                extras.getString("context"), extras.getInt("new_count"));
    }

    public PushEvent(final String id, final String message, final String context, final int count) {
        this.id = id;
        this.message = message;
        this.context = context;
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public int getNewCount(){
        return count;
    }

    public String getContext() {
        return context;
    }

    // Contexts match exactly or when one of them is the other with a "_UK" suffix.
    public boolean hasSameContext(final String otherContext){
        // Example: "SE" and "SE_UK" match both ways. A null otherContext gives false, and so does
        // a null context, since "X".equals("null_UK") is false.
        return otherContext != null && (otherContext.equals(context) || (otherContext+"_UK").equals(context)  || otherContext.equals(context + "_UK"));
    }
}
