/*
 * Full-screen viewer that shows one image in a BigImageView from a path passed in the intent. The
 * "key-is-from-local" extra decides whether the path is turned into a file uri, and an optional
 * title replaces the layout's title text. The progress bar is hidden once the loader reports
 * finish or success, and the toolbar's up arrow acts as back.
 */
package com.lanvoza.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.model.e.ImageFileSaver;

import java.io.File;

public class PhotoPreviewerActivity extends BaseActivity {

    private Toolbar toolbar;
    private BigImageView imageView;
    private boolean isLocalFile = true;
    private String titleText;
    private TextView titleView;

    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_previewer);

        String photoPath = getIntent().getStringExtra("key_photo_path");
        // Defaults to a local file when the extra is absent, which is how FeedbackActivity's
        // preview call is treated as well.
        isLocalFile = getIntent().getBooleanExtra("key-is-from-local", true);
        titleText = getIntent().getStringExtra("key-title-text");
        ImageFileSaver.setStatusBarColor(this, R.color.transparent);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView = (BigImageView) findViewById(R.id.image_preview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_preview);
        titleView = (TextView) findViewById(R.id.activity_photo_preview_title);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        // Only onFinish and onSuccess act; after a failure the progress bar stays visible.
        imageView.setImageLoaderCallback(new ImageLoader.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCacheHit(int imageType, File image) {

            }

            @Override
            public void onCacheMiss(int imageType, File image) {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(File image) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Exception error) {

            }
        });

        String scheme = isLocalFile ? "file://" : "";
        imageView.showImage(Uri.parse(scheme + photoPath));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
