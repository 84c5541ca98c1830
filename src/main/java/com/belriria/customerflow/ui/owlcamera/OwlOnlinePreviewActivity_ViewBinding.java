/*
 * Connects OwlOnlinePreviewActivity's annotated fields to views in the inflated layout and routes
 * its two clickable views to onViewClicked. The constructor looks up each required view by id,
 * writes it into the activity's package-visible fields and attaches debouncing click listeners.
 * unbind clears those fields and detaches the listeners; it may run once per binding, and a second
 * call throws.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.camera.CropZoomView;

public class OwlOnlinePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private OwlOnlinePreviewActivity target;

    /**
     * Kept only so unbind can detach the listener; top_left_iv has no field in the activity.
     */
    private View viewTopLeftIv;
    private View viewCommit;

    @UiThread
    public OwlOnlinePreviewActivity_ViewBinding(final OwlOnlinePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
        target.mLayoutPlayWnd = Utils.findRequiredViewAsType(source, R.id.layout_play_wnd, "field 'mLayoutPlayWnd'", FrameLayout.class);
        target.mZoomView = Utils.findRequiredViewAsType(source, R.id.zoom_view, "field 'mZoomView'", CropZoomView.class);
        // Commit is both a field and a click target, so it is looked up once, cast for the field
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onViewClicked'");
        target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
        viewCommit = view;
        // The debouncing listener ignores taps that arrive in quick succession before passing the
        // view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLeftShadowView = Utils.findRequiredView(source, R.id.shadowLeft, "field 'mLeftShadowView'");
        target.mTopShadowView = Utils.findRequiredView(source, R.id.shadowTop, "field 'mTopShadowView'");
        target.mBottomShadowView = Utils.findRequiredView(source, R.id.shadowBottom, "field 'mBottomShadowView'");
        target.mRightShadowView = Utils.findRequiredView(source, R.id.shadowRight, "field 'mRightShadowView'");
        target.mPersonFrameImg = Utils.findRequiredViewAsType(source, R.id.personFrameImg, "field 'mPersonFrameImg'", ImageView.class);
        // A missing view makes findRequiredView throw with this description, so the layout must
        // contain every id bound here.
        view = Utils.findRequiredView(source, R.id.top_left_iv, "method 'onViewClicked'");
        viewTopLeftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and nulling the field first makes a repeated call hit the exception
        // above.
        OwlOnlinePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMainContentLayout = null;
        target.mLayoutPlayWnd = null;
        target.mZoomView = null;
        target.mCommit = null;
        target.mLeftShadowView = null;
        target.mTopShadowView = null;
        target.mBottomShadowView = null;
        target.mRightShadowView = null;
        target.mPersonFrameImg = null;

        // Detaching the listeners drops their references to the activity along with the field
        // references.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewTopLeftIv.setOnClickListener(null);
        viewTopLeftIv = null;
    }
}
