/* Stand-in for the rating prompt's config: when to ask, and the string ids of the dialog's texts. */
package com.a.a;

public class j {

    /** Ask once this many days have passed since the first launch. */
    public final int launchDays;
    /** Ask once the app has been launched this many times. */
    public final int launchTimes;

    /** String ids: title, message, yes, no and cancel buttons. */
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;

    public j(int launchDays, int launchTimes) {
        this.launchDays = launchDays;
        this.launchTimes = launchTimes;
    }
}
