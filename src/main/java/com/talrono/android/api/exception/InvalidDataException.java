package com.talrono.android.api.exception;

/**
 * Card or request data that fails validation.
 */
public class InvalidDataException extends Exception {

    public InvalidDataException(String message) {
        super(message);
    }
}
