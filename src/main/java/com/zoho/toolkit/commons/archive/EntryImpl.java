/*
 * Immutable Lombok value holding an entry's name and encryption flag; @NonFinal keeps the class
 * open to subclassing.
 */
package com.zoho.toolkit.commons.archive;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder
@AllArgsConstructor
class EntryImpl implements Entry {
    String entryName;
    boolean isEncrypted;
}
