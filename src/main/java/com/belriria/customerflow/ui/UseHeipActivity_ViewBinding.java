/*
 * Binds UseHeipActivity to its layout. The constructor looks up six views by id, stores them in
 * the activity's package-visible fields, and sends clicks on five buttons to the activity's
 * onViewClicked. It keeps its own references to those buttons so unbind can detach their
 * listeners. unbind clears both the activity's fields and its own, and it may run only once per
 * binding.
 */
package com.belriria.customerflow.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class UseHeipActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which then uses null here to detect a second call.
     */
    private UseHeipActivity target;

    /**
     * Kept only so unbind can remove the listener installed on each button.
     */
    private View backView;

    private View jumpTitle1View;

    private View jumpTitle2View;

    private View jumpTitle3View;

    private View jumpTitle4View;

    @UiThread
    public UseHeipActivity_ViewBinding(final UseHeipActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequiredViewAsType throws IllegalStateException, naming the field,
        // when the id is absent from source or the view has a different type. A layout missing any
        // of these ids therefore fails at binding time, not at first use.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
        target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession
        // before it calls doClick. A fast double tap on back or a jump button therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_title1, "method 'onViewClicked'");
        jumpTitle1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_title2, "method 'onViewClicked'");
        jumpTitle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_title3, "method 'onViewClicked'");
        jumpTitle3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jump_title4, "method 'onViewClicked'");
        jumpTitle4View = view;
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
        UseHeipActivity target = this.target;
        // target is copied into a local before the field is nulled. The rest of the method can
        // then clear the activity's views, while a second call still hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.titleText = null;
        target.title1 = null;
        target.title2 = null;
        target.title3 = null;
        target.title4 = null;

        // Each button's listener is detached before the reference is dropped. The listener's
        // closure holds the activity, so a listener left in place would keep the activity
        // reachable through the view.
        backView.setOnClickListener(null);
        backView = null;
        jumpTitle1View.setOnClickListener(null);
        jumpTitle1View = null;
        jumpTitle2View.setOnClickListener(null);
        jumpTitle2View = null;
        jumpTitle3View.setOnClickListener(null);
        jumpTitle3View = null;
        jumpTitle4View.setOnClickListener(null);
        jumpTitle4View = null;
    }
}
