/*
 * Holds three boolean flags and an integer mode that decides how they are filled and how toString
 * renders them. One constructor derives the flags from quirk checks on two FragmentHolder objects,
 * one takes them directly, and one applies fixed defaults. shouldTrack combines the flags, and
 * closeDeferrableSurfaces closes a list of camera surfaces when any flag is set.
 */
package app.config;

import app.paging.FragmentHolder;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.core.impl.DeferrableSurface;

import app.text.StringUtils;

import java.util.ArrayList;

public final class TrackingConfig {
    public boolean autoTrackUriOpened;
    public boolean collectAaid;
    public boolean collectLocation;
    /**
     * 1, 2 or 3 in the shown constructors, or any value passed to the four-argument one; only 1
     * changes toString.
     */
    public int mode;

    public TrackingConfig(FragmentHolder quirks, FragmentHolder otherQuirks) {
        // Quirk-derived configs use mode 3, so toString falls back to the default Object form.
        this.mode = 3;
        // collectAaid comes from the second holder; the other two flags come from the first.
        this.collectAaid = otherQuirks.hasQuirk(TextureViewIsClosedQuirk.class);
        this.collectLocation = quirks.hasQuirk(PreviewOrientationIncorrectQuirk.class);
        this.autoTrackUriOpened = quirks.hasQuirk(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    public TrackingConfig(boolean collectLocation, boolean collectAaid, boolean autoTrackUriOpened, int i) {
        this.mode = i;
        // Mode 1 stores the arguments as given; any other mode swaps the first two, so collectAaid
        // receives the first argument and collectLocation the second.
        switch (i) {
            case 1:
                this.collectAaid = collectAaid;
                this.collectLocation = collectLocation;
                this.autoTrackUriOpened = autoTrackUriOpened;
                return;
            default:
                this.collectAaid = collectLocation;
                this.collectLocation = collectAaid;
                this.autoTrackUriOpened = autoTrackUriOpened;
                return;
        }
    }

    public TrackingConfig(int i) {
        this.mode = i;
        // Mode 2 leaves all three flags at their default false.
        if (i != 2) {
            // Any mode other than 2 becomes the default data tracking config (mode 1).
            this.mode = 1;
            this.collectAaid = true;
            this.collectLocation = false;
            this.autoTrackUriOpened = true;
        }
    }

    public boolean shouldTrack() {
        // Needs collectAaid plus at least one other flag; e.g. the mode-1 defaults (true, false,
        // true) give true, and all-false mode 2 gives false.
        return (this.autoTrackUriOpened || this.collectLocation) && this.collectAaid;
    }

    public void closeDeferrableSurfaces(ArrayList arrayList) {
        // Does nothing when every flag is false or the list is null; the unchecked cast means any
        // element that is not a DeferrableSurface throws ClassCastException.
        if ((this.collectAaid || this.collectLocation || this.autoTrackUriOpened) && arrayList != null) {
            for (DeferrableSurface surface : (ArrayList<DeferrableSurface>) arrayList) {
                surface.close();
            }
            com.bumptech.glide.d_2.c("ForceCloseDeferrableSurface");
        }
    }

    @Override
    public String toString() {
        // Only mode 1 gets the readable DataTrackingConfig(...) form listing the three flag
        // values.
        switch (this.mode) {
            case 1:
                return StringUtils.appendAndClose(new StringBuilder("DataTrackingConfig(collectAaid=").append(this.collectAaid)
                        .append(", collectLocation=").append(this.collectLocation).append(", autoTrackUriOpened="), this.autoTrackUriOpened, ')');
            default:
                return super.toString();
        }
    }
}
