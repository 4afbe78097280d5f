/*
 * Tracks cancellation for an h0_2 listener on a view: a() marks it cancelled, b() calls
 * ActionBarContextView.a and clears the mark, and c() clears the view's f and calls
 * ActionBarContextView.b with the stored int unless cancelled. Both b() and c() cast view to
 * ActionBarContextView, so instances built around a FloatingActionButton or a B_2 throw there.
 */
package app.ui.actionbar;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import n2.h0_2;

import declarations.B_2;

public final class ActionBarContextAnimator implements h0_2 {

    public final Object view;
    public boolean cancelled;
    public int visibility;

    public ActionBarContextAnimator(FloatingActionButton view) {
        this.cancelled = false;
        this.visibility = 0;
        this.view = view;
    }

    public ActionBarContextAnimator(B_2 view, int liveContent, boolean cancelled) {
        this.view = view;
        this.visibility = liveContent;
        this.cancelled = cancelled;
    }

    @Override
    public final void a() {
        this.cancelled = true;
    }

    @Override
    public final void b() {
        ActionBarContextView.a((ActionBarContextView) view);
        this.cancelled = false;

    }

    @Override
    public final void c() {
        if (this.cancelled) {
            return;
        }
        ActionBarContextView view = (ActionBarContextView) this.view;
        view.f = null;
        ActionBarContextView.b(view, this.visibility);
    }

    public ActionBarContextAnimator(ActionBarContextView view) {
        this.view = view;
        // visibility keeps its default 0 in this constructor.
        this.cancelled = false;
    }
}
