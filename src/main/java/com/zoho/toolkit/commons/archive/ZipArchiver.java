/*
 * Drives the 7z binary to create and extract zip archives. compress starts the argument list with
 * the binary path and lets the shared base-class routine add the common arguments. It then appends
 * zip-specific switches for level, method, encryption method and threads before running the
 * command. Extraction goes through the shared extract routine, and single-entry ZipExtract
 * instances let the base class read one entry into a temporary directory.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

public class ZipArchiver extends AbstractArchiver<ZipCompress, ZipExtract, Zip> implements Zip {

    private static final String WRONG_PASSWORD = "ERROR: Wrong password :";

    /**
     * The predicate handed to the base class flags tool output that contains the wrong-password
     * message.
     */
    protected ZipArchiver(Path sevenZBinary, final boolean search) {
        super(sevenZBinary, search, charSequence -> {
            String content = charSequence.toString();
            return content.contains(WRONG_PASSWORD);
        });
    }

    @Override
    public void compress(@NonNull ZipCompress compressArchive) throws Exception {
        checkForCompress(compressArchive);
        List<String> command = new ArrayList<>();
        command.add(String.valueOf(sevenZBinary));
        // The header-encryption argument is always false here, whereas the 7z archiver forwards
        // encryptHeader().
        compress(command, compressArchive.archiveFile(), compressArchive.baseDirectory(), algorithm(),
                compressArchive.entriesToInclude(), compressArchive.entriesToExclude(),
                compressArchive.entriesToIncludeRecursively(), compressArchive.entriesToExcludeRecursively(),
                compressArchive.baseDirInclusion(), compressArchive.password(), false,
                compressArchive.enableVerboseOption());
        boolean isCopy = compressArchive.method().equals(ZipCompress.Method.Copy);
        // Copy stores data uncompressed, so its level is forced to -mx=0 whatever level() holds.
        // Any other method uses its level, so Normal gives -mx=5.
        command.add(isCopy ? "-mx=0" : "-mx=" + compressArchive.level().level());
        command.add("-m0=" + compressArchive.method());
        command.add("-mem=" + compressArchive.encryptionMethod());
        if (compressArchive.noOfThreads() != -1) {
            command.add("-mmt=" + compressArchive.noOfThreads());
        }
        executeCompress(command, compressArchive);
    }

    @Override
    public void extract(@NonNull ZipExtract extractArchive) throws Exception {
        extract(extractArchive, extractArchive.entriesToExclude(), extractArchive.entriesToIncludeRecursively(),
                extractArchive.entriesToExcludeRecursively(), extractArchive.noOfThreads(), extractArchive.enableVerboseOption());
    }

    @Override
    protected ZipExtract extractArchive(Path archiveFile, String entry, char[] password, Path tempDir) {
        return ZipExtract.builder().archiveFile(archiveFile).destination(tempDir).entriesToInclude(Collections.singletonList(entry)).
                password(password).build();
    }
}
