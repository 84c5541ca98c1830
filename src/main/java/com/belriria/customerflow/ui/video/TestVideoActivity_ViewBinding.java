/*
 * Connects the activity's surfaceView field to the view with id surfaceView in the given source,
 * and clears it again through ButterKnife's Unbinder contract.
 */
package com.belriria.customerflow.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.AutoFitSurfaceView;

public class TestVideoActivity_ViewBinding implements Unbinder {
  private TestVideoActivity target;

  @UiThread
  public TestVideoActivity_ViewBinding(TestVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an AutoFitSurfaceView.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", AutoFitSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVideoActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
  }
}
