/* Stand-in for the graph library's line series: keeps its points, colour and point style. */
package com.jjoe64.graphview.b;

import com.jjoe64.graphview.GraphView;

import java.util.ArrayList;
import java.util.List;

public class e {

    /** Line colour. */
    public int c;

    /** How the data points are drawn. */
    public final PointStyle e = new PointStyle();

    private final List<c> points = new ArrayList<>();

    /** Appends a point. */
    public void a(c point) {
        points.add(point);
    }

    /** Attaches the series to a graph; nothing is drawn here, and the app adds it to the graph's list itself. */
    public void a(GraphView graphView) {
    }

    public List<c> getPoints() {
        return points;
    }

    /** Point drawing: c = draw points, d = point radius, a = line thickness. */
    public static final class PointStyle {
        public boolean c;
        public int d;
        public int a;
    }
}
