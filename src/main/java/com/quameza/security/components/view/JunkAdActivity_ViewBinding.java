/*
 * Binds the view fields of JunkAdActivity to views in its layout and clears them again. The
 * constructor looks up each id under the given root view and casts the result to the field's type,
 * failing on a missing or wrongly typed view. unbind nulls the same fields and may succeed only
 * once per binding.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class JunkAdActivity_ViewBinding
        implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. Null marks a binding that has already been
     * released.
     */
    public JunkAdActivity activity;

    @UiThread
    public JunkAdActivity_ViewBinding(JunkAdActivity activity,
                                      View         view) {
        // Each lookup throws, with the field name in its message, if the id is absent or the view
        // is not of the stated class. A layout that drops or retypes one of these views therefore
        // fails at bind time instead of at first use.
        this.activity = activity;
        activity.mHeadRoot = Utils.findRequiredViewAsType(view, R.id.head_root, "field 'mHeadRoot'", LinearLayout.class);
        activity.mAnimRoot = Utils.findRequiredViewAsType(view, R.id.anim_root, "field 'mAnimRoot'", LinearLayout.class);
        activity.mAdRoot = Utils.findRequiredViewAsType(view, R.id.banner_ad_container, "field 'mAdRoot'", RelativeLayout.class);
        activity.mAnimView = Utils.findRequiredViewAsType(view, R.id.anim_view, "field 'mAnimView'", LottieAnimationView.class);
        activity.mHeadText = Utils.findRequiredViewAsType(view, R.id.anim_head_text, "field 'mHeadText'", TextView.class);
        activity.mAnimText = Utils.findRequiredViewAsType(view, R.id.anim_text, "field 'mAnimText'", TextView.class);
        activity.mAnimContentSymbol = Utils.findRequiredViewAsType(view, R.id.anim_content_symbol, "field 'mAnimContentSymbol'", TextView.class);
        activity.mTitleText = Utils.findRequiredViewAsType(view, R.id.anim_title_text, "field 'mTitleText'", TextView.class);
        activity.mContentRoot = Utils.findRequiredViewAsType(view, R.id.anim_content_root, "field 'mContentRoot'", RelativeLayout.class);
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JunkAdActivity activity = this.activity;
        // A second unbind throws instead of doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is dropped before the fields are cleared. The fields nulled here
        // match those set in the constructor and must be kept in step with it.
        this.activity = null;
        activity.mHeadRoot = null;
        activity.mAnimRoot = null;
        activity.mAdRoot = null;
        activity.mAnimView = null;
        activity.mHeadText = null;
        activity.mAnimText = null;
        activity.mAnimContentSymbol = null;
        activity.mTitleText = null;
        activity.mContentRoot = null;
        activity.mToolbar = null;
    }
}
