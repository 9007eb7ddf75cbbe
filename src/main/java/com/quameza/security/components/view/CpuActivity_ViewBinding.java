/*
 * Fills CpuActivity's six view fields from the views with the listed ids in source, requiring each
 * to exist with the given type, and unbind nulls them again.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class CpuActivity_ViewBinding implements Unbinder {
    public CpuActivity target;

    @UiThread
    public CpuActivity_ViewBinding(CpuActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAnimView = Utils.findRequiredViewAsType(source, R.id.cpu_anim_view, "field 'mAnimView'", LottieAnimationView.class);
        // animaBall takes rl_root, the view scaled in by playEnterAnimation.
        target.animaBall = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'animaBall'", RelativeLayout.class);
        target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", RelativeLayout.class);
        // scanImageView takes cpu_scan_image, the view startScanAnimation rotates.
        target.scanImageView = Utils.findRequiredViewAsType(source, R.id.cpu_scan_image, "field 'scanImageView'", ImageView.class);
        target.mTvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'mTvResidue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CpuActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so only the first call gets past the check
        // above.
        this.target = null;

        target.mToolbar = null;
        target.mAnimView = null;
        target.animaBall = null;
        target.mPercentage = null;
        target.scanImageView = null;
        target.mTvResidue = null;
    }
}
