/*
 * Shows the chosen photo files as a RecyclerView list, diffed with FileDiffCallback. Each row is
 * inflated from item_report_problems_photo. Binding loads the file into firstChild, wires
 * secondChild to a PhotoRemoveClick for this adapter and file, and wires the image to a
 * PhotoPreviewClick. Every committed list change goes to listCallback, which the screen sets
 * through setOnSelectionChanged.
 */
package report.problems.ui;

import app.clicks.PhotoPreviewClick;
import app.clicks.PhotoRemoveClick;
import app.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import com.lanvoza.R;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.List;

public final class PhotoAdapter extends ListAdapter {

    public final ImageLoader imageLoader;

    /**
     * Told of each new list once the diff is applied; while it is null, changes go unreported.
     */
    public ReportProblemsCallback listCallback;

    public PhotoAdapter(ImageLoader imageLoader) {
        super(FileDiffCallback.INSTANCE);
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        ReportProblemsCallback reportProblemsCallback = this.listCallback;
        if (reportProblemsCallback != null) {
            reportProblemsCallback.invoke(currentList);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        File file = (File) getItem(position);
        // A null item skips binding, leaving the old image and listeners in place.
        if (file != null) {
            PhotoAdapter photoAdapter = photoViewHolder.adapter;
            PhotoRowBinding binding = photoViewHolder.binding;
            Context context = binding.container.getContext();
            // Load the photo file into the preview with Glide.
            AppCompatImageView imageView = binding.firstChild;
            // RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000 photo decodes to about 2
            // MB rather than 4 MB. With disk caching off, each bind decodes the file again.
            com.bumptech.glide.Glide.with(context)
                    .load(file)
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
            // Listeners are replaced on each bind, so a recycled row acts on the file it currently
            // shows.
            binding.secondChild.setOnClickListener(new PhotoRemoveClick(photoAdapter, file));
            imageView.setOnClickListener(new PhotoPreviewClick(file));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int missingId;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_problems_photo, viewGroup, false);
        // Views are checked in the order firstChild, secondChild, photoFrame; the first one
        // missing is named in the thrown NullPointerException.
        AppCompatImageView firstChild = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.firstChild);
        if (firstChild != null) {
            AppCompatImageView secondChild = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.secondChild);
            if (secondChild != null) {
                FrameLayout photoFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.photoFrame);
                if (photoFrame != null) {
                    // photoFrame only has to exist; the binding keeps the root and the two image
                    // views.
                    return new PhotoViewHolder(this, new PhotoRowBinding((ConstraintLayout) view, firstChild, secondChild));
                }
                missingId = R.id.photoFrame;
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            missingId = R.id.secondChild;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        missingId = R.id.firstChild;
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // The list callback under the name the report screen sets it.
    public final ReportProblemsCallback getOnSelectionChanged() {
        return listCallback;
    }

    public final void setOnSelectionChanged(ReportProblemsCallback callback) {
        this.listCallback = callback;
    }
}
