/*
 * Defines the error type that carries a numeric code together with the original cause.
 */
package me.goldze.mvvmhabit.http;

/**
 * Holds the exception type passed to BaseSubscriber.onError(ResponseThrowable).
 */
public class ExceptionHandle {

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // Copies the cause's message; a null cause gives a null message and no cause.
            this.message = throwable == null ? null : throwable.getMessage();
        }
    }
}
