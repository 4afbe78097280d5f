/*
 * Handles a tap on a rent detail's return-photo control: it logs the click, then takes one of
 * three paths. With a return photo it opens PhotoPreviewerActivity on the parsed photo URL;
 * without one and with no returnPhotoKey it shows the return detail; otherwise it shows a
 * BottomSheetDialog offering three string-resource options together with a ScooterTaskHelper.
 */
package app.history;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.mapdelegate.ScooterTaskHelper;

import collections.ArrayUtils;

import com.lanvoza.feedbacks.PhotoPreviewerActivity;
import com.lanvoza.historydetail.RentHistoryActivity;
import com.lanvoza.model.domain.RentDetail;

import java.util.List;

public final class ReturnPhotoClickListener
implements View.OnClickListener {
    public final RentHistoryActivity activity;
    public final boolean hasReturnPhoto;
    public final RentDetail rentDetail;
    public final String returnPhotoKey;

    public ReturnPhotoClickListener(RentHistoryActivity activity, boolean hasReturnPhoto, RentDetail rentDetail, String returnPhotoKey) {
        this.activity = activity;
        this.hasReturnPhoto = hasReturnPhoto;
        this.rentDetail = rentDetail;
        this.returnPhotoKey = returnPhotoKey;
    }

    @Override
    public final void onClick(View view) {
        int n = RentHistoryActivity.stableFlags;
        RentHistoryActivity activity = this.activity;
        activity.getViewModel().analyticsLogger.logReturnPhotoClick("history", "ride_records", null);
        boolean bl = this.hasReturnPhoto;
        RentDetail rentDetail = this.rentDetail;
        // hasReturnPhoto takes priority, so returnPhotoKey is consulted only when it is false.
        if (bl) {
            Uri uri = Uri.parse(rentDetail.getReturnPhotoUrl());
            Intent intent = new Intent(activity, PhotoPreviewerActivity.class);
            // The URI travels as a Parcelable extra under "key_photo_uri".
            intent.putExtra("key_photo_uri", uri);
            activity.startActivity(intent);
        } else if (this.returnPhotoKey == null) {
            activity.showReturnDetail(rentDetail);
        } else {
            com.google.firebase.messaging.t_2 sheet = new com.google.firebase.messaging.t_2(activity);
            List list = ArrayUtils.listOf(new Integer[]{2131952862, 2131953017, 2131952509});
            sheet.w(list);
            // The same list instance goes to the sheet and to the helper, together with the
            // activity and this rent detail.
            sheet.e = new ScooterTaskHelper(list, activity, rentDetail, 8);
            ((com.google.android.material.bottomsheet.BottomSheetDialog) sheet.b).show();
        }
    }

}
