package com.lordavia.thermometerhygrometer.view;

/**
 * One coloured range of the DashboardView scale: it starts at startAngle (degrees, clockwise from
 * three o'clock) and spans sweepAngle degrees.
 */
public class HighlightCR {
    private final int startAngle;
    private final int sweepAngle;
    private final int color;

    public HighlightCR(int startAngle, int sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public int getColor() {
        return color;
    }
}
