/*
 * Animates an image from a thumbnail View up to fill a container ViewGroup and back again.
 * showImageUri and showImageUrl load the picture into the shared ImageView with Glide and then
 * call zoomFromView. That method works out where the thumbnail sits inside the container, hides
 * it, and grows the ImageView from that spot to the container's bounds. It also installs a click
 * listener on the ImageView that plays the reverse. The animatorSet field holds whichever
 * animation is running, so a new zoom or a tap can cancel it first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.lordavia.commonui.R;

/**
 * 图片放大器
 */
public class ZoomImageHelper {

    public interface ZoomAnimationCallback {

    }

    private final ViewGroup container;
    private final ImageView imageView;
    /**
     * Length in milliseconds of both the zoom-in and the zoom-out.
     */
    private final int duration;
    /**
     * The running animation, or null once it has ended or been cancelled.
     */
    private AnimatorSet animatorSet;
    private boolean animating = false;
    private String imageUrl;
    private View targetView;
    private View extraView;

    public ZoomImageHelper(ViewGroup container, ImageView imageView, int duration) {
        this.container = container;
        this.imageView = imageView;
        this.duration = duration;
    }

    public void zoomFromView(View v){
        targetView = v;
        // A zoom already in progress is cancelled so two sets do not drive the same properties at
        // once.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        Rect thumbRect = new Rect();
        Rect finalRect = new Rect();
        Point globalOffset = new Point();
        float startScale;
        float startTranslateX;
        float startTranslateY;
        v.getGlobalVisibleRect(thumbRect);
        // Both rectangles are then shifted by the container's global offset, expressing them
        // relative to the container's top-left corner.
        container.getGlobalVisibleRect(finalRect, globalOffset);
        thumbRect.offset(-globalOffset.x, -globalOffset.y);
        finalRect.offset(-globalOffset.x, -globalOffset.y);
        float finalRatio = (float) finalRect.width() / (float) finalRect.height();
        float thumbRatio = (float) thumbRect.width() / (float) thumbRect.height();
        // The start rect is stretched to the container's aspect ratio so scaling stays uniform.
        // Example: container 1000x2000, thumbnail 200x200; 0.5 is not above 1, so startScale =
        // 200/1000 = 0.2, deltaHeight = 0.2*2000 - 200 = 200, and the rect grows 100 px up and 100
        // px down to 200x400.
        if (finalRatio > thumbRatio) {
            startScale = (float) thumbRect.height() / (float) finalRect.height();
            float deltaWidth = startScale * finalRect.width() - thumbRect.width();
            // The compound assignment truncates the float result back to int.
            thumbRect.left -= deltaWidth / 2f;
            thumbRect.right += deltaWidth / 2f;
        } else {
            startScale = (float) thumbRect.width() / (float) finalRect.width();
            float deltaHeith = startScale * finalRect.height() - thumbRect.height();
            thumbRect.top -= deltaHeith / 2f;
            thumbRect.bottom += deltaHeith / 2f;
        }
        startTranslateX = thumbRect.left;
        startTranslateY = thumbRect.top;

        // The thumbnail stays invisible while the enlarged copy is shown and is restored when the
        // zoom-out ends or is cancelled.
        v.setAlpha(0f);
        imageView.setVisibility(View.VISIBLE);
        // Pivot at the top-left, so scaling keeps that corner fixed at X and Y and the translation
        // values are the image's top-left position.
        imageView.setPivotX(0f);
        imageView.setPivotY(0f);
        AnimatorSet zoomInSet = new AnimatorSet();
        zoomInSet
                .play(ObjectAnimator.ofFloat(imageView, View.X, startTranslateX, finalRect.left)).with(ObjectAnimator.ofFloat(imageView, View.Y, startTranslateY, finalRect.top))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, startScale, 1f));
        zoomInSet.setDuration(duration);
        zoomInSet.setInterpolator(new DecelerateInterpolator());
        final float finalStartScale = startScale;
        zoomInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
                // Once fully zoomed in, the ImageView gets a translucent backdrop; the start of
                // the zoom-out removes it.
                imageView.setBackgroundColor(imageView.getContext().getResources().getColor(com.lordavia.core.R.color.colorPrimaryTranslucent));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animatorSet = null;
            }
        });
        zoomInSet.start();
        // Stored after starting, so the click handler and the next zoomFromView call can cancel
        // it.
        animatorSet = zoomInSet;
        // Each call replaces the listener, so a tap always reverses toward the latest thumbnail's
        // position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                AnimatorSet zoomOutSet = new AnimatorSet();
                // Single-value animators start from the current property values, so a tap during
                // the zoom-in reverses from wherever the image has reached.
                zoomOutSet.play(ObjectAnimator.ofFloat(imageView, View.X, startTranslateX)).with(ObjectAnimator.ofFloat(imageView, View.Y, startTranslateY))
                        .with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, finalStartScale))
                        .with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, finalStartScale));
                zoomOutSet.setDuration(duration);
                zoomOutSet.setInterpolator(new DecelerateInterpolator());
                zoomOutSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // End and cancel both restore the thumbnail, hide the ImageView and any
                        // extraView, and clear animatorSet.
                        v.setAlpha(1f);
                        imageView.setVisibility(View.GONE);
                        if (extraView != null) {
                            extraView.setVisibility(View.GONE);
                        }
                        animatorSet = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        v.setAlpha(1f);
                        imageView.setVisibility(View.GONE);
                        if (extraView != null) {
                            extraView.setVisibility(View.GONE);
                        }
                        animatorSet = null;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        imageView.setBackground(null);
                    }

                });
                zoomOutSet.start();
                animatorSet = zoomOutSet;

            }
        });
    }

    public void showImageUri(View v, Uri uri){
        // Glide loads asynchronously, so the zoom starts at once with the placeholder shown until
        // the picture arrives.
        Glide.with(container.getContext())
                .load(uri)
                .placeholder(R.drawable.feedback_iv_defalut)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        zoomFromView(v);
    }

    public void showImageUrl(View v, String url){
        // Unlike showImageUri, the source is also kept in a field.
        imageUrl = url;

        Glide.with(container.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.feedback_iv_defalut)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        zoomFromView(v);
    }
}
