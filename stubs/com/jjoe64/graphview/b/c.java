/* Stand-in for the graph library's data point: x is the date's epoch millis, y the value. */
package com.jjoe64.graphview.b;

import java.util.Date;

public class c {

    private final double x;
    private final double y;

    public c(Date date, double y) {
        this.x = date.getTime();
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
