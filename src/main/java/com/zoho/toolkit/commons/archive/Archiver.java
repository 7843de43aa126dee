/*
 * Contract for an archive backend. compress and extract each take an option object bound to the
 * same type parameter A, so an archiver for one algorithm only accepts that algorithm's options.
 * The query methods test a password, an entry's presence or encryption across the whole archive or
 * a given entry list, and list the entries. readEntry passes a Path to the caller's function and
 * returns its result, with or without a password.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import lombok.NonNull;

interface Archiver<CA extends CompressArchive<A>, EA extends ExtractArchive<A>, A>
        extends Algorithm<A> {

    void compress(@NonNull CA compressArchive) throws Exception;

    void extract(@NonNull EA extractArchive) throws Exception;

    boolean isPasswordCorrect(@NonNull Path archiveFile, @NonNull char[] password) throws Exception;

    boolean isPasswordCorrect(@NonNull Path archiveFile, @NonNull char[] password,
                              @NonNull List<String> entries) throws Exception;

    boolean isEntryExists(@NonNull Path archiveFile, @NonNull String entryName) throws Exception;

    boolean isEncrypted(@NonNull Path archiveFile) throws Exception;

    boolean isEncrypted(@NonNull Path archiveFile, @NonNull List<String> entries) throws Exception;

    List<Entry> getArchiveEntries(@NonNull Path archiveFile) throws Exception;

    <R> R readEntry(@NonNull Path archiveFile, @NonNull String entryName,
                    @NonNull Function<Path, R> function) throws Exception;

    <R> R readEntry(@NonNull Path archiveFile, @NonNull String entryName, @NonNull char[] password,
                    @NonNull Function<Path, R> function) throws Exception;
}
