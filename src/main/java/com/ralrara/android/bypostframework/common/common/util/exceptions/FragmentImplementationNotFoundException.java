/*
 * A checked exception with the four usual Exception constructors (none, message, message with
 * cause, cause), so any code that throws it must declare it or catch it.
 */
package com.ralrara.android.bypostframework.common.common.util.exceptions;

public class FragmentImplementationNotFoundException extends Exception{

    public FragmentImplementationNotFoundException() {
    }

    public FragmentImplementationNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public FragmentImplementationNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    public FragmentImplementationNotFoundException(Throwable throwable) {
        super(throwable);
    }
}
