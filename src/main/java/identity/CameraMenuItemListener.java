/*
 * Serves the camera fragment in two ways. As an observer, it starts state collection whenever the
 * observed value is true. As a toolbar menu listener, it cycles the flash mode and swaps the flash
 * icon. The mode lives in the fragment's pendingStep field and is pushed to the capture controller
 * before the icon is picked from it.
 */
package identity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

import capture.CaptureController;
import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraFragment;

import drawables.DrawableLoader;
import observers.ValueObserver;

public final class CameraMenuItemListener implements ValueObserver, OnMenuItemClickListener {
    public final IdentityCameraFragment fragment;

    public CameraMenuItemListener(IdentityCameraFragment identityCameraFragment) {
        this.fragment = identityCameraFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value would throw on unboxing, and false does nothing.
        if (((Boolean) obj).booleanValue()) {
            this.fragment.collectState();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        boolean handled = false;
        if (itemId == R.id.menu_flash) {
            IdentityCameraFragment identityCameraFragment = this.fragment;
            CaptureController imageCapturer = identityCameraFragment.imageCapturer;
            updateIcon:
            {
                // With no capture controller the mode is left unchanged, but the icon is still
                // refreshed from the current mode.
                if (imageCapturer != null) {
                    // cycle the flash mode 0 -> 2 -> 1 -> 0
                    int nextMode = 0;
                    int currentMode = identityCameraFragment.pendingStep;
                    if (currentMode == 0) {
                        nextMode = 2;
                    } else if (currentMode == 2) {
                        nextMode = 1;
                    } else if (currentMode != 1) {
                        // A mode outside 0, 1 and 2 skips both the update and the icon change.
                        break updateIcon;
                    }
                    identityCameraFragment.pendingStep = nextMode;
                    imageCapturer.setFlashMode(nextMode);
                }
                int iconRes;
                int mode = identityCameraFragment.pendingStep;
                if (mode == 0) {
                    iconRes = R.drawable.ic_flash_camera_off_white_24dp;
                } else if (mode == 1) {
                    iconRes = R.drawable.ic_flash_camera_on_white_24dp;
                } else if (mode == 2) {
                    iconRes = R.drawable.ic_flash_camera_auto_white_24dp;
                } else {
                    break updateIcon;
                }
                MenuItem menuItemFindItem = identityCameraFragment.getBinding().toolbar.getMenu().findItem(R.id.menu_flash);
                if (menuItemFindItem != null) {
                    menuItemFindItem.setIcon(DrawableLoader.load(identityCameraFragment.requireContext(), iconRes));
                }
            }
            // Any click on the flash item counts as handled, even when the icon was not changed;
            // clicks on other items return false.
            handled = true;
        }
        return handled;
    }
}
