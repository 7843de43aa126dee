/*
 * Describes one external command and runs it through a JavaProcessExecutor. The command carries
 * its argument list, an optional working directory, command and result loggers, a supplier of the
 * StreamHandler that reads its output, and an optional ExecutorService supplier. Exec.builder
 * gathers these settings, and build() fills in a default executor when none is set. execute()
 * passes the Exec itself to the executor, which reads the package-private accessors back to start
 * the process, wire its streams and clean up.
 */
package com.zoho.toolkit.commons.internal.process;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.AccessLevel;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * One external command and how to run it. The stream handler fixes the result type T.
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class Exec<T> {

    private final List<String> command;
    private final Logger resultLogger;
    private final Consumer<List<String>> commandLogger;
    private final Path directory;
    /**
     * This is held as a supplier, and JavaProcessExecutor calls get() once per run, so each run
     * reads into its own StreamHandler and error state.
     */
    private final Supplier<StreamHandler<T>> streamHandler;
    private final JavaProcessExecutor<T> executor;
    private final Supplier<ExecutorService> executorServiceSupplier;
    /**
     * This field is not final: it is filled lazily by executorService() and guarded by that
     * method's lock.
     */
    private ExecutorService executorService;

    public static Builder<Object> builder(@NonNull List<String> command) {
        return new Builder<>(command);
    }

    /**
     * Runs the command with the executor and logs the result to the result logger, if one is set.
     */
    public ProcessResult<T> execute() throws IOException, InterruptedException {
        final ProcessResult<T> result = executor.execute(this);
        // java.util.logging fills {0} with the result's toString().
        if (resultLogger != null) resultLogger.log(Level.INFO, "Process result : {0}", result);
        return result;
    }

    /**
     * Empty when no handler was given, in which case JavaProcessExecutor throws
     * IllegalStateException before touching the process streams.
     */
    public Optional<Supplier<StreamHandler<T>>> streamHandler() {
        return Optional.ofNullable(streamHandler);
    }

    List<String> command() {
        return command;
    }

    Optional<Consumer<List<String>>> commandLogger() {
        return Optional.ofNullable(commandLogger);
    }

    Optional<Path> directory() {
        return Optional.ofNullable(directory);
    }

    /**
     * The executor service of this run, taken from its supplier once, when first asked for.
     */
    synchronized Optional<ExecutorService> executorService() {
        // The executor asks for the service twice, once to submit the stream tasks and again in
        // cleanup to shut it down; caching makes both calls see the same instance instead of a
        // second one from the supplier.
        if (executorService == null && executorServiceSupplier != null) executorService = executorServiceSupplier.get();
        return Optional.ofNullable(executorService);
    }

    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static final class Builder<T> {
        private final List<String> command;
        private Logger resultLogger;
        private Consumer<List<String>> commandLogger;
        private Path directory;
        private Supplier<StreamHandler<T>> streamHandler;
        private JavaProcessExecutor<T> executor;
        private Supplier<ExecutorService> executorService;

        public Builder<T> logResult(Logger resultLogger) {
            this.resultLogger = resultLogger;
            return this;
        }

        public Builder<T> commandLogger(Consumer<List<String>> commandLogger) {
            this.commandLogger = commandLogger;
            return this;
        }

        public Builder<T> directory(Path directory) {
            this.directory = directory;
            return this;
        }

        /**
         * The stream handler fixes the result type of the Exec built.
         */
        @SuppressWarnings("unchecked")
        public <R> Builder<R> streamHandler(Supplier<StreamHandler<R>> streamHandler) {
            // Only the type parameter changes: the same builder object is returned, so settings
            // made before this call are kept.
            final Builder<R> builder = (Builder<R>) this;
            builder.streamHandler = streamHandler;
            return builder;
        }

        public Builder<T> executor(JavaProcessExecutor<T> executor) {
            this.executor = executor;
            return this;
        }

        public Builder<T> executorService(Supplier<ExecutorService> executorService) {
            this.executorService = executorService;
            return this;
        }

        /**
         * With no executor given, a plain JavaProcessExecutor runs the command.
         */
        public Exec<T> build() {
            // The executor-service supplier is passed on uncalled; it is only invoked when the run
            // first needs the service.
            return new Exec<>(command, resultLogger, commandLogger, directory, streamHandler,
                    executor == null ? new JavaProcessExecutor<>() : executor, executorService);
        }
    }
}
