package com.elrefen.gasmileage;

/**
 * Common interface implemented by activities that can host ads.
 *
 */
public interface AdHostActivity {

}
