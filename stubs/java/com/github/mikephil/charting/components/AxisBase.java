// Stand-in for MPAndroidChart's AxisBase: an axis of a chart. The app only passes it to its value
// formatters, so it carries nothing here.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
