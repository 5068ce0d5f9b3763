/*
 * Wraps a container listener so it can be handed to ExposureTracker as its exposure callback; it
 * only keeps the listener reference.
 */
package com.tapsdk.tapad.group.views;

import com.tapsdk.tapad.ExposureTracker;

public final class ContainerListenerBridge implements ExposureTracker.ExposureCallback {
    public final DirichletAdNativeContainer.OnContainerListener listener;

    public ContainerListenerBridge(DirichletAdNativeContainer.OnContainerListener listener) {
        this.listener = listener;
    }
}
