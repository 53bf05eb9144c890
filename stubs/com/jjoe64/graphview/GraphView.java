/* Stand-in for the graph library's view: a renderer is not rebuilt here; it keeps the series the app adds. */
package com.jjoe64.graphview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jjoe64.graphview.b.e;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {

    /** The series on this graph; the app adds and clears them directly. */
    public final List<e> a = new ArrayList<>();

    private final GridLabelRenderer gridLabelRenderer = new GridLabelRenderer();
    private final Viewport viewport = new Viewport();

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws after the series changed; the two flags are not used here. */
    public void a(boolean keepLabels, boolean keepViewport) {
        invalidate();
    }

    public GridLabelRenderer getGridLabelRenderer() {
        return gridLabelRenderer;
    }

    public Viewport getViewport() {
        return viewport;
    }

    /** Grid labels; nothing is drawn here, so the formatter the app sets is not used. */
    public static final class GridLabelRenderer {
        public void a(com.jjoe64.graphview.a.a formatter) {
        }
    }

    /** Viewport settings; the one call the app makes is accepted and ignored. */
    public static final class Viewport {
        public void b(int value) {
        }
    }
}
