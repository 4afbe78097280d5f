package app.push.params;

import app.events.EventCallback;
import app.information.InformationPostFragment;

public final class PushCallbacks implements EventCallback {
    @Override
    public final boolean handleEvent(Object event) {
        // refresh() is static; reading the field first initializes the holder class
        InformationPostFragment.companion.refresh();
        return false;
    }

    @Override
    public final void onReady() {
        InformationPostFragment.companion.refresh();
    }
}
