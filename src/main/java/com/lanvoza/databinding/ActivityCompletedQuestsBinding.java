/*
 * Holds typed references to the views of the completed quests layout, looked up once after
 * inflation. inflate inflates the layout without a parent, finds the four required views by ID,
 * fails if any is absent, and passes them to the private constructor; getRoot then returns the
 * inflated root.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/**
 * Binding of activity_completed_quests: toolbar, the title with the count, the list of completed
 * quest cards (container, also named completedQuestList) and the button below it.
 */
public final class ActivityCompletedQuestsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final MaterialTextView title;
    public final LinearLayout container;
    /**
     * Gets the same LinearLayout as container, so both fields reach one view.
     */
    public final LinearLayout completedQuestList;
    public final MaterialButton button;

    private ActivityCompletedQuestsBinding(LinearLayout rootView, Toolbar toolbar, MaterialTextView title,
                                           LinearLayout container, MaterialButton button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.container = container;
        this.completedQuestList = container;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompletedQuestsBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's XML layout_ attributes are not
        // turned into LayoutParams; the caller must add getRoot() to a window or parent.
        View root = inflater.inflate(R.layout.activity_completed_quests, null, false);
        Toolbar toolbar = root.findViewById(R.id.completed_quests_toolbar);
        MaterialTextView title = root.findViewById(R.id.completed_quests_title_text);
        LinearLayout container = root.findViewById(R.id.completed_quests_container);
        MaterialButton button = root.findViewById(R.id.completed_quests_button);
        // One combined check: any absent view throws, but the message names only the layout, not
        // the view.
        if (toolbar == null || title == null || container == null || button == null) {
            throw new NullPointerException("Missing required view in activity_completed_quests");
        }
        // The root is cast, so a layout whose root is not a LinearLayout throws
        // ClassCastException.
        return new ActivityCompletedQuestsBinding((LinearLayout) root, toolbar, title, container, button);
    }
}
