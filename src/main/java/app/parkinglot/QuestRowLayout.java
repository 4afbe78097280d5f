/*
 * LinearLayout row that exposes an icon, a title and a subtitle view as public fields.
 */
package app.parkinglot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

public final class QuestRowLayout extends LinearLayout {
	/**
	 * None of these fields is assigned in this class, so they stay null until something sets them
	 * from outside.
	 */
	public AppCompatImageView iconView;
	public MaterialTextView subtitleView;
	public MaterialTextView titleView;

	public QuestRowLayout(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
	}
}
