/*
 * Groups three unrelated single-method callbacks in one stateless class: apply unwraps a rent
 * detail from an API response, onClick hides the clicked view, and test checks a promotion state.
 * Both shared instances behave the same way.
 */
package app.receipt;

import android.view.View;
import app.support2.ViewClickListener;
import com.lanvoza.model.domain.RentDetail;
import com.lanvoza.model.entity.SingleResult;
import network.ApiResponse;
import reactive.Mapper;
import reactive.Predicate;

public final class RentDetailMapper implements Predicate, Mapper, ViewClickListener, Receipt {
    public static final RentDetailMapper INSTANCE_A = new RentDetailMapper();
    public static final RentDetailMapper INSTANCE_B = new RentDetailMapper();

    @Override
    public Object apply(Object response) {
        // A null body throws IllegalArgumentException, so an empty response fails instead of
        // mapping to null.
        Object body = ((ApiResponse) response).body;
        if (body == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Casts the body to SingleResult and its data to RentDetail; any other types throw
        // ClassCastException.
        return (RentDetail) ((SingleResult) body).getData();
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(8);
    }

    @Override
    public boolean test(Object state) {
        PromotionViewState promotionViewState = (PromotionViewState) state;
        // All three conditions must hold: not shown before, the return photo upload finished, and
        // a non-null vipPair.
        return promotionViewState.notShownBefore && promotionViewState.uploadReturnPhotoFinished && promotionViewState.vipPair != null;
    }
}
