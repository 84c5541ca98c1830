/*
 * Binds AddressActivity's view fields from its layout and routes clicks on the submit text, the
 * remembered address and the cancel button to onViewClicked. Each route goes through a debouncing
 * listener. Each view that receives clicks is also held here, so unbind can detach its listener
 * after the activity's fields are cleared. Every lookup is required, so the layout must contain
 * each id. Calling unbind twice throws.
 */
package com.belriria.customerflow.ui.statistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class AddressActivity_ViewBinding implements Unbinder {

    private AddressActivity target;

    /**
     * These keep the click targets reachable after the activity's fields are nulled, so their
     * listeners can still be removed.
     */
    private View rightTextView;
    private View addressTextView;
    private View cancelView;

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.activity_set_address_main_layout, "field 'mMainContentLayout'", ViewGroup.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.main_base_title, "field 'titleText'", TextView.class);
        // The submit view is both a field and a click target, so it is found once, cast for the
        // field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.main_base_right_text, "field 'rightText' and method 'onViewClicked'");
        target.rightText = Utils.castView(view, R.id.main_base_right_text, "field 'rightText'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_set_address_edittext, "field 'mEditText'", EditText.class);
        target.lastAddressLinear = Utils.findRequiredViewAsType(source, R.id.activity_set_address_has_input_layout, "field 'lastAddressLinear'", LinearLayout.class);
        // The remembered-address text also does both jobs; tapping it copies its text into the
        // input through onViewClicked.
        view = Utils.findRequiredView(source, R.id.activity_set_address_has_input, "field 'addressText' and method 'onViewClicked'");
        target.addressText = Utils.castView(view, R.id.activity_set_address_has_input, "field 'addressText'", TextView.class);
        addressTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.inputLengthText = Utils.findRequiredViewAsType(source, R.id.activity_set_address_has_input_length, "field 'inputLengthText'", TextView.class);
        // Cancel has no field on the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.main_base_cancel, "method 'onViewClicked'");
        cancelView = view;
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

        AddressActivity target = this.target;
        // A second unbind finds the target already nulled and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before its fields are cleared, so any later unbind takes
        // the error branch.
        this.target = null;

        target.mMainContentLayout = null;
        target.titleText = null;
        target.rightText = null;
        target.mEditText = null;
        target.lastAddressLinear = null;
        target.addressText = null;
        target.inputLengthText = null;

        // Listeners are removed from the stored views, because the activity's own references to
        // them are already null by this point.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        addressTextView.setOnClickListener(null);
        addressTextView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
