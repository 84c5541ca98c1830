/*
 * Looks up SearchAddressFragment's RecyclerView by id when constructed and clears that field in
 * unbind. Unbind works once only, because it nulls target first and throws on a second call.
 */
package com.belriria.customerflow.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class SearchAddressFragment_ViewBinding implements Unbinder {
  private SearchAddressFragment target;

  @UiThread
  public SearchAddressFragment_ViewBinding(SearchAddressFragment target, View source) {
    this.target = target;

    // Throws if the root view has no child with id recyclerView or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
