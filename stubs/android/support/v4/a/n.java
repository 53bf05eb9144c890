/*
 * Stand-in for the support library's loader type, as its callers see it: a loader with an id.
 * Its loaders are framework loaders (see h).
 */
package android.support.v4.a;

public interface n {

    int getId();
}
