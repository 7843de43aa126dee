/*
 * Checks that CloseableIterator.map applies its function only as elements are taken. It also
 * checks that the close action given to of runs once, when the stream from stream() is closed, and
 * not when the stream is exhausted.
 */
package com.zoho.toolkit.commons;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CloseableIteratorTest {

    @Test
    void mapsLazilyAndClosesTheSourceWithTheStream() {
        final AtomicInteger closed = new AtomicInteger();
        final List<Integer> mapped = new ArrayList<>();
        final CloseableIterator<String> iterator = CloseableIterator.of(List.of(1, 2, 3).iterator(), closed::incrementAndGet)
                .map(i -> {
                    mapped.add(i);
                    return "#" + i;
                });
        // Building the mapped iterator maps nothing yet.
        assertEquals(List.of(), mapped);
        assertEquals("#1", iterator.next());
        assertEquals(List.of(1), mapped);
        try (Stream<String> stream = iterator.stream()) {
            // The stream continues from the iterator's current position, so after next() took 1,
            // only 2 and 3 remain.
            assertEquals(List.of("#2", "#3"), stream.collect(Collectors.toList()));
            // Draining the stream does not close the source.
            assertEquals(0, closed.get());
        }
        assertEquals(1, closed.get());
    }
}
