/*
 * Focus-change listener whose behaviour and target type are both chosen by mode. Mode 0 clears a
 * WemoEditText's result when it gains focus. Mode 1 hides the soft keyboard once no field in an
 * EditText array holds focus. Mode 2 refreshes an IconDelegate's visibility, and any other mode
 * feeds the focus state into a TapTracker.
 */
package app.parkinglot;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.field.IconDelegate;
import app.field.TapTracker;
import app.res.ColorResolver;
import app.views.InsetsController;
import app.views.ViewInsets;
import app.views.ViewTagStore;

import com.lanvoza.view.widget.WemoEditText;

import java.util.WeakHashMap;

public final class FocusHideKeyboardListener implements View.OnFocusChangeListener {
    public final int mode;
    /**
     * The target is cast per mode to WemoEditText, EditText[], IconDelegate or TapTracker; a
     * mismatched pair throws ClassCastException on the first focus change.
     */
    public final Object target;

    public FocusHideKeyboardListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        InsetsController insetsController;
        switch (this.mode) {
            case 0:
                int stability = WemoEditText.stability;
                if (z) {
                    ((WemoEditText) this.target).showResult("", false);
                    return;
                }
                return;
            case 1:
                // If focus moved to another field of the group, the keyboard stays up; only losing
                // focus from the whole group hides it.
                for (EditText editText : (EditText[]) this.target) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                WeakHashMap tags = ViewTagStore.tags;
                // Before API 30 the controller is built from the activity window, found by
                // unwrapping context wrappers; from API 30 it comes from the view itself.
                if (Build.VERSION.SDK_INT < 30) {
                    Context context = view.getContext();
                    // Walk up the context wrappers to the hosting activity's window.
                    while (true) {
                        if (context instanceof ContextWrapper) {
                            if (!(context instanceof Activity)) {
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                            Window window = ((Activity) context).getWindow();
                            if (window != null) {
                                insetsController = new InsetsController(window, view);
                                break;
                            }
                        }
                        // Reached when the context chain ends without an activity or the activity
                        // has no window; the null then sends control to the InputMethodManager
                        // fallback.
                        insetsController = null;
                        break;
                    }
                } else {
                    insetsController = ViewInsets.getInsetsController(view);
                }
                if (insetsController != null) {
                    insetsController.impl.hide();
                    return;
                }
                InputMethodManager manager = ColorResolver.getSystemService(view.getContext(), InputMethodManager.class);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            case 2:
                IconDelegate iconDelegate = (IconDelegate) this.target;
                iconDelegate.updateVisibility(iconDelegate.shouldShow());
                return;
            default:
                TapTracker tapTracker = (TapTracker) this.target;
                tapTracker.hasFocus = z;
                tapTracker.refresh();
                // Losing focus also collapses the tracker and clears its pressed flag, after
                // refresh has already seen the new focus state.
                if (!z) {
                    tapTracker.setExpanded(false);
                    tapTracker.pressed = false;
                    return;
                }
                return;
        }
    }
}
