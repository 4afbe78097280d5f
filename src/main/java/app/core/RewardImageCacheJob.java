/*
 * Keeps the reward campaign images cached as PNG files. When the campaign is enabled and
 * available, it loads the left, right, pop-up and optional pop-up-exceed images and saves each
 * under a fixed name. Otherwise it deletes files with those four names from the app's files
 * directory. It runs as a coroutine body: invoke builds a fresh copy bound to the given
 * continuation, then runs invokeSuspend on that copy, which does all its work in one pass and
 * returns Unit.
 */
package app.core;

import android.graphics.Bitmap;

import app.mapdelegate.MarkerController;
import app.share.AppCallbacks;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.RewardCampaignConfig;

import java.io.File;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardImageCacheJob extends ie.i_2 implements Function2 {
    public final RewardCampaignConfig config;
    public final MarkerController assets;

    public RewardImageCacheJob(RewardCampaignConfig config, MarkerController assets, ge.a_2 continuation) {
        super(2, continuation);
        this.config = config;
        this.assets = assets;
    }

    @Override
    public final ge.a_2 create(Object value, ge.a_2 continuation) {
        return new RewardImageCacheJob(this.config, this.assets, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies config and assets, so each invocation runs on its own instance with the
        // new continuation.
        return ((RewardImageCacheJob) this.create((Hf.G_2) scope, (ge.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        he.a_2 state = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(result);
        // Both flags must be true to cache; if either is false, the cached files are deleted
        // instead.
        if (this.config.isEnable() && this.config.isAvailable()) {
            try {
                // The left and right images are loaded with arguments 70 and 100, and the pop-ups
                // with 200 and 300.
                Bitmap leftBitmap = ((ImageLoaderImpl) this.assets.second).loadBitmap(70, 100, this.config.getLeftImageUrl());
                ((AppCallbacks) this.assets.first).saveBitmapToUri(leftBitmap, "movingLeft.png");
                Bitmap rightBitmap = ((ImageLoaderImpl) this.assets.second).loadBitmap(70, 100, this.config.getRightImageUrl());
                ((AppCallbacks) this.assets.first).saveBitmapToUri(rightBitmap, "movingRight.png");
                Bitmap popUpBitmap = ((ImageLoaderImpl) this.assets.second).loadBitmap(200, 300, this.config.getPopUpImageUrl());
                ((AppCallbacks) this.assets.first).saveBitmapToUri(popUpBitmap, "dialogGameImage.png");
                String popUpExceedImageUrl = this.config.getPopUpExceedImageUrl();
                // The exceed pop-up is optional: a null or empty URL skips it and leaves any
                // earlier dialogGameOverImage.png in place.
                if (popUpExceedImageUrl != null && popUpExceedImageUrl.length() != 0) {
                    Bitmap popUpExceedBitmap = ((ImageLoaderImpl) this.assets.second).loadBitmap(200, 300, this.config.getPopUpExceedImageUrl());
                    ((AppCallbacks) this.assets.first).saveBitmapToUri(popUpExceedBitmap, "dialogGameOverImage.png");
                }
            } catch (InterruptedException e) {
                // An interrupted or failed load skips every image after it. Images already saved
                // stay on disk, and the error is only logged.
                timber.log.Timber.e(e);
            } catch (ExecutionException e) {
                timber.log.Timber.e(e);
            }
        } else {
            // Deletion ignores the result of delete, so a file that cannot be removed stays
            // without any error.
            AppCallbacks callbacks = (AppCallbacks) this.assets.first;
            WemoApplication app = (WemoApplication) callbacks.application;

            File leftFile = new File(app.getFilesDir(), "movingLeft.png");
            if (leftFile.exists()) {
                leftFile.delete();
            }

            File rightFile = new File(app.getFilesDir(), "movingRight.png");
            if (rightFile.exists()) {
                rightFile.delete();
            }

            File dialogImageFile = new File(app.getFilesDir(), "dialogGameImage.png");
            if (dialogImageFile.exists()) {
                dialogImageFile.delete();
            }

            File gameOverImageFile = new File(app.getFilesDir(), "dialogGameOverImage.png");
            if (gameOverImageFile.exists()) {
                gameOverImageFile.delete();
            }
        }
        return Unit.a;
    }
}
