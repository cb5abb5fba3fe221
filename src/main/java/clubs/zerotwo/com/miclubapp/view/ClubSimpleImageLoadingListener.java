/*
 * Image-loader callback that hides a progress view when a load ends, whether the load completes,
 * fails or is cancelled.
 */
package clubs.zerotwo.com.miclubapp.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the progress view shown beside an image once the image loader is done with it.
 */
public class ClubSimpleImageLoadingListener extends SimpleImageLoadingListener {

    private final View progress;

    public ClubSimpleImageLoadingListener(View progress) {
        this.progress = progress;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progress.setVisibility(View.GONE);
    }

    /**
     * Failure and cancellation also hide it, so the indicator does not stay visible after an
     * unsuccessful load.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progress.setVisibility(View.GONE);
    }
}
