/*
 * Holds one nested callback interface with a single no-argument method.
 */
package com.ralrara.android.sweetjar.interfaces;

public class Listeners {

    public static interface removeSweetFromListListener {
        void removeSweetFromList();
    }
}
