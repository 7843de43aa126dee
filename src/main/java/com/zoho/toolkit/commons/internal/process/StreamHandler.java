package com.zoho.toolkit.commons.internal.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.function.Predicate;
import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Writes the output content to a process's stdin and reads its stdout, made by StreamHandlers.
 */
@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public class StreamHandler<T> {

    private final ContentHandler<T> contentHandler;

    private final String outputContent;

    private final Predicate<CharSequence> fatalError;

    private final ErrorState errorState = new ErrorState();

    /**
     * Reads the stream to its end and hands each line to the content handler. A line matching the
     * fatal predicate sets the state to ERROR_FATAL.
     */
    public void onInputStream(Supplier<InputStream> inputStream) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream.get()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                contentHandler.onInputContent(line);
                if (fatalError.test(line)) errorState.errorState(ErrorState.STATE.ERROR_FATAL);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the output content, when there is one, with a line separator, then closes the stream.
     */
    public void onOutputStream(Supplier<OutputStream> outputStream) {
        try (OutputStream out = outputStream.get()) {
            if (outputContent != null) out.write((outputContent + System.lineSeparator()).getBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ErrorState errorState() {
        return errorState;
    }

    public T result() {
        return contentHandler.result();
    }
}
