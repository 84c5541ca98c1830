/*
 * Progress dialog that animates a row of dots. onCreate inflates funsdk_spots_dialog, sets a
 * default title, and fills the ProgressLayout with Spot views. onStart wraps one staggered
 * animator per spot in a SpotAnimator and starts it, and onStop stops it. The spots array and
 * spotCount are filled in onCreate and read in onStart, so creation must come first; Dialog's
 * lifecycle guarantees this when show is called.
 */
package com.xm.ui.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

/**
 * 进度条提示框
 *
 */
public class SpotsDialog extends AlertDialog {
    private Spot[] spots;
    private TextView titleView;
    private int spotCount;
    private SpotAnimator spotAnimator;

    public SpotsDialog(Context context) {
        this(context, R.style.SpotsDialogDefault);
    }

    public SpotsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SpotsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("NewApi")
    private Animator[] createAnimators() {
        // The array is sized by spotCount, which initSpots set equal to spots.length. Each spot's
        // xFactor runs from 0 to 1 over 1500 ms and starts 150 ms after the previous spot; with 5
        // spots the delays would be 0, 150, 300, 450 and 600 ms.
        Animator[] animators = new Animator[spotCount];
        for (int i = 0; i < spots.length; i++) {
            Animator animator = ObjectAnimator.ofFloat(spots[i], "xFactor", 0F, 1F);
            animator.setDuration(1500);
            animator.setInterpolator(new SpotInterpolator());
            animator.setStartDelay(i * 150);
            animators[i] = animator;
        }
        return animators;
    }

    private void initSpots() {
        ProgressLayout motionView = (ProgressLayout) findViewById(R.id.progress);
        // The number of dots comes from the layout, not from this class.
        spotCount = motionView.getSpotsCount();
        spots = new Spot[spotCount];
        int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < spots.length; i++) {
            Spot spot = new Spot(getContext());
            spot.setBackgroundResource(R.drawable.spot);
            spot.setTravelWidth(width);
            spot.setInitialFactor(-1);
            motionView.addView(spot, spotSize, spotSize);
            spots[i] = spot;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funsdk_spots_dialog);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.libfunsdk_dlg_title_text);
        // Touching outside does not close the dialog; the back key still follows the cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        initSpots();
    }

    @Override
    protected void onStart() {
        super.onStart();
        spotAnimator = new SpotAnimator(createAnimators());
        spotAnimator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animator built in onStart; a new one is created on every start.
        spotAnimator.stop();
    }

    public void show(String text) {
        // Logs whether titleView is still null, which is the case before the first show.
        Log.e("wwww","title-->"+(this.titleView==null));
        // titleView is null until onCreate, which runs inside the first show(), so the text is set
        // after it. Blank or whitespace-only text keeps the current title.
        show();
        if(text!=null && text.length()>0 && !text.trim().equals("")){
            this.titleView.setText(text);
        }
    }
}
