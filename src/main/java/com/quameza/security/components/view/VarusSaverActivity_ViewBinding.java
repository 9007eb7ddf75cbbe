/*
 * Generated binding for VarusSaverActivity. The constructor looks up the required Lottie view
 * R.id.av_varus_scan and stores it in mVarusScanAnimView, and unbind clears that field.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class VarusSaverActivity_ViewBinding implements Unbinder {
    public VarusSaverActivity target;

    @UiThread
    public VarusSaverActivity_ViewBinding(VarusSaverActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has another type; the quoted
        // field name labels that error.
        target.mVarusScanAnimView = Utils.findRequiredViewAsType(source, R.id.av_varus_scan,
                "field 'mVarusScanAnimView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VarusSaverActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call throws instead of running again.
        this.target = null;

        target.mVarusScanAnimView = null;
    }
}
