/*
 * Supplies a ready-made ContentHandler that forwards output lines to a java.util.logging Logger,
 * for runs whose output only needs recording and never a value.
 */
package com.zoho.toolkit.commons.internal.process;

import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ContentHandlers {

    /**
     * Logs every line to the logger, errors as warnings, and has no result.
     */
    public static ContentHandler<Void> logContentHandler(Logger logger) {
        return new ContentHandler<>() {
            @Override
            public void onInputContent(String content) {
                logger.log(Level.INFO, content);
            }

            @Override
            public void onErrorContent(String content) {
                // With JavaProcessExecutor, stderr is merged into stdout and StreamHandler calls
                // only onInputContent, so those lines reach INFO, not this method.
                logger.log(Level.WARNING, content);
            }

            @Override
            public Void result() {
                return null;
            }
        };
    }
}
