package com.zoho.toolkit.commons.internal.process;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * The error state a StreamHandler reached while reading a process's output.
 */
@Getter
@Setter(AccessLevel.PACKAGE)
public class ErrorState {

    private volatile STATE errorState = STATE.NO_ERROR;

    public enum STATE {
        NO_ERROR,
        ERROR_FATAL
    }
}
