package com.zoho.toolkit.commons.internal.process;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs an Exec as a java.lang.Process, with stderr merged into stdout. Subclasses may override
 * executeAndCheckContent to wire the streams their own way.
 */
public class JavaProcessExecutor<T> {

    private static final Logger LOGGER = Logger.getLogger(JavaProcessExecutor.class.getName());

    public ProcessResult<T> execute(Exec<T> exec) throws IOException, InterruptedException {
        exec.commandLogger().ifPresent(logger -> logger.accept(exec.command()));
        final ProcessBuilder processBuilder = new ProcessBuilder(exec.command()).redirectErrorStream(true);
        exec.directory().ifPresent(directory -> processBuilder.directory(directory.toFile()));
        return executeAndCheckContent(processBuilder.start(), exec);
    }

    /**
     * Writes the output content to stdin and reads stdout, on the executor service when one is
     * given, then waits for the exit and cleans up.
     */
    protected ProcessResult<T> executeAndCheckContent(Process process, Exec<T> exec) throws InterruptedException {
        final StreamHandler<T> streamHandler = exec.streamHandler()
                .orElseThrow(() -> new IllegalStateException("No stream handler given")).get();
        final Optional<ExecutorService> executorService = exec.executorService();
        if (executorService.isPresent()) {
            final Future<?> output = executorService.get().submit(() -> streamHandler.onOutputStream(process::getOutputStream));
            final Future<?> input = executorService.get().submit(() -> streamHandler.onInputStream(process::getInputStream));
            try {
                output.get();
                input.get();
            } catch (ExecutionException e) {
                processCleanup(process, streamHandler, exec);
                throw new IllegalStateException("Stream handling failed", e.getCause());
            }
        } else {
            streamHandler.onOutputStream(process::getOutputStream);
            streamHandler.onInputStream(process::getInputStream);
        }
        final int exitValue = process.waitFor();
        final boolean cleanup = processCleanup(process, streamHandler, exec);
        return new ProcessResult<>(exitValue, streamHandler.errorState().errorState(), cleanup, streamHandler.result());
    }

    /**
     * Closes the process's streams, destroys the process if it is still alive and shuts down the
     * executor service, if one was given. Returns false when a stream could not be closed.
     */
    protected boolean processCleanup(Process process, StreamHandler<?> streamHandler, Exec<T> exec) {
        boolean cleanup = true;
        try {
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "Closing the process streams failed", e);
            cleanup = false;
        }
        if (process.isAlive()) process.destroyForcibly();
        exec.executorService().ifPresent(ExecutorService::shutdownNow);
        return cleanup;
    }
}
