/*
 * Holds the immutable settings for extracting from a zip archive, created through builder() and
 * build(). build() turns the archive and destination paths into absolute ones and measures usable
 * space on the destination's file store. It keeps the lesser of that space and any requested limit
 * in maxExtractionLimitInBytes. ZipArchiver forwards the exclude lists, recursive lists, thread
 * count and verbose flag to the shared extract routine, and creates one-entry instances to read a
 * single entry into a temporary directory.
 */
package com.zoho.toolkit.commons.archive;

import com.google.auto.value.AutoValue;
import com.zoho.toolkit.commons.byteunits.BinaryByte;
import com.zoho.toolkit.commons.byteunits.BinaryByteUnit;
import com.zoho.toolkit.commons.internal.Nullable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;

import org.jetbrains.annotations.ApiStatus;

@AutoValue
public abstract class ZipExtract implements ExtractArchive<Zip>, Zip {

    /**
     * Every list starts empty, threads start at -1 meaning unset, and both flags start false.
     * Archive file and destination must be set by the caller. The extraction limit stays unset
     * until build() decides it.
     */
    static Builder builder() {
        return new $AutoValue_ZipExtract.Builder()
                .entriesToInclude(Collections.emptyList())
                .entriesToExclude(Collections.emptyList())
                .noOfThreads(-1)
                .entriesToIncludeRecursively(Collections.emptyList())
                .entriesToExcludeRecursively(Collections.emptyList())
                .enableVerboseOption(false)
                .ignoreWarningsWhileReadingFileSize(false);
    }

    abstract public boolean enableVerboseOption();

    @Override
    abstract public Path archiveFile();

    @Override
    abstract public Path destination();

    @Override
    abstract public List<String> entriesToInclude();

    @ApiStatus.Experimental
    @Override
    public abstract boolean ignoreWarningsWhileReadingFileSize();

    @Nullable
    @Override
    public abstract char[] password();

    abstract public List<String> entriesToExclude();

    abstract public List<String> entriesToIncludeRecursively();

    abstract public List<String> entriesToExcludeRecursively();

    abstract public int noOfThreads();

    /**
     * Both branches of build() assign this, so a built value never holds more than the usable
     * space seen when it was built.
     */
    @Override
    public abstract long maxExtractionLimitInBytes();

    abstract public Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder archiveFile(Path archiveFile);

        abstract Path archiveFile();

        public abstract Builder enableVerboseOption(final boolean verboseOption);

        public abstract Builder entriesToInclude(List<String> entriesToInclude);

        public abstract Builder entriesToExclude(List<String> entriesToExclude);

        public abstract Builder entriesToIncludeRecursively(List<String> entriesToIncludeRecursively);

        public abstract Builder entriesToExcludeRecursively(List<String> entriesToExcludeRecursively);

        @Nullable
        public abstract Builder password(char[] password);

        public Builder password(@Nullable String password) {
            return password(password == null ? null : password.toCharArray());
        }

        @ApiStatus.Experimental
        public abstract Builder ignoreWarningsWhileReadingFileSize(boolean ignoreWarnings);

        public abstract Builder destination(Path destination);

        abstract Path destination();

        public Builder useHalfOfAvailableThreads() {
            return noOfThreads(ForkJoinPool.getCommonPoolParallelism() / 2);
        }

        public abstract Builder noOfThreads(int noOfThreads);

        /**
         * The amount and unit are turned into a byte count by BinaryByte; build() can still reduce
         * the stored figure.
         */
        public Builder maxExtractionLimit(long maxExtractionLimit, BinaryByteUnit byteUnit) {
            return maxExtractionLimitInBytes(BinaryByte.toBytes(maxExtractionLimit, byteUnit).longValue());
        }

        abstract Builder maxExtractionLimitInBytes(long maxExtractionLimit);

        abstract long maxExtractionLimitInBytes();

        abstract ZipExtract autoBuild();

        public ZipExtract build() {
            archiveFile(archiveFile().toAbsolutePath());
            destination(destination().toAbsolutePath());
            long diskSpace;
            try {
                // The usable space measured is that of the destination's own file store, so the
                // destination must already exist.
                diskSpace = Files.getFileStore(destination()).getUsableSpace();
            } catch (IOException e) {
                // A failed file-store lookup surfaces as an unchecked exception with a fixed
                // message, keeping build() free of checked exceptions.
                throw new RuntimeException("Exception occurred while retrieving diskSpace of destination path");
            }
            try {
                // An unset limit makes the AutoValue builder getter throw, which sends control to
                // the fallback below. A set limit is compared with the space: asking for 20 GiB
                // where 6 GiB is usable stores 6 GiB.
                maxExtractionLimitInBytes(Math.min(diskSpace, maxExtractionLimitInBytes()));
            } catch (Exception e) {
                // No limit set: fall back to the usable disk space
                maxExtractionLimitInBytes(diskSpace);
            }
            return autoBuild();
        }
    }
}
