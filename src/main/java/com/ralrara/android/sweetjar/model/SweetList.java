package com.ralrara.android.sweetjar.model;

/**
 * One sweet of the jar; the same fields as the framework's.
 */
public class SweetList extends com.ralrara.android.bypostframework.common.common.model.SweetList {
}
