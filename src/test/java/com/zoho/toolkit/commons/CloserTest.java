/*
 * Exercises Closer in several ways. A Closer instance collects AutoCloseables and Runnables and,
 * on close, runs them once, newest registration first. Static helpers close a list of resources,
 * and apply/accept use a supplied resource and then close it. A CloseableResource closes through
 * the Closer it supplies. Each test records closings by name in the closed list, which is fresh
 * per test because JUnit makes a new instance for each test method.
 */
package com.zoho.toolkit.commons;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CloserTest {

    private final List<String> closed = new ArrayList<>();

    private AutoCloseable resource(String name) {
        return () -> closed.add(name);
    }

    private AutoCloseable failing(String name) {
        return () -> {
            closed.add(name);
            // The name is recorded before the throw, so the closing order stays visible even when
            // a close fails.
            throw new Exception(name);
        };
    }

    @Test
    void closesNewestFirstOnceAndThenRefusesRegistration() {
        final Closer closer = Closer.newInstance();
        final AutoCloseable first = resource("first");
        final AutoCloseable[] many = closer.register(resource("second"), resource("third"));
        // register returns its argument; first is registered after second and third, so it closes
        // before them.
        assertSame(first, closer.register(first));
        closer.register(List.of(resource("fourth")));
        closer.onClose(() -> closed.add("runnable"));
        closer.close();
        // In closing order, the runnable registered last runs first; within the varargs call,
        // third closes before second.
        assertEquals(List.of("runnable", "fourth", "first", "third", "second"), closed);
        assertTrue(closer.isClosed());
        closer.close();
        // A second close() does nothing; the count stays at 5.
        assertEquals(5, closed.size());
        assertThrows(IllegalStateException.class, () -> closer.register(many[0]));
        assertThrows(IllegalStateException.class, () -> closer.onClose(() -> { }));
    }

    @Test
    void closesEveryOneWhenSomeFail() {
        final IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> Closer.close(failing("a"), null, resource("b"), failing("c")));
        assertEquals(List.of("a", "b", "c"), closed);
        assertEquals("a", thrown.getCause().getMessage());
        assertEquals("c", thrown.getCause().getSuppressed()[0].getMessage());

        Closer.closeSilently(failing("d"), resource("e"));
        assertEquals(List.of("a", "b", "c", "d", "e"), closed);
    }

    @Test
    void applyAndAcceptCloseTheResource() {
        // The function runs before the resource is closed, and apply returns the function's
        // result.
        assertEquals("used", Closer.apply(() -> resource("applied"), r -> "used"));
        Closer.accept(() -> resource("accepted"), r -> closed.add("consumer"));
        assertEquals(List.of("applied", "consumer", "accepted"), closed);
        final RuntimeException thrown = assertThrows(RuntimeException.class, () -> Closer.apply(() -> failing("f"), r -> "unused"));
        // A failing close surfaces as a RuntimeException whose cause is the close exception.
        assertEquals("f", thrown.getCause().getMessage());
    }

    @Test
    void aCloseableResourceClosesThroughItsCloser() {
        final Closer closer = Closer.newInstance();
        // The lambda implements the interface's single method by returning the Closer that the
        // resource closes through.
        final Closer.CloseableResource resource = () -> closer;
        resource.onClose(() -> closed.add("resource"));
        resource.checkNotClosed();
        resource.close();
        assertTrue(resource.isClosed());
        assertEquals(List.of("resource"), closed);
        assertThrows(IllegalStateException.class, resource::checkNotClosed);
    }
}
