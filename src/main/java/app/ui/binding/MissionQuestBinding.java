/*
 * Holds two MissionQuestView references, and the first one serves as the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lanvoza.view.widget.MissionQuestView;

public final class MissionQuestBinding implements ViewBinding {
    public final MissionQuestView questOne;
    public final MissionQuestView questTwo;

    public MissionQuestBinding(MissionQuestView missionQuestView, MissionQuestView missionQuestView2) {
        this.questOne = missionQuestView;
        this.questTwo = missionQuestView2;
    }

    @Override
    public final View getRoot() {
        // Returns questOne, so questTwo is reached only through its field.
        return this.questOne;
    }
}
