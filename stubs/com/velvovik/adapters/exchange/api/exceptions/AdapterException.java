package com.velvovik.adapters.exchange.api.exceptions;

/** Stand-in for the in-tree SDK's adapter failure (its file is missing; the SDK is not rebuilt): a message. */
public class AdapterException extends Exception {
    public AdapterException(String message) {
        super(message);
    }
}
