/*
 * Checks that Console.out and Console.err still reach the process's real stdout and stderr after
 * System.setOut and System.setErr redirect them. The test launches a child JVM that runs this
 * class's main and reads what arrives on the child's streams.
 */
package com.zoho.toolkit.commons;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConsoleTest {

    /**
     * Run in a child JVM: sets System.out and System.err to streams that drop everything, then
     * prints through Console.
     */
    public static void main(String[] args) {
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        System.out.println("dropped");
        Console.out.println("to stdout");
        Console.err.println("to stderr");
    }

    @Test
    void printsToTheRealStdoutAndStderrWhateverSetOutSays() throws Exception {
        // The child's classpath is only the code-source locations of Console and this test, which
        // is enough to run main.
        final String classPath = location(Console.class) + File.pathSeparator + location(ConsoleTest.class);
        // The child runs on the same java executable as the current JVM.
        final Process child = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
                "-cp", classPath, ConsoleTest.class.getName()).start();
        // trim drops the line separator; "dropped" must not appear, since it went to the null
        // stream.
        assertEquals("to stdout", new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());
        assertEquals("to stderr", new String(child.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).trim());
        assertEquals(0, child.waitFor());
    }

    private static String location(Class<?> type) throws Exception {
        return Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }
}
