/*
 * Provides helpers for the archive tests. sevenZipBase copies the system 7zz executable to the
 * location SevenZip derives from a base folder. folder builds a fixed two-file tree. read, names
 * and encryptedNames turn files and entry lists into plain values for assertions.
 */
package com.zoho.toolkit.commons.archive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Lays the system 7-Zip out under a temporary base folder and makes small folders to archive.
 */
final class ArchiveTestSupport {

    private ArchiveTestSupport() {
    }

    static Path sevenZipBase(Path base) throws IOException {
        final Path binary = SevenZip.sevenZBinaryLocation(base);
        Files.createDirectories(binary.getParent());
        // Files.copy without options fails if the target exists, so this runs once per base
        // folder.
        Files.copy(Path.of("/usr/bin/7zz"), binary);
        return base;
    }

    /**
     * A folder holding a.txt ("alpha") and sub/b.txt ("beta").
     */
    static Path folder(Path folder) throws IOException {
        Files.createDirectories(folder.resolve("sub"));
        Files.writeString(folder.resolve("a.txt"), "alpha");
        Files.writeString(folder.resolve("sub/b.txt"), "beta");
        return folder;
    }

    static String read(Path file) {
        try {
            // Wrapping in UncheckedIOException lets this be used as a method reference where no
            // checked exception may be thrown, as with readEntry.
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<String> names(List<Entry> entries) {
        // Sorting makes comparisons independent of the order in which entries are listed.
        return entries.stream().map(Entry::entryName).sorted().collect(Collectors.toList());
    }

    static List<String> encryptedNames(List<Entry> entries) {
        return entries.stream().filter(Entry::isEncrypted).map(Entry::entryName).sorted().collect(Collectors.toList());
    }
}
