/*
 * Exposes a Chip to accessibility services as virtual views: id 0 for the chip body and id 1 for
 * the close icon. getVisibleVirtualViews decides which ids exist. populateNodeForVirtualView fills
 * the node for each listed id.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import app.nodeinfo.NodeAction;
import app.nodeinfo.NodeInfo;
import app.touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chipView;

    public ChipAccessibilityHelper(Chip view, Chip chipView) {
        super(chipView);
        this.chipView = view;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList outList) {
        // Id 0 is always listed, even when no close icon is reported.
        outList.add(0);
        Rect rect = Chip.U;
        Chip chip = this.chipView;
        boolean visible = false;
        if (chip.c()) {
            ActionType chipDrawable = chip.e;
            if (chipDrawable != null && chipDrawable.closeIconVisible) {
                visible = true;
            }
            // Id 1 is added only when chip.c() is true, e.e is non-null with closeIconVisible set,
            // and chip.h is non-null.
            if (visible && chip.h != null) {
                outList.add(1);
            }
        }
    }

    @Override
    public final void populateNodeForVirtualView(int virtualViewId, NodeInfo node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Only id 1 gets a description, bounds from Chip.a, a click action and the chip's enabled
        // state.
        if (virtualViewId == 1) {
            Chip chip = this.chipView;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            // A set close-icon description wins; otherwise the chip text, or "" when empty, is
            // formatted into a resource string and trimmed of any surrounding spaces.
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                boolean isEmpty = TextUtils.isEmpty(text);
                Context context = chip.getContext();
                Object[] objArr = new Object[1];
                objArr[0] = isEmpty ? "" : text;
                accessibilityNodeInfo.setContentDescription(context.getString(2131952595, objArr).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            node.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Every id other than 1, including 0, gets an empty description and Chip.U bounds.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.U);
    }
}
