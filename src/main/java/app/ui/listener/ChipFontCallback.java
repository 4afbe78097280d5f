/*
 * Font-load callback whose behaviour depends on kind. With kind 0 the target is a Chip: on
 * retrieval its text is set again and the view relaid out, and failure is ignored. With any other
 * kind the target is an AirisUploadTask. An asynchronous retrieval, or any failure, marks it
 * stopped and cancels its ContentSource when sourceRef yields one.
 */
package app.ui.listener;

import app.core2.FontCallback;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.upload.AirisUploadTask;
import app.upload.ContentSource;

public final class ChipFontCallback extends FontCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // No-op.
    private final void ignore(int value) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                // Uses e.text when e.textVisible is set, else the current text; setting text,
                // requesting layout and invalidating make the chip re-measure and redraw.
                chip.setText(chip.e.textVisible ? chip.e.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A synchronous retrieval leaves the task untouched; only an asynchronous one
                // stops it.
                if (!synchronous) {
                    AirisUploadTask loadTask = (AirisUploadTask) this.target;
                    loadTask.stopped = true;
                    // The source may be gone, so cancel is skipped when get() returns null.
                    ContentSource loadHandler = (ContentSource) loadTask.sourceRef.get();
                    if (loadHandler != null) {
                        loadHandler.cancel();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // Unlike retrieval, failure stops the task regardless of timing.
                AirisUploadTask loadTask = (AirisUploadTask) this.target;
                loadTask.stopped = true;
                ContentSource loadHandler = (ContentSource) loadTask.sourceRef.get();
                if (loadHandler != null) {
                    loadHandler.cancel();
                    return;
                }
                return;
        }
    }
}
