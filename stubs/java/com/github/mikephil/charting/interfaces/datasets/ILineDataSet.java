// Stand-in for MPAndroidChart's ILineDataSet: what a chart reads from one line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    float getYMax();

    float getYMin();

    float getXMax();

    float getXMin();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();
}
