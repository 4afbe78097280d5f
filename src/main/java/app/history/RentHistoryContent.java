/*
 * Compose content lambda that renders one rent detail through RentDetailScreen.render; both index
 * values take identical paths.
 */
package app.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.lanvoza.model.domain.RentDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RentHistoryContent
implements Function2 {
    public final int index;
    public final RentDetail rentDetail;

    public RentHistoryContent(RentDetail rentDetail, int n) {
        this.index = n;
        this.rentDetail = rentDetail;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // index only selects between two identical branches, so any value renders the same.
        if (this.index != 0) {
            Composer composer = (Composer)object;
            ComposerImpl composerImpl;
            // When the low two bits of the changed flags equal 2 (e.g. 6 & 3 = 2) and the composer
            // is skipping, the group is skipped and render is not called.
            if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            RentDetailScreen.render(this.rentDetail, composer, 0);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer)object;
        ComposerImpl composerImpl;
        if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        RentDetailScreen.render(this.rentDetail, composer, 0);
        return Unit.INSTANCE;
    }
}
