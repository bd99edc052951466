package com.velvovik.adapters.exchange.api.exceptions;

/** Stand-in for the in-tree exchange SDK's rendering failure (its file is missing; the SDK is not rebuilt): a message. */
public class ExchangeException extends Exception {
    public ExchangeException(String message) {
        super(message);
    }
}
