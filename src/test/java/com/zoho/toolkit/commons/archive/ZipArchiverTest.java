/*
 * Compresses a small test folder into a ZIP, then checks it by extracting, inspecting and reading
 * entries back. One archiver is built per class from a class-level temp directory, and each test
 * gets a fresh folder and archive path under its own temp directory, so no archive is left over
 * from an earlier test. The compress() helper returns a builder that already has the archive and
 * base folder set, so each test only adds password or method options. The expected entry names
 * show that the base folder name "data" is kept as the prefix of every entry.
 */
package com.zoho.toolkit.commons.archive;

import com.zoho.toolkit.commons.byteunits.BinaryByteUnit;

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

class ZipArchiverTest {

    /**
     * Used both to compress and to extract or read, so both sides must get the same characters.
     */
    private static final char[] PASSWORD = "secret".toCharArray();

    @TempDir
    static Path base;
    private static ZipArchiver archiver;

    /**
     * Per-test directory, so each test writes its own data folder and data.zip.
     */
    @TempDir
    Path tmp;
    private Path folder;
    private Path archive;

    @BeforeAll
    static void archiver() throws Exception {
        archiver = Zip.archiverBaseDir(ArchiveTestSupport.sevenZipBase(base));
    }

    @BeforeEach
    void folder() throws Exception {
        folder = ArchiveTestSupport.folder(tmp.resolve("data"));
        archive = tmp.resolve("data.zip");
    }

    private ZipCompress.Builder compress() {
        return Zip.compressBuilder().archiveFile(archive).baseDirectory(folder);
    }

    @Test
    void compressesWithAes256AndExtractsWithinTheLimit() throws Exception {
        archiver.compress(compress().password(PASSWORD).encryptionMethod(ZipCompress.EncryptionMethod.AES256).build());
        final Path destination = Files.createDirectories(tmp.resolve("dest"));
        // The two files hold "alpha" and "beta", 9 bytes in all, well under the 1 KiB limit, so
        // extraction is expected to succeed.
        archiver.extract(Zip.extractBuilder().archiveFile(archive).destination(destination).password(PASSWORD)
                .maxExtractionLimit(1, BinaryByteUnit.KIBIBYTES).build());
        // Paths start with data/ because entries keep the base folder name.
        assertEquals("alpha", read(destination.resolve("data/a.txt")));
        assertEquals("beta", read(destination.resolve("data/sub/b.txt")));
    }

    @Test
    void encryptedZipIsInspectedAndRead() throws Exception {
        archiver.compress(compress().password(PASSWORD).build());
        assertTrue(archiver.isEncrypted(archive));
        assertTrue(archiver.isPasswordCorrect(archive, PASSWORD));
        assertFalse(archiver.isPasswordCorrect(archive, "wrong".toCharArray()));
        final List<Entry> entries = archiver.getArchiveEntries(archive);
        // Directory entries are listed too, but only the two file entries are expected to be
        // marked encrypted.
        assertEquals(List.of("data", "data/a.txt", "data/sub", "data/sub/b.txt"), names(entries));
        assertEquals(List.of("data/a.txt", "data/sub/b.txt"), encryptedNames(entries));
        assertTrue(archiver.isEntryExists(archive, "data/a.txt"));
        assertFalse(archiver.isEntryExists(archive, "data/missing.txt"));
        assertEquals("beta", archiver.readEntry(archive, "data/sub/b.txt", PASSWORD, ArchiveTestSupport::read));
    }

    @Test
    void plainZipIsReadWithoutPassword() throws Exception {
        // Copy with no password gives an unencrypted archive, so the readEntry overload without a
        // password can read it.
        archiver.compress(compress().method(ZipCompress.Method.Copy).build());
        assertFalse(archiver.isEncrypted(archive));
        assertEquals("alpha", archiver.readEntry(archive, "data/a.txt", ArchiveTestSupport::read));
    }

    @Test
    void builderChecksTheZipExtension() {
        // The .7z name is rejected by build() itself, before any compression is attempted.
        assertThrows(IllegalArgumentException.class, () -> compress().archiveFile(tmp.resolve("data.7z")).build());
    }
}
