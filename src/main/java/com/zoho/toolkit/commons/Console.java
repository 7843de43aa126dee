/*
 * Opens print streams straight on the standard output and error file descriptors, independent of
 * whatever System.out and System.err currently point to.
 */
package com.zoho.toolkit.commons;

import java.io.BufferedOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class Console {

    public static PrintStream out;
    public static PrintStream err;

    static {
        FileOutputStream fdOut = new FileOutputStream(FileDescriptor.out);
        // Auto-flush empties the 128-byte buffer on println and on byte-array writes; text printed
        // without a newline may stay in the buffer.
        out = new PrintStream(new BufferedOutputStream(fdOut, 128), true);

        FileOutputStream fdErr = new FileOutputStream(FileDescriptor.err);
        err = new PrintStream(new BufferedOutputStream(fdErr, 128), true);
    }

}
