/*
 * Holds the immutable settings for creating a zip archive and checks them in build(). builder()
 * presets every optional setting, and the caller adds the archive path and base directory. build()
 * checks the .zip extension and the entry lists, adjusts baseDirInclusion and makes both paths
 * absolute before the generated class freezes the values. ZipArchiver.compress turns method,
 * level, encryption method and thread count into switches.
 */
package com.zoho.toolkit.commons.archive;

import com.google.auto.value.AutoValue;
import com.zoho.toolkit.commons.internal.Nullable;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;

@AutoValue
public abstract class ZipCompress implements CompressArchive<Zip>, Zip {

    /**
     * The defaults give Deflate with ZipCrypto at Normal level, plus -1 threads, which the
     * archiver treats as unset and so omits -mmt. Archive file and base directory have no default,
     * so build() fails when it reads them if they were never set.
     */
    static Builder builder() {
        return new $AutoValue_ZipCompress.Builder()
                .baseDirInclusion(BaseDirInclusion.ENTIRE)
                .entriesToInclude(Collections.emptyList())
                .method(Method.Deflate)
                .encryptionMethod(EncryptionMethod.ZipCrypto)
                .noOfThreads(-1)
                .level(Level.Normal)
                .entriesToExclude(Collections.emptyList())
                .entriesToIncludeRecursively(Collections.emptyList())
                .entriesToExcludeRecursively(Collections.emptyList())
                .enableVerboseOption(false);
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

    abstract public EncryptionMethod encryptionMethod();

    abstract public int noOfThreads();

    abstract public Builder toBuilder();

    /**
     * Names are sent unchanged after -m0=, so Deflate64 gives -m0=Deflate64. Choosing Copy also
     * makes the archiver force -mx=0.
     */
    public enum Method {
        Deflate,
        Deflate64,
        BZip2,
        LZMA,
        PPMd,
        Copy
    }

    /**
     * Each name is sent after -mem=, for example -mem=AES256.
     */
    public enum EncryptionMethod {
        ZipCrypto,
        AES256
    }

    /**
     * Each number becomes the -mx value, except under the Copy method, which always sends -mx=0.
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

        public abstract Builder baseDirectory(Path baseDirectory);

        abstract Path baseDirectory();

        public abstract Builder enableVerboseOption(final boolean verboseOption);

        public abstract Builder baseDirInclusion(BaseDirInclusion baseDirInclusion);

        abstract BaseDirInclusion baseDirInclusion();

        public abstract Builder entriesToInclude(List<String> entriesToInclude);

        abstract List<String> entriesToInclude();

        public abstract Builder entriesToExclude(List<String> entriesToExclude);

        public abstract Builder entriesToIncludeRecursively(List<String> entriesToIncludeRecursively);

        abstract List<String> entriesToIncludeRecursively();

        public abstract Builder entriesToExcludeRecursively(List<String> entriesToExcludeRecursively);

        public abstract Builder method(Method method);

        public abstract Builder level(Level level);

        public abstract Builder encryptionMethod(EncryptionMethod method);

        /**
         * This halves the common pool parallelism with integer division: 7 gives 3 and 1 gives 0.
         * Since 0 is not -1, it still reaches the command as -mmt=0.
         */
        public Builder useHalfOfAvailableThreads() {
            return noOfThreads(ForkJoinPool.getCommonPoolParallelism() / 2);
        }

        public abstract Builder noOfThreads(int noOfThreads);

        /**
         * This is an ordinary builder field, not a property of the built value; it only decides
         * whether build() runs the extension check.
         */
        private boolean validateExtension = true;

        public Builder validateExtension(boolean validate) {
            this.validateExtension = validate;
            return this;
        }

        @Nullable
        public abstract Builder password(@Nullable char[] password);

        public Builder password(@Nullable String password) {
            return password(password == null ? null : password.toCharArray());
        }

        abstract ZipCompress autoBuild();

        public ZipCompress build() {
            if (validateExtension) {
                // The suffix test is case-sensitive and runs on the path before it is made
                // absolute, so backup.ZIP is rejected.
                if (!archiveFile().toString().endsWith(".zip")) {
                    throw new IllegalArgumentException("Unsupported format. use zip extension or don't validate extension using validateExtension(false)");
                }
            }
            // Empty include lists leave SELECTIVE with nothing to select, so it is refused. Any
            // included entry switches the mode to SELECTIVE, replacing ENTIRE.
            if (entriesToInclude().size() == 0 && entriesToIncludeRecursively().size() == 0) {
                if (baseDirInclusion().equals(BaseDirInclusion.SELECTIVE)) {
                    throw new IllegalArgumentException("Entries needed for Base directory inclusion SELECTIVE");
                }
            } else {
                baseDirInclusion(BaseDirInclusion.SELECTIVE);
            }
            // Paths are resolved against the JVM working directory at build time. Unlike the 7z
            // builder, this builder does no existence check, so an existing archive file leaves
            // every other setting unchanged.
            archiveFile(archiveFile().toAbsolutePath());
            baseDirectory(baseDirectory().toAbsolutePath());
            return autoBuild();
        }
    }
}
