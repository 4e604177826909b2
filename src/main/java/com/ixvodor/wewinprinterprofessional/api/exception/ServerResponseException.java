package com.ixvodor.wewinprinterprofessional.api.exception;

/**
 * The server answered, but with an error code in its envelope. Retrofit2ConverterFactory throws it
 * as the cause of the IOException that reaches the observer; that IOException carries the
 * server's message.
 */
public class ServerResponseException extends RuntimeException {

    private final int code;

    public ServerResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
