/*
 * Fills BatterySaverActivity's animation, text and toolbar fields from the views with those ids in
 * source, failing at once when one is missing or of another type, and unbind clears them again.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class BatterySaverActivity_ViewBinding implements Unbinder {
    public BatterySaverActivity target;

    @UiThread
    public BatterySaverActivity_ViewBinding(BatterySaverActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message if the view cannot be found or
        // cast.
        target.mAnimView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'mAnimView'", LottieAnimationView.class);
        target.mTvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'mTvResidue'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatterySaverActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so only the first call gets past the check
        // above.
        this.target = null;

        target.mAnimView = null;
        target.mTvResidue = null;
        target.mToolbar = null;
    }
}
