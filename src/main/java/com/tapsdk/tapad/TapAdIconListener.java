package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;

/**
 * Forwards icon view callbacks to an AppIconController. A click emits an IconClick event when the
 * controller's download state is 3, a state change calls handleAction(3) when the owner's status
 * state is 4, and refresh delegates directly.
 */
public final class TapAdIconListener implements TapAdAppIconView.OnIconActionListener {

    public final AppIconController owner;

    public TapAdIconListener(AppIconController ref) {
        this.owner = ref;
    }

    @Override
    public final void onIconClick() {
        AppIconController current = this.owner;
        DownloadController bean = current.downloadController;
        // Without a download controller, the click does nothing, and the view is not updated
        // either.
        if (bean == null) {
            return;
        }

        if (bean.eventListener != null && bean.status.getState() == 3) {
            bean.eventListener.onEvent(new DownloadEvent.IconClick());
        }

        // The view state is updated after any click that reaches here, whether or not an event was
        // sent.
        current.updateViewState();
    }

    @Override
    public final void onStateChange() {
        AppIconController current = this.owner;
        // This reads the owner's downloadStatus, whereas the click path reads the controller's
        // status.
        if (current.downloadStatus != null && current.downloadStatus.getState() == 4) {
            DownloadController bean = current.downloadController;
            if (bean == null) {
                return;
            }
            bean.handleAction(3);
            current.updateViewState();
        }
    }

    @Override
    public final void onRefresh() {
        owner.refresh();
    }
}
