package com.zoho.toolkit.commons.internal.process;

import lombok.Value;

/**
 * The outcome of one process run: its exit value, the stream handler's error state, whether the
 * cleanup went well, and the content handler's result.
 */
@Value
public class ProcessResult<T> {
    int exitValue;
    ErrorState.STATE errorState;
    boolean cleanup;
    T result;
}
