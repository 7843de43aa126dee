/*
 * Builds StreamHandler instances. builder() starts with no content handler, no stdin content and a
 * fatal-error predicate that never matches. contentHandler(...) fixes the result type,
 * outputContent sets the text written to the process's stdin, and fatalError sets which lines move
 * the state to ERROR_FATAL. streamHandler(contentHandler) is the shortcut that sets only the
 * content handler.
 */
package com.zoho.toolkit.commons.internal.process;

import java.util.function.Predicate;

import lombok.experimental.UtilityClass;

@UtilityClass
public class StreamHandlers {

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public static <R> StreamHandler<R> streamHandler(ContentHandler<R> contentHandler) {
        return StreamHandlers.<R>builder().contentHandler(contentHandler).build();
    }

    public static final class Builder<T> {
        private ContentHandler<T> contentHandler;
        private String outputContent;
        /**
         * With this default, no line ever matches, so the error state stays NO_ERROR unless a
         * predicate is given.
         */
        private Predicate<? extends CharSequence> fatalError = content -> false;

        private Builder() {
        }

        /**
         * The content handler fixes the result type of the handler built.
         */
        @SuppressWarnings("unchecked")
        public <R> Builder<R> contentHandler(ContentHandler<R> contentHandler) {
            final Builder<R> builder = (Builder<R>) this;
            builder.contentHandler = contentHandler;
            return builder;
        }

        public Builder<T> outputContent(String outputContent) {
            this.outputContent = outputContent;
            return this;
        }

        public Builder<T> fatalError(Predicate<? extends CharSequence> fatalError) {
            this.fatalError = fatalError;
            return this;
        }

        @SuppressWarnings("unchecked")
        public StreamHandler<T> build() {
            // StreamHandler tests each line as a String, which is a CharSequence.
            return new StreamHandler<>(contentHandler, outputContent, (Predicate<CharSequence>) fatalError);
        }
    }
}
