/*
 * Read-only view of one archive entry, giving its name and encryption flag.
 */
package com.zoho.toolkit.commons.archive;

public interface Entry {
    String entryName();

    boolean isEncrypted();
}
