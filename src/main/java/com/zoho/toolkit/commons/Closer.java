/*
 * Collects resources and cleanup actions and releases them all at once, in reverse order of
 * registration, when closed. AutoCloseables are held only through SoftReferences, so one the
 * garbage collector has cleared before close is skipped. Runnables from onClose are held strongly
 * and are turned into AutoCloseables at close time. After close the instance is marked closed:
 * further registration throws IllegalStateException and another close does nothing. Static helpers
 * close any group of resources and gather their failures, and CloseableResource lets a type hand
 * its lifecycle to a Closer.
 */
package com.zoho.toolkit.commons;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
@SuppressWarnings("unchecked")
public class Closer implements AutoCloseable {

    public static Closer newInstance() {
        return new Closer();
    }

    /**
     * Holds either a SoftReference to an AutoCloseable (from register) or a Runnable (from
     * onClose); getCloseable tells the two apart.
     */
    private final List<Object> autoCloseables = new ArrayList<>();

    @Getter
    private boolean isClosed;

    public void checkClosed() {
        if (isClosed) {
            throw new IllegalStateException("Once closed can't be reused");
        }
    }

    public <C extends AutoCloseable> C register(C object) {
        checkClosed();
        autoCloseables.add(reference(object));
        return object;
    }

    /**
     * If nothing else holds the resource strongly, the garbage collector may clear this reference,
     * and close then skips that resource.
     */
    private Reference<AutoCloseable> reference(@NonNull AutoCloseable closable) {
        return new SoftReference<>(closable);
    }

    @SafeVarargs
    public final <C extends AutoCloseable> C[] register(@NonNull C... objects) {
        checkClosed();
        Arrays.stream(objects)
                .map(this::reference)
                .forEach(autoCloseables::add);
        return objects;
    }

    public final <C extends AutoCloseable, L extends Iterable<C>> L register(L objects) {
        checkClosed();
        // Elements are added one at a time, so a null element fails after the earlier elements
        // were already registered.
        objects.forEach(c -> autoCloseables.add(reference(c)));
        return objects;
    }

    public final Runnable onClose(@NonNull Runnable runnable) {
        checkClosed();
        autoCloseables.add(runnable);
        return runnable;
    }

    @Override
    public void close() {
        // A repeated close returns here without doing anything.
        if (isClosed) return;
        try {
            List<AutoCloseable> closeables = autoCloseables.stream()
                    .map(this::getCloseable).filter(Objects::nonNull)
                    .collect(Collectors.toList());
            // close in reverse order of registration
            Collections.reverse(closeables);
            // Failures come back wrapped in IllegalStateException; the finally block still marks
            // the closer closed and clears the list, so a failed close is never retried.
            Closer.close(closeables);
        } finally {
            isClosed = true;
            autoCloseables.clear();
        }
    }

    private AutoCloseable getCloseable(Object o) {
        if(o == null) {
            return null;
        }
        // A Reference is not a Runnable, so checking for Runnable first cleanly separates onClose
        // actions from registered resources.
        if(o instanceof Runnable) {
            return () -> ((Runnable) o).run();
        }
        // Returns null when the reference was cleared; the caller filters such entries out.
        return ((Reference<AutoCloseable>) o).get();
    }

    /**
     * Every element is tried even after a failure. The first exception becomes the cause and later
     * ones are attached as suppressed: if A and then B fail, the thrown IllegalStateException
     * wraps A, and A carries B. Null entries are skipped.
     */
    public static void close(Iterable<? extends AutoCloseable> objects) {
        Exception toThrow = null;
        for (AutoCloseable closeable : objects) {
            try {
                if (closeable == null) continue;
                closeable.close();
            } catch (Exception e) {
                if (toThrow == null) {
                    toThrow = e;
                } else {
                    toThrow.addSuppressed(e);
                }
            }
        }
        if (toThrow != null) {
            throw new IllegalStateException(toThrow);
        }
    }

    public static void close(AutoCloseable... objects) {
        Closer.close(Arrays.asList(objects));
    }

    public static void closeSilently(AutoCloseable... objects) {
        Closer.closeSilently(Arrays.asList(objects));
    }

    /**
     * There is no null check here, but the NullPointerException a null element raises is caught
     * like any other exception, so the loop just moves on.
     */
    public static void closeSilently(Iterable<? extends AutoCloseable> objects) {
        for (AutoCloseable closeable : objects) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The supplied resource is closed once the function returns. Any exception, whether from the
     * supplier, the function or close, is rethrown wrapped in RuntimeException.
     */
    public static <T extends AutoCloseable, R> R apply(
            @NonNull Supplier<T> supplier,
            @NonNull Function<T, R> function
    ) {
        try {
            try(T t = supplier.get()) {
                return function.apply(t);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends AutoCloseable> void accept(
            @NonNull Supplier<T> supplier,
            @NonNull Consumer<T> consumer
    ) {
        try {
            try(T t = supplier.get()) {
                consumer.accept(t);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each default forwards to closer(), so an implementation must return the same Closer on every
     * call or its closed state will not persist.
     */
    public interface CloseableResource extends AutoCloseable {

        Closer closer();

        default void onClose(@NonNull Runnable runnable) {
            closer().onClose(runnable);
        }

        @Override
        default void close() {
            closer().close();
        }

        default boolean isClosed() {
            return closer().isClosed();
        }

        default void checkNotClosed() {
            if(isClosed()) {
                throw new IllegalStateException("Resource once closed cannot be reused");
            }
        }

    }

}
