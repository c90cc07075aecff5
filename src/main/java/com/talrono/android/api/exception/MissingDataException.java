package com.talrono.android.api.exception;

/**
 * Credentials or settings that the library needs and that were never stored.
 */
public class MissingDataException extends Exception {

    public MissingDataException(String message) {
        super(message);
    }
}
