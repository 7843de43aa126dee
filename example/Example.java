/*
 * Builds a 7z archive of a folder in a fresh temp directory under a generated password, then lists
 * its entries and reads the first entry that maps back to a regular file as UTF-8 text. It then
 * extracts everything into an "extracted" subfolder and prints the archive size. Every call gets
 * the same archiver and the same password array, so each step uses the password the archive was
 * written with.
 */
import com.zoho.toolkit.commons.archive.Entry;
import com.zoho.toolkit.commons.archive.SevenZip;
import com.zoho.toolkit.commons.archive.SevenZipArchiver;
import com.zoho.toolkit.commons.byteunits.BinaryByte;
import com.zoho.toolkit.commons.password.generator.PasswordGenerator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Compresses a folder into a 7z archive under a generated password, lists the archive, reads one
 * entry, extracts it into a new folder and prints the archive's size.
 * Usage: java -cp target/classes example/Example.java <7-zip base dir> <folder>
 */
public class Example {

    public static void main(String[] args) throws Exception {
        final Path sevenZBaseDir = Path.of(args[0]);
        // Made absolute so that resolveSibling below has a parent directory to resolve entry names
        // against.
        final Path folder = Path.of(args[1]).toAbsolutePath();
        final char[] password = PasswordGenerator.fromPasswordRules().generatePassword();
        final Path workDir = Files.createTempDirectory("example");
        final Path archiveFile = workDir.resolve(folder.getFileName() + ".7z");

        final SevenZipArchiver archiver = SevenZip.archiverBaseDir(sevenZBaseDir);
        archiver.compress(SevenZip.compressBuilder().archiveFile(archiveFile).baseDirectory(folder).password(password).build());

        final List<Entry> entries = archiver.getArchiveEntries(archiveFile, password);
        System.out.println("Entries of " + archiveFile + ":");
        entries.forEach(entry -> System.out.println("  " + entry.entryName() + (entry.isEncrypted() ? " (encrypted)" : "")));

        // Each entry name is resolved against the folder's parent, so names are read as paths that
        // start with the folder itself; orElseThrow ends the run with NoSuchElementException when
        // no entry maps to a regular file.
        final String fileEntry = entries.stream().map(Entry::entryName)
                .filter(name -> Files.isRegularFile(folder.resolveSibling(name))).findFirst().orElseThrow();
        // The callback gets a Path and returns its bytes decoded as UTF-8; an IOException inside
        // it is rethrown unchecked.
        final String text = archiver.readEntry(archiveFile, fileEntry, password, path -> {
            try {
                return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        System.out.println("Text of " + fileEntry + ": " + text);

        final Path destination = Files.createDirectories(workDir.resolve("extracted"));
        archiver.extract(SevenZip.extractBuilder().archiveFile(archiveFile).destination(destination).password(password).build());
        System.out.println("Extracted into " + destination);
        System.out.println("Archive size: " + BinaryByte.bytesToPrettyString(Files.size(archiveFile)));
    }
}
