/*
 * Fills BoostResultAdActivity's eleven view fields from the views with the listed ids in source,
 * requiring each to exist with the given type, and unbind sets target and every one of those
 * fields to null again.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class BoostResultAdActivity_ViewBinding implements Unbinder {
    public BoostResultAdActivity target;

    @UiThread
    public BoostResultAdActivity_ViewBinding(BoostResultAdActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from the layout or the
        // view has another type.
        target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.ll_head_root, "field 'mHeadRoot'", LinearLayout.class);
        target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.ll_anim_root, "field 'mAnimRoot'", LinearLayout.class);
        target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.rl_ad_root, "field 'mAdRoot'", RelativeLayout.class);
        target.mAnimView = Utils.findRequiredViewAsType(source, R.id.result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
        // Field and id names differ here: mHeadText takes tv_anim_text, while mAnimText below
        // takes tv_anim.
        target.mHeadText = Utils.findRequiredViewAsType(source, R.id.tv_anim_text, "field 'mHeadText'", TextView.class);
        target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadImage'", ImageView.class);
        target.mAnimText = Utils.findRequiredViewAsType(source, R.id.tv_anim, "field 'mAnimText'", TextView.class);
        // mAnimContentSymbol takes tv_anim_content.
        target.mAnimContentSymbol = Utils.findRequiredViewAsType(source, R.id.tv_anim_content, "field 'mAnimContentSymbol'", TextView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
        target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'mContentRoot'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoostResultAdActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so only the first call gets past the check
        // above.
        this.target = null;

        target.mHeadRoot = null;
        target.mAnimRoot = null;
        target.mAdRoot = null;
        target.mAnimView = null;
        target.mHeadText = null;
        target.mHeadImage = null;
        target.mAnimText = null;
        target.mAnimContentSymbol = null;
        target.mTitleText = null;
        target.mContentRoot = null;
        target.mToolbar = null;
    }
}
