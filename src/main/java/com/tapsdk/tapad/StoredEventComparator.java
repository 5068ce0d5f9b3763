package com.tapsdk.tapad;

import java.util.Comparator;

/** Orders stored events by when they happened, oldest first. */
public final class StoredEventComparator implements Comparator<StoredEvent> {
    @Override
    public int compare(StoredEvent a, StoredEvent b) {
        return Long.compare(a.timestamp, b.timestamp);
    }
}
