/*
 * Wraps a CustomLineView and a button bar for edit, confirm and cancel, both inflated from one
 * layout that becomes this group's single child. Public methods forward to the line view and are
 * skipped while it is null. The line view's callbacks drive the rest: a selection change shows or
 * hides the bar, a rejected removal of the last line shows a toast, and a line not being created
 * asks the EditDetailInfoListener to hide its edit layout. The listener is optional and is set
 * later through setListener, so every use of it is null-checked.
 */
package com.belriria.customerflow.widget.camera;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ToastUtils;

public class CustomLineGroup extends ViewGroup {
    private CustomLineView lineView;
    private EditDetailInfoListener editListener;
    private Context context;
    private LinearLayout navLayout;

    public CustomLineGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomLineGroup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null root, so its root layout params are not applied;
        // addView below gives the child this group's default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_line_group, null);

        ImageView editImageView = view.findViewById(R.id.iv_edit_line);
        ImageView confirmImageView = view.findViewById(R.id.iv_confirm_line);
        ImageView cancelImageView = view.findViewById(R.id.iv_cancel_line);
        lineView = view.findViewById(R.id.line_view);
        navLayout = view.findViewById(R.id.ll_nav);
        // Method references route each button to its handler, and all three handlers ignore the
        // view argument.
        editImageView.setOnClickListener(this::onEditClick);
        cancelImageView.setOnClickListener(this::onCancelClick);
        confirmImageView.setOnClickListener(this::onConfirmClick);
        lineView.setListener(new CustomLineView.LineActionListener() {
            @Override
            public void onLastLineRemoveRejected() {
                ToastUtils.show(context.getString(R.string.keep_at_least_one_line));
            }

            @Override
            public void onLineSelected(boolean hasSelection) {
                // A selection shows the button bar, and losing the selection hides it again.
                if (null != navLayout) {
                    if (hasSelection) {
                        navLayout.setVisibility(VISIBLE);
                    } else {
                        navLayout.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onLineNotCreated() {
                LogUtils.logError("TAG", "----hideNavLayout----");

                // The edit listener may still be null here if setListener has not been called yet.
                if (null != editListener) {
                    editListener.hideEditLayout();
                }
            }
        });
        addView(view);
    }

    /**
     * Passes the selected line's text to the listener only when both exist and the text is
     * non-empty; otherwise the tap does nothing.
     */
    private void onEditClick(View view) {
        if (null != lineView) {
            String lineDetailText = lineView.getCurrentLineText();
            if (null != editListener && !TextUtils.isEmpty(lineDetailText)) {
                editListener.showEditDetailText(lineDetailText);
            }
        }
    }

    private void onCancelClick(View view) {
        if (null != lineView) {
            lineView.removeSelectedLine();
        }
    }

    private void onConfirmClick(View view) {
        if (null != lineView) {
            lineView.swapSelectedEnds();
        }
    }

    public void clearLines() {
        if (lineView != null) {
            lineView.clearLines();
        }
    }

    public void hideNavLayout() {
        if (navLayout != null) {
            navLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns early when the view holds exactly one line and calls addLine for any other count.
     * For example, a count of 0 adds a line, while a count of 1 leaves the lines unchanged.
     */
    public void startFlowAnimation() {
        if (lineView != null) {
            int lineCount = lineView.getLineCount();
            if (lineCount == 1) {
                return;
            }
            lineView.addLine();
        }
    }

    public void drawFlowCounts(int[][] counts, CustomLineView.FlowCountCallBack callBack) {
        // A null callback drops the request instead of forwarding it.
        if (lineView != null && callBack != null) {
            lineView.reportFlowCounts(counts, callBack);
        }
    }

    public void setLineDetails(String lineText, String count1, String count2) {
        if (lineView != null) {
            lineView.loadLines(lineText, count1, count2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children top to bottom at their measured sizes, each one starting where the
        // previous child's height ended.
        int count = getChildCount();
        int childTop = getPaddingLeft();
        int childLeft = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childRight = childTop + child.getMeasuredWidth();
            int childBottom = childLeft + child.getMeasuredHeight();
            child.layout(childTop, childLeft, childRight, childBottom);
            childLeft += child.getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSizeOrg = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSizeOrg = MeasureSpec.getSize(heightMeasureSpec);

        // Height is the top and bottom padding plus the sum of the child heights, and width is the
        // widest child with no padding added; resolveSize then fits each value to its spec. For
        // example, children 300 and 100 tall with 8 padding top and bottom give 416, which is cut
        // to 400 under an AT_MOST 400 spec and replaced by 500 under EXACTLY 500.
        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height += child.getMeasuredHeight();
            width = Math.max(width, child.getMeasuredWidth());
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setLinePadding(int left, int top, int right, int bottom) {
        if (null != lineView) {
            lineView.setPadding(left, top, right, bottom);
            // The bar gets only a bottom padding, equal to the top padding given to the line view.
            navLayout.setPadding(0, 0, 0, top);
        }
    }

    public void setLineOffset(float widthOffset, float heightOffset) {
        if (null != lineView) {
            lineView.setPreviewSize(widthOffset, heightOffset);
        }
    }

    public void showNavLayout() {
        if (null != navLayout) {
            navLayout.setVisibility(VISIBLE);
        }
    }

    public void showLineCount() {
        if (null != lineView) {
            // Turns on count display first and then resets the counts, in that order.
            lineView.setShowCount(true);
            lineView.resetCounts();
        }
    }

    public void setCanMove(boolean canMove) {
        if (null != lineView) {
            lineView.setCanMove(canMove);
        }
    }

    public void setFlowListener(CustomLineView.OnStartFlowListener listener) {
        // A null listener is ignored, so this call cannot clear a listener that was set earlier.
        if (lineView != null && listener != null) {
            lineView.setFlowListener(listener);
        }
    }

    public void setLineDetailText(String lineName) {
        if (null != lineView) {
            lineView.setLineDetailText(lineName);
        }
    }

    /**
     * Callbacks to the host: showEditDetailText receives the selected line's text, and
     * hideEditLayout runs when the line view reports a line was not created.
     */
    public interface EditDetailInfoListener {
        void showEditDetailText(String lineText);

        void hideEditLayout();
    }

    public void setListener(EditDetailInfoListener listener) {
        this.editListener = listener;
    }
}
