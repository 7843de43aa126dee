/*
 * Holds the immutable settings for creating a 7z archive and validates them once, in build().
 * Callers start from builder(), which presets every optional setting, then set the archive path
 * and base directory and call build(). build() checks the extension and the entry lists, adjusts
 * baseDirInclusion and header encryption, and makes both paths absolute before the generated class
 * freezes the values. SevenZipArchiver.compress reads the result and turns method, level, thread
 * count and memory percentage into command-line switches.
 */
package com.zoho.toolkit.commons.archive;

import com.google.auto.value.AutoValue;
import com.zoho.toolkit.commons.internal.Nullable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;

@AutoValue
public abstract class SevenZipCompress implements CompressArchive<SevenZip>, SevenZip {

    /**
     * A value of -1 for threads and for memory means unset, and the archiver then adds no -mmt or
     * -mmemuse switch. Archive file and base directory have no default, so build() fails when it
     * reads them if they were never set, because an AutoValue builder getter throws for an unset
     * property.
     */
    static Builder builder() {
        return new $AutoValue_SevenZipCompress.Builder()
                .noOfThreads(-1)
                .memoryPercentage(-1)
                .baseDirInclusion(BaseDirInclusion.ENTIRE)
                .entriesToInclude(Collections.emptyList())
                .method(Method.LZMA2)
                .level(Level.Normal)
                .entriesToExclude(Collections.emptyList())
                .encryptHeader(true)
                .enableVerboseOption(false)
                .entriesToIncludeRecursively(Collections.emptyList())
                .entriesToExcludeRecursively(Collections.emptyList());
    }

    abstract public boolean enableVerboseOption();

    @Override
    abstract public Path archiveFile();

    @Override
    abstract public Path baseDirectory();

    @Override
    abstract public BaseDirInclusion baseDirInclusion();

    @Override
    abstract public List<String> entriesToInclude();

    @Nullable
    @Override
    public abstract char[] password();

    abstract public List<String> entriesToExclude();

    abstract public List<String> entriesToIncludeRecursively();

    abstract public List<String> entriesToExcludeRecursively();

    abstract public Method method();

    abstract public Level level();

    abstract public int noOfThreads();

    abstract public int memoryPercentage();

    abstract public boolean encryptHeader();

    abstract public Builder toBuilder();

    /**
     * Constant names go into the command unchanged after -m0=, so LZMA2 gives -m0=LZMA2, and
     * renaming a constant changes the switch sent to the binary.
     */
    public enum Method {
        LZMA2,
        LZMA,
        PPMd,
        BZip2,
        Copy
    }

    /**
     * Each number is the value written after -mx=, so Normal yields -mx=5 and Store yields -mx=0.
     */
    public enum Level {
        Store(0),
        Fastest(1),
        Fast(3),
        Normal(5),
        Maximum(7),
        Ultra(9);

        private final int level;

        Level(int level) {
            this.level = level;
        }

        public int level() {
            return level;
        }
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder archiveFile(Path archiveFile);

        abstract Path archiveFile();

        public abstract Builder enableVerboseOption(final boolean verboseOption);

        public abstract Builder baseDirectory(Path baseDirectory);

        abstract Path baseDirectory();

        public abstract Builder baseDirInclusion(BaseDirInclusion baseDirInclusion);

        abstract BaseDirInclusion baseDirInclusion();

        public abstract Builder encryptHeader(Boolean encryptHeader);

        public abstract Builder entriesToInclude(List<String> entriesToInclude);

        abstract List<String> entriesToInclude();

        public abstract Builder entriesToExclude(List<String> entriesToExclude);

        public abstract Builder entriesToIncludeRecursively(List<String> entriesToIncludeRecursively);

        abstract List<String> entriesToIncludeRecursively();

        public abstract Builder entriesToExcludeRecursively(List<String> entriesToExcludeRecursively);

        public abstract Builder method(Method method);

        public abstract Builder level(Level level);

        /**
         * This halves the common pool parallelism with integer division: 7 gives 3. A parallelism
         * of 1 gives 0, and since 0 is not -1 the archiver still adds -mmt=0.
         */
        public Builder useHalfOfAvailableThreads() {
            return noOfThreads(ForkJoinPool.getCommonPoolParallelism() / 2);
        }

        public abstract Builder noOfThreads(int noOfThreads);

        /**
         * This is a plain builder field, not an AutoValue property, so it only controls the check
         * in build() and is not part of the built value.
         */
        private boolean validateExtension = true;

        public Builder validateExtension(boolean validate) {
            this.validateExtension = validate;
            return this;
        }

        /**
         * The fixed 50 reaches the command as -mmemuse=p50.
         */
        public Builder useHalfOfAvailableMemory() {
            return memoryPercentage(50);
        }

        public abstract Builder memoryPercentage(int memoryPercentage);

        @Nullable
        public abstract Builder password(@Nullable char[] password);

        public Builder password(@Nullable String password) {
            return password(password == null ? null : password.toCharArray());
        }

        abstract SevenZipCompress autoBuild();

        public SevenZipCompress build() {
            if (validateExtension) {
                // The suffix test is case-sensitive and runs on the path as given, so archive.7Z
                // is rejected unless validation is turned off.
                if (!archiveFile().toString().endsWith(".7z")) {
                    throw new IllegalArgumentException("Unsupported format. use 7z extension or don't validate extension using validateExtension(false)");
                }
            }
            // With both include lists empty, SELECTIVE has nothing to select and is refused. Once
            // either list has an entry, SELECTIVE is forced even if the caller chose ENTIRE.
            if (entriesToInclude().size() == 0 && entriesToIncludeRecursively().size() == 0) {
                if (baseDirInclusion().equals(BaseDirInclusion.SELECTIVE)) {
                    throw new IllegalArgumentException("Entries needed for Base directory inclusion SELECTIVE");
                }
            } else {
                baseDirInclusion(BaseDirInclusion.SELECTIVE);
            }
            if (Files.exists(archiveFile())) {
                // Header encryption is turned off when the archive already exists
                encryptHeader(false);
            }
            // Both paths are resolved against the JVM working directory here, after the existence
            // check, so the built value carries absolute paths.
            archiveFile(archiveFile().toAbsolutePath());
            baseDirectory(baseDirectory().toAbsolutePath());
            return autoBuild();
        }
    }
}
