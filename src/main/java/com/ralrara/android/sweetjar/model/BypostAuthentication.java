package com.ralrara.android.sweetjar.model;

/**
 * The app's request credentials; the same fields as the framework's.
 */
public class BypostAuthentication extends com.ralrara.android.bypostframework.common.common.model.BypostAuthentication {
}
