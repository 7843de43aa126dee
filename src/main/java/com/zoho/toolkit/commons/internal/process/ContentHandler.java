package com.zoho.toolkit.commons.internal.process;

import java.util.function.BiFunction;

/**
 * Takes a process's output line by line and makes a result of it.
 */
public interface ContentHandler<T> {

    void onInputContent(String content);

    void onErrorContent(String content);

    T result();

    /**
     * Feeds every line to this handler, then to the other, and combines both results.
     */
    default <U, R> ContentHandler<R> andThen(ContentHandler<U> other, BiFunction<T, U, R> combiner) {
        final ContentHandler<T> first = this;
        return new ContentHandler<>() {
            @Override
            public void onInputContent(String content) {
                first.onInputContent(content);
                other.onInputContent(content);
            }

            @Override
            public void onErrorContent(String content) {
                first.onErrorContent(content);
                other.onErrorContent(content);
            }

            @Override
            public R result() {
                return combiner.apply(first.result(), other.result());
            }
        };
    }
}
