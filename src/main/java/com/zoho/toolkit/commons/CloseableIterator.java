/*
 * Extends an iterator with a close that throws no checked exception, so it can sit in
 * try-with-resources, and turns it into a sequential Stream whose close closes the iterator. map
 * builds a lazy view that applies the function on each next call and passes hasNext, remove and
 * close through to the source. of wraps any plain iterator together with a cleanup action.
 */
package com.zoho.toolkit.commons;

import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import lombok.NonNull;

public interface CloseableIterator<E> extends Iterator<E>, AutoCloseable {

    /**
     * Redeclared without a throws clause, so callers of close need not catch checked exceptions.
     */
    @Override
    void close();

    default Spliterator<E> spliterator() {
        // Size is unknown and no characteristics are claimed, so the stream makes no size or
        // ordering promises.
        return Spliterators.spliteratorUnknownSize(this, 0);
    }

    default Stream<E> stream() {
        // The iterator is closed only when the stream is closed, for example by
        // try-with-resources; running the stream to its end does not close it.
        return StreamSupport.stream(spliterator(), false)
                .onClose(this::close);
    }

    default <T> CloseableIterator<T> map(@NonNull Function<E, T> function) {
        return new CloseableIterator<>() {
            @Override
            public void close() {
                CloseableIterator.this.close();
            }

            @Override
            public boolean hasNext() {
                return CloseableIterator.this.hasNext();
            }

            @Override
            public T next() {
                // The function runs once per element, at the time next is called; nothing is
                // computed in advance.
                return function.apply(CloseableIterator.this.next());
            }

            @Override
            public void remove() {
                CloseableIterator.this.remove();
            }
        };
    }

    static <E> CloseableIterator<E> of(
            @NonNull Iterator<E> iterator,
            @NonNull Runnable onClose) {
        return new CloseableIterator<>() {
            @Override
            public void close() {
                onClose.run();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public E next() {
                return iterator.next();
            }

            @Override
            public void remove() {
                iterator.remove();
            }

            @Override
            public void forEachRemaining(Consumer<? super E> action) {
                iterator.forEachRemaining(action);
            }
        };
    }

}
