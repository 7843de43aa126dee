/*
 * Runs SevenZipArchiver end to end against a real 7zz executable. One archiver per class sits on a
 * static temporary base. Before each test a fresh data folder is made (a.txt "alpha", sub/b.txt
 * "beta"), and the archive path is set to out/data.7z. The tests cover compression options,
 * selective compression and extraction, header encryption and passwords, single-entry reads,
 * extraction size limits and builder checks.
 */
package com.zoho.toolkit.commons.archive;

import com.zoho.toolkit.commons.byteunits.BinaryByteUnit;

import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.zoho.toolkit.commons.archive.ArchiveTestSupport.encryptedNames;
import static com.zoho.toolkit.commons.archive.ArchiveTestSupport.names;
import static com.zoho.toolkit.commons.archive.ArchiveTestSupport.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

class SevenZipArchiverTest {

    /**
     * PASSWORD creates the encrypted archives; WRONG is a different password, used for the
     * rejection checks.
     */
    private static final char[] PASSWORD = "secret".toCharArray();
    private static final char[] WRONG = "wrong".toCharArray();

    /**
     * The static temp dir lives for the whole class, so the 7zz executable is copied once and
     * shared by every test.
     */
    @TempDir
    static Path base;
    private static SevenZipArchiver archiver;

    @TempDir
    Path tmp;
    private Path folder;
    private Path archive;

    @BeforeAll
    static void archiver() throws Exception {
        // archiverBaseDir takes the folder above the executable, not the executable itself.
        archiver = SevenZip.archiverBaseDir(ArchiveTestSupport.sevenZipBase(base));
    }

    @BeforeEach
    void folder() throws Exception {
        folder = ArchiveTestSupport.folder(tmp.resolve("data"));
        // The out folder is not created here; tests compress straight to this path.
        archive = tmp.resolve("out/data.7z");
    }

    private SevenZipCompress.Builder compress() {
        // Tests that need a second archive override archiveFile on this common starting point.
        return SevenZip.compressBuilder().archiveFile(archive).baseDirectory(folder);
    }

    private SevenZipExtract.Builder extract(Path destination) throws Exception {
        // createDirectories returns the path, so the destination exists before extraction.
        return SevenZip.extractBuilder().archiveFile(archive).destination(Files.createDirectories(destination));
    }

    @Test
    void compressesAWholeFolderAndExtractsItAll() throws Exception {
        archiver.compress(compress().build());
        final Path destination = tmp.resolve("dest");
        archiver.extract(extract(destination).build());
        // With the default inclusion, the base folder's name is the top entry, so files come out
        // under dest/data.
        assertEquals("alpha", read(destination.resolve("data/a.txt")));
        assertEquals("beta", read(destination.resolve("data/sub/b.txt")));
    }

    @Test
    void onlyFilesLeavesTheBaseFolderOutAndTakesTheOptions() throws Exception {
        archiver.compress(compress().baseDirInclusion(BaseDirInclusion.ONLY_FILES)
                .method(SevenZipCompress.Method.BZip2).level(SevenZipCompress.Level.Ultra)
                .noOfThreads(1).useHalfOfAvailableMemory().build());
        // ONLY_FILES stores paths relative to the folder, and the directory sub is listed as an
        // entry of its own.
        assertEquals(List.of("a.txt", "sub", "sub/b.txt"), names(archiver.getArchiveEntries(archive)));
    }

    @Test
    void selectedEntriesGoInAndComeOut() throws Exception {
        final SevenZipCompress selective = compress().entriesToInclude(List.of("a.txt")).build();
        // Giving entriesToInclude switches the inclusion to SELECTIVE without it being set.
        assertEquals(BaseDirInclusion.SELECTIVE, selective.baseDirInclusion());
        archiver.compress(selective);
        // Selected names are relative to the base folder, and only they are stored.
        assertEquals(List.of("a.txt"), names(archiver.getArchiveEntries(archive)));

        final Path whole = tmp.resolve("out/whole.7z");
        archiver.compress(compress().archiveFile(whole).build());
        final Path destination = tmp.resolve("dest");
        archiver.extract(SevenZip.extractBuilder().archiveFile(whole).destination(Files.createDirectories(destination))
                .entriesToInclude(List.of("data/sub/b.txt")).build());
        assertEquals("beta", read(destination.resolve("data/sub/b.txt")));
        assertFalse(Files.exists(destination.resolve("data/a.txt")));
    }

    @Test
    void headerEncryptedArchiveNeedsThePassword() throws Exception {
        // A password alone also encrypts the header, as the empty password-less listing below
        // shows.
        archiver.compress(compress().password(PASSWORD).build());
        assertTrue(archiver.isEncrypted(archive));
        assertTrue(archiver.isPasswordCorrect(archive, PASSWORD));
        assertFalse(archiver.isPasswordCorrect(archive, WRONG));
        assertTrue(archiver.isPasswordCorrect(archive, PASSWORD, List.of("data/a.txt")));
        assertFalse(archiver.isPasswordCorrect(archive, WRONG, List.of("data/a.txt")));
        // With the header encrypted, listing without the password yields an empty list, not an
        // exception.
        assertEquals(List.of(), archiver.getArchiveEntries(archive));
        final List<Entry> entries = archiver.getArchiveEntries(archive, PASSWORD);
        assertEquals(List.of("data", "data/a.txt", "data/sub", "data/sub/b.txt"), names(entries));
        // Only the files are flagged as encrypted, not the directories.
        assertEquals(List.of("data/a.txt", "data/sub/b.txt"), encryptedNames(entries));
        assertTrue(archiver.isEntryExists(archive, "data/a.txt", PASSWORD));
        // On a header-encrypted archive, a wrong password makes the lookup throw rather than
        // return false.
        assertThrows(RuntimeException.class, () -> archiver.isEntryExists(archive, "data/a.txt", WRONG));
    }

    @Test
    void entriesAreListedAndFoundWithoutHeaderEncryption() throws Exception {
        // encryptHeader(false) leaves entry names readable while file contents stay encrypted.
        archiver.compress(compress().password(PASSWORD).encryptHeader(false).build());
        final List<Entry> entries = archiver.getArchiveEntries(archive);
        assertEquals(List.of("data", "data/a.txt", "data/sub", "data/sub/b.txt"), names(entries));
        assertEquals(List.of("data/a.txt", "data/sub/b.txt"), encryptedNames(entries));
        assertTrue(archiver.isEntryExists(archive, "data/sub/b.txt"));
        assertFalse(archiver.isEntryExists(archive, "data/missing.txt"));
        // An empty entry name is rejected rather than looked up.
        assertThrows(IllegalArgumentException.class, () -> archiver.isEntryExists(archive, ""));
    }

    @Test
    void readsOneEntryWithAndWithoutPassword() throws Exception {
        archiver.compress(compress().build());
        // readEntry passes the extracted entry's Path to the function and returns the function's
        // result.
        assertEquals("alpha", archiver.readEntry(archive, "data/a.txt", ArchiveTestSupport::read));
        final Path encrypted = tmp.resolve("out/encrypted.7z");
        archiver.compress(compress().archiveFile(encrypted).password(PASSWORD).build());
        assertEquals("beta", archiver.readEntry(encrypted, "data/sub/b.txt", PASSWORD, ArchiveTestSupport::read));
    }

    @Test
    void extractionPastTheLimitIsRejectedBeforeAnythingIsWritten() throws Exception {
        archiver.compress(compress().build());
        final Path destination = tmp.resolve("dest");
        // Both settings of ignoreWarningsWhileReadingFileSize must reject the oversized
        // extraction.
        for (boolean ignoreWarnings : new boolean[]{false, true}) {
            final SevenZipExtract request = extract(destination).ignoreWarningsWhileReadingFileSize(ignoreWarnings)
                    .maxExtractionLimit(8, BinaryByteUnit.BYTES).build();
            assertThrows(IllegalStateException.class, () -> archiver.extract(request));
            try (var files = Files.list(destination)) {
                // The size check runs before extraction, so the destination stays empty.
                assertEquals(0, files.count());
            }
        }
        // A limit of 9 passes whether the check counts every entry (9 bytes) or only the selected
        // b.txt (4 bytes).
        archiver.extract(extract(destination).ignoreWarningsWhileReadingFileSize(true).maxExtractionLimit(9, BinaryByteUnit.BYTES)
                .entriesToInclude(List.of("data/sub/b.txt")).build());
        assertEquals("beta", read(destination.resolve("data/sub/b.txt")));
    }

    @Test
    void unsetLimitIsTheFreeSpaceOfTheDestinationsOwnDisk() throws Exception {
        final Path shm = Path.of("/dev/shm");
        // The test runs only where /dev/shm is writable and on a different file store from tmp.
        // That way a limit taken from the wrong disk would show up as a mismatch.
        assumeTrue(Files.isWritable(shm) && !Files.getFileStore(shm).equals(Files.getFileStore(tmp)));
        final Path destination = Files.createTempDirectory(shm, "dest");
        try {
            final FileStore store = Files.getFileStore(destination);
            // The archive is never created; building the request does not need it.
            final long limit = SevenZip.extractBuilder().archiveFile(archive).destination(destination).build().maxExtractionLimitInBytes();
            // The 1% delta of the total space allows for usable space changing between the two
            // reads.
            assertEquals(store.getUsableSpace(), limit, store.getTotalSpace() / 100.0);
            // The Zip builder falls back to the same default as the 7z one.
            final long zipLimit = Zip.extractBuilder().archiveFile(archive).destination(destination).build().maxExtractionLimitInBytes();
            assertEquals(store.getUsableSpace(), zipLimit, store.getTotalSpace() / 100.0);
        } finally {
            // The destination lies outside @TempDir, so it is removed by hand.
            Files.delete(destination);
        }
    }

    @Test
    void wrongAndNeedlessPasswordsAreRejected() throws Exception {
        final Path plain = tmp.resolve("out/plain.7z");
        archiver.compress(compress().archiveFile(plain).build());
        assertFalse(archiver.isEncrypted(plain));
        // A password given for an unencrypted archive is rejected, not ignored.
        assertThrows(IllegalArgumentException.class, () -> archiver.extract(
                SevenZip.extractBuilder().archiveFile(plain).destination(tmp).password(PASSWORD).build()));

        archiver.compress(compress().password(PASSWORD).build());
        assertThrows(IllegalArgumentException.class, () -> archiver.extract(extract(tmp.resolve("dest")).password(WRONG).build()));
        assertThrows(IllegalArgumentException.class, () -> archiver.extract(extract(tmp.resolve("dest")).build()));
        // data.7z already exists, encrypted with PASSWORD, so compressing into it with another
        // password is rejected, while the matching password below succeeds.
        assertThrows(IllegalArgumentException.class, () -> archiver.compress(compress().password(WRONG).build()));
        archiver.compress(compress().password(PASSWORD).build());
    }

    @Test
    void buildersCheckTheExtensionAndSelectiveEntries() {
        // A .zip name fails the builder's extension check unless validateExtension(false) turns
        // the check off.
        assertThrows(IllegalArgumentException.class, () -> compress().archiveFile(tmp.resolve("data.zip")).build());
        assertEquals(tmp.resolve("data.zip"), compress().archiveFile(tmp.resolve("data.zip")).validateExtension(false).build().archiveFile());
        // SELECTIVE inclusion with no entries given is rejected when the request is built.
        assertThrows(IllegalArgumentException.class, () -> compress().baseDirInclusion(BaseDirInclusion.SELECTIVE).build());
    }
}
