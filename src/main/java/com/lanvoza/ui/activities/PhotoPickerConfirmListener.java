/*
 * Confirm-button handler for PhotoPickerActivity: maps its selectedPositions to entries of its
 * photoPaths, returns them under "key_selected_photo_paths" with RESULT_OK and finishes, which
 * FeedbackActivity's onActivityResult then reads.
 */
package com.lanvoza.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class PhotoPickerConfirmListener implements View.OnClickListener {

    final PhotoPickerActivity activity;

    PhotoPickerConfirmListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();

        ArrayList<String> selectedPhotoPaths = new ArrayList<>();
        for (int position : activity.selectedPositions) {
            selectedPhotoPaths.add(activity.photoPaths.get(position));
        }
        data.putExtra("key_selected_photo_paths", selectedPhotoPaths);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
