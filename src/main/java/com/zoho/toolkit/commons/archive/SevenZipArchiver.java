package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

/**
 * Builds 7-Zip command lines for 7z archives on top of AbstractArchiver. Only the 7z-specific
 * switches and the password-error text live here.
 */
public class SevenZipArchiver extends AbstractArchiver<SevenZipCompress, SevenZipExtract, SevenZip> implements SevenZip {

    private static final String WRONG_PASSWORD_FOR_HEADER = "Cannot open encrypted archive. Wrong password?";

    private static final String WRONG_PASSWORD_FOR_DATA = "Data Error in encrypted file. Wrong password?";

    protected SevenZipArchiver(Path sevenZBinary, final boolean search) {
        // The predicate returns true when the tool's output contains either message above. The
        // strings must match the tool's wording exactly, character for character, or this check
        // does not recognise a wrong password.
        super(sevenZBinary, search, charSequence -> {
            String content = charSequence.toString();
            return
                    content.contains(WRONG_PASSWORD_FOR_HEADER) || content.contains(WRONG_PASSWORD_FOR_DATA);
        });
    }

    @Override
    public void compress(@NonNull SevenZipCompress compressArchive) throws Exception {
        checkForCompress(compressArchive);
        List<String> command = new ArrayList<>();
        // The binary path must be the first element, ahead of the shared arguments and the
        // switches added below.
        command.add(String.valueOf(sevenZBinary));
        compress(command, compressArchive.archiveFile(), compressArchive.baseDirectory(), algorithm(),
                compressArchive.entriesToInclude(), compressArchive.entriesToExclude(),
                compressArchive.entriesToIncludeRecursively(), compressArchive.entriesToExcludeRecursively(),
                compressArchive.baseDirInclusion(), compressArchive.password(),
                compressArchive.encryptHeader(), compressArchive.enableVerboseOption());
        // With the defaults, LZMA2 at Normal, this adds "-m0=LZMA2" and "-mx=5".
        command.add("-m0=" + compressArchive.method());
        command.add("-mx=" + compressArchive.level().level());
        // -1 is the builder default and leaves the switch off. Any other value, including 0, is
        // passed through: 4 gives "-mmt=4".
        if (compressArchive.noOfThreads() != -1) {
            command.add("-mmt=" + compressArchive.noOfThreads());
        }
        // -1 likewise leaves the switch off. useHalfOfAvailableMemory() sets 50, which gives
        // "-mmemuse=p50".
        if (compressArchive.memoryPercentage() != -1) {
            command.add("-mmemuse=p" + compressArchive.memoryPercentage());
        }
        executeCompress(command, compressArchive);
    }

    @Override
    public void extract(
            @NonNull SevenZipExtract extractArchive) throws Exception {
        super.extract(extractArchive, extractArchive.entriesToExclude(), extractArchive.entriesToIncludeRecursively(),
                extractArchive.entriesToExcludeRecursively(), extractArchive.noOfThreads(), extractArchive.enableVerboseOption());
    }

    @Override
    protected SevenZipExtract extractArchive(Path archiveFile, String entry, char[] password, Path tempDir) {
        // Builds a one-entry extract into tempDir. No limit is set, so build() caps extraction at
        // the usable space of tempDir's file store.
        return SevenZipExtract.builder().archiveFile(archiveFile).destination(tempDir).entriesToInclude(Collections.singletonList(entry)).
                password(password).build();
    }

    /**
     * Returns true if the archive contains the provided entry.
     *
     * @param archiveFile          an archive file
     * @param entryNameWithPackage name of the entry
     * @param password             password
     * @throws Exception if any IO/processing error occurs in reading archive
     */
    public boolean isEntryExists(@NonNull Path archiveFile, @NonNull String entryNameWithPackage, @NonNull char[] password) throws Exception {
        return internalIsEntryExists(archiveFile, entryNameWithPackage, password);
    }

    /**
     * Returns the Entry's details present in the given archive file.
     *
     * @param archiveFile an archive file
     * @param password    password
     * @throws Exception if any IO/processing error occurs in reading archive
     */
    public List<Entry> getArchiveEntries(@NonNull Path archiveFile, @NonNull char[] password) throws Exception {
        return readEntries(archiveFile, password);
    }
}
