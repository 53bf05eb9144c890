/* Stand-in for the graph library's date label formatter for x values; nothing is drawn here. */
package com.jjoe64.graphview.a;

import android.content.Context;

public class a {

    public a(Context context) {
    }
}
