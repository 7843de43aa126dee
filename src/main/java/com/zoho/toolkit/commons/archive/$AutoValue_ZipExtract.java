/*
 * Holds the settings for extracting a zip archive into a destination as a value object: the
 * constructor stores each setting, equals and hashCode compare them property by property, and
 * toString prints them all. The nested Builder gathers settings one setter at a time in nullable
 * boxed fields, so autoBuild can tell an unset property from a false or zero one and name every
 * missing one in a single exception before passing the values to the AutoValue_ZipExtract
 * constructor. toBuilder goes the other way, seeding a Builder from an existing instance so a
 * caller can change a few settings and build again. The password is the only setting that may stay
 * null.
 */
package com.zoho.toolkit.commons.archive;

import com.zoho.toolkit.commons.internal.Nullable;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Value holder for the configuration used to extract a zip archive file into a destination.
 */
abstract class $AutoValue_ZipExtract extends ZipExtract {

  private final boolean enableVerboseOption;

  private final Path archiveFile;

  private final Path destination;

  private final List<String> entriesToInclude;

  private final boolean ignoreWarningsWhileReadingFileSize;

  /**
   * Holds the array reference passed in, not a copy, so later writes by the caller to that array
   * are visible here; null is allowed.
   */
  private final char[] password;

  private final List<String> entriesToExclude;

  private final List<String> entriesToIncludeRecursively;

  private final List<String> entriesToExcludeRecursively;

  private final int noOfThreads;

  private final long maxExtractionLimitInBytes;

  /**
   * Required references are checked in parameter order, so the first null one is named in the
   * NullPointerException. The booleans, the int and the long cannot be null, and password is
   * stored without a check. Lists are kept as the references received.
   */
  $AutoValue_ZipExtract(
      boolean enableVerboseOption, Path archiveFile, Path destination, List<String> entriesToInclude, boolean ignoreWarningsWhileReadingFileSize, @Nullable char[] password, List<String> entriesToExclude, List<String> entriesToIncludeRecursively, List<String> entriesToExcludeRecursively, int noOfThreads, long maxExtractionLimitInBytes) {
    this.enableVerboseOption = enableVerboseOption;
    if (archiveFile == null) {
      throw new NullPointerException("Null archiveFile");
    }
    this.archiveFile = archiveFile;
    if (destination == null) {
      throw new NullPointerException("Null destination");
    }
    this.destination = destination;
    if (entriesToInclude == null) {
      throw new NullPointerException("Null entriesToInclude");
    }
    this.entriesToInclude = entriesToInclude;
    this.ignoreWarningsWhileReadingFileSize = ignoreWarningsWhileReadingFileSize;
    this.password = password;
    if (entriesToExclude == null) {
      throw new NullPointerException("Null entriesToExclude");
    }
    this.entriesToExclude = entriesToExclude;
    if (entriesToIncludeRecursively == null) {
      throw new NullPointerException("Null entriesToIncludeRecursively");
    }
    this.entriesToIncludeRecursively = entriesToIncludeRecursively;
    if (entriesToExcludeRecursively == null) {
      throw new NullPointerException("Null entriesToExcludeRecursively");
    }
    this.entriesToExcludeRecursively = entriesToExcludeRecursively;
    this.noOfThreads = noOfThreads;
    this.maxExtractionLimitInBytes = maxExtractionLimitInBytes;
  }

  /**
   * Whether verbose output is enabled during extraction.
   */
  @Override
  public boolean enableVerboseOption() {
    return enableVerboseOption;
  }

  /**
   * The zip archive file that needs to be extracted.
   */
  @Override
  public Path archiveFile() {
    return archiveFile;
  }

  /**
   * The destination directory where the {@link #archiveFile()} contents needs to be extracted.
   */
  @Override
  public Path destination() {
    return destination;
  }

  /**
   * The list of archive file entries that needs to be extracted.
   */
  @Override
  public List<String> entriesToInclude() {
    return entriesToInclude;
  }

  /**
   * Returns the flag as stored; no documented default applies here because the builder insists on
   * an explicit value.
   */
  @Override
  public boolean ignoreWarningsWhileReadingFileSize() {
    return ignoreWarningsWhileReadingFileSize;
  }

  /**
   * The password for encrypted archive entries, or null if none was set.
   */
  @Override
  @Nullable 
  public char[] password() {
    return password;
  }

  /**
   * The list of archive file entries that needs to be excluded from extraction.
   */
  @Override
  public List<String> entriesToExclude() {
    return entriesToExclude;
  }

  /**
   * The list of archive file entries that needs to be extracted recursively.
   */
  @Override
  public List<String> entriesToIncludeRecursively() {
    return entriesToIncludeRecursively;
  }

  /**
   * The list of archive file entries that needs to be excluded from recursive extraction.
   */
  @Override
  public List<String> entriesToExcludeRecursively() {
    return entriesToExcludeRecursively;
  }

  /**
   * No of threads used for extraction.
   */
  @Override
  public int noOfThreads() {
    return noOfThreads;
  }

  /**
   * The maximum number of bytes that the contents of the archive
   * may take up when extracted.
   */
  @Override
  public long maxExtractionLimitInBytes() {
    return maxExtractionLimitInBytes;
  }

  /**
   * Arrays.toString prints the password's characters rather than the array identity, and a null
   * password prints as "null".
   */
  @Override
  public String toString() {
    return "ZipExtract{"
        + "enableVerboseOption=" + enableVerboseOption + ", "
        + "archiveFile=" + archiveFile + ", "
        + "destination=" + destination + ", "
        + "entriesToInclude=" + entriesToInclude + ", "
        + "ignoreWarningsWhileReadingFileSize=" + ignoreWarningsWhileReadingFileSize + ", "
        + "password=" + Arrays.toString(password) + ", "
        + "entriesToExclude=" + entriesToExclude + ", "
        + "entriesToIncludeRecursively=" + entriesToIncludeRecursively + ", "
        + "entriesToExcludeRecursively=" + entriesToExcludeRecursively + ", "
        + "noOfThreads=" + noOfThreads + ", "
        + "maxExtractionLimitInBytes=" + maxExtractionLimitInBytes
        + "}";
  }

  /**
   * Accepts any ZipExtract, not only this class, so an instance compares equal to another
   * implementation that reports the same property values.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZipExtract) {
      ZipExtract that = (ZipExtract) o;
      // Properties are compared in declaration order and evaluation stops at the first mismatch.
      // Reference properties on this side can call equals directly because the constructor
      // rejected null for each of them. For the password, another instance of this class is read
      // through its field instead of password(), and Arrays.equals compares contents, so two
      // separate arrays with the same characters match and two null passwords match too.
      return (this.enableVerboseOption == that.enableVerboseOption())
           && (this.archiveFile.equals(that.archiveFile()))
           && (this.destination.equals(that.destination()))
           && (this.entriesToInclude.equals(that.entriesToInclude()))
           && (this.ignoreWarningsWhileReadingFileSize == that.ignoreWarningsWhileReadingFileSize())
           && (Arrays.equals(this.password, (that instanceof $AutoValue_ZipExtract) ? ((($AutoValue_ZipExtract) that).password) : that.password()))
           && (this.entriesToExclude.equals(that.entriesToExclude()))
           && (this.entriesToIncludeRecursively.equals(that.entriesToIncludeRecursively()))
           && (this.entriesToExcludeRecursively.equals(that.entriesToExcludeRecursively()))
           && (this.noOfThreads == that.noOfThreads())
           && (this.maxExtractionLimitInBytes == that.maxExtractionLimitInBytes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and then XORs
    // in that property's hash, so swapping two values changes the result. The int arithmetic wraps
    // on overflow.
    int h$ = 1;
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= enableVerboseOption ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= archiveFile.hashCode();
    h$ *= 1000003;
    h$ ^= destination.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToInclude.hashCode();
    h$ *= 1000003;
    h$ ^= ignoreWarningsWhileReadingFileSize ? 1231 : 1237;
    h$ *= 1000003;
    // Uses the array contents, matching equals; a null password contributes 0.
    h$ ^= Arrays.hashCode(password);
    h$ *= 1000003;
    h$ ^= entriesToExclude.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToIncludeRecursively.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToExcludeRecursively.hashCode();
    h$ *= 1000003;
    h$ ^= noOfThreads;
    h$ *= 1000003;
    // Folds the long into an int as Long.hashCode does. For 2^32 + 5, the high word 1 XORed with
    // the value leaves 4 in the low word, which is what the cast keeps.
    h$ ^= (int) ((maxExtractionLimitInBytes >>> 32) ^ maxExtractionLimitInBytes);
    return h$;
  }

  /**
   * The new Builder has every required property filled from this instance, so autoBuild on it
   * succeeds without further setter calls.
   */
  @Override
  public ZipExtract.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Boxed and reference fields use null to mean "not yet set", which lets autoBuild report missing
   * properties instead of silently using false or 0.
   */
  static class Builder extends ZipExtract.Builder {
    private Boolean enableVerboseOption;
    private Path archiveFile;
    private Path destination;
    private List<String> entriesToInclude;
    private Boolean ignoreWarningsWhileReadingFileSize;
    private char[] password;
    private List<String> entriesToExclude;
    private List<String> entriesToIncludeRecursively;
    private List<String> entriesToExcludeRecursively;
    private Integer noOfThreads;
    private Long maxExtractionLimitInBytes;
    /**
     * Leaves every property unset; each one except password must be supplied before autoBuild.
     */
    Builder() {
    }
    /**
     * Reads each property through the accessors of source, so it works for any ZipExtract. This
     * constructor does not copy the lists or the password array; it keeps the references those
     * accessors return.
     */
    private Builder(ZipExtract source) {
      this.enableVerboseOption = source.enableVerboseOption();
      this.archiveFile = source.archiveFile();
      this.destination = source.destination();
      this.entriesToInclude = source.entriesToInclude();
      this.ignoreWarningsWhileReadingFileSize = source.ignoreWarningsWhileReadingFileSize();
      this.password = source.password();
      this.entriesToExclude = source.entriesToExclude();
      this.entriesToIncludeRecursively = source.entriesToIncludeRecursively();
      this.entriesToExcludeRecursively = source.entriesToExcludeRecursively();
      this.noOfThreads = source.noOfThreads();
      this.maxExtractionLimitInBytes = source.maxExtractionLimitInBytes();
    }
    @Override
    public ZipExtract.Builder enableVerboseOption(boolean enableVerboseOption) {
      this.enableVerboseOption = enableVerboseOption;
      return this;
    }
    /**
     * Rejecting null here makes a bad value fail at the setter call, where the caller can see it,
     * rather than later in autoBuild.
     */
    @Override
    public ZipExtract.Builder archiveFile(Path archiveFile) {
      if (archiveFile == null) {
        throw new NullPointerException("Null archiveFile");
      }
      this.archiveFile = archiveFile;
      return this;
    }
    /**
     * Allows reading a value before building; an unset property throws IllegalStateException
     * instead of returning null.
     */
    @Override
    Path archiveFile() {
      if (archiveFile == null) {
        throw new IllegalStateException("Property \"archiveFile\" has not been set");
      }
      return archiveFile;
    }
    @Override
    public ZipExtract.Builder destination(Path destination) {
      if (destination == null) {
        throw new NullPointerException("Null destination");
      }
      this.destination = destination;
      return this;
    }
    @Override
    Path destination() {
      if (destination == null) {
        throw new IllegalStateException("Property \"destination\" has not been set");
      }
      return destination;
    }
    @Override
    public ZipExtract.Builder entriesToInclude(List<String> entriesToInclude) {
      if (entriesToInclude == null) {
        throw new NullPointerException("Null entriesToInclude");
      }
      this.entriesToInclude = entriesToInclude;
      return this;
    }
    @Override
    public ZipExtract.Builder ignoreWarningsWhileReadingFileSize(boolean ignoreWarningsWhileReadingFileSize) {
      this.ignoreWarningsWhileReadingFileSize = ignoreWarningsWhileReadingFileSize;
      return this;
    }
    /**
     * Accepts null, which clears any password previously set on this builder.
     */
    @Override
    public ZipExtract.Builder password(char[] password) {
      this.password = password;
      return this;
    }
    @Override
    public ZipExtract.Builder entriesToExclude(List<String> entriesToExclude) {
      if (entriesToExclude == null) {
        throw new NullPointerException("Null entriesToExclude");
      }
      this.entriesToExclude = entriesToExclude;
      return this;
    }
    @Override
    public ZipExtract.Builder entriesToIncludeRecursively(List<String> entriesToIncludeRecursively) {
      if (entriesToIncludeRecursively == null) {
        throw new NullPointerException("Null entriesToIncludeRecursively");
      }
      this.entriesToIncludeRecursively = entriesToIncludeRecursively;
      return this;
    }
    @Override
    public ZipExtract.Builder entriesToExcludeRecursively(List<String> entriesToExcludeRecursively) {
      if (entriesToExcludeRecursively == null) {
        throw new NullPointerException("Null entriesToExcludeRecursively");
      }
      this.entriesToExcludeRecursively = entriesToExcludeRecursively;
      return this;
    }
    @Override
    public ZipExtract.Builder noOfThreads(int noOfThreads) {
      this.noOfThreads = noOfThreads;
      return this;
    }
    /**
     * Package-private, unlike the other setters, so code outside this package cannot set the limit
     * through this method.
     */
    @Override
    ZipExtract.Builder maxExtractionLimitInBytes(long maxExtractionLimitInBytes) {
      this.maxExtractionLimitInBytes = maxExtractionLimitInBytes;
      return this;
    }
    /**
     * Throws rather than unboxing a null, which would otherwise fail with a bare
     * NullPointerException.
     */
    @Override
    long maxExtractionLimitInBytes() {
      if (maxExtractionLimitInBytes == null) {
        throw new IllegalStateException("Property \"maxExtractionLimitInBytes\" has not been set");
      }
      return maxExtractionLimitInBytes;
    }
    /**
     * Password is absent from this check because it may be null. When anything is missing, each
     * missing name is appended with a leading space in declaration order; with only archiveFile
     * and noOfThreads unset the message is "Missing required properties: archiveFile noOfThreads".
     */
    @Override
    ZipExtract autoBuild() {
      if (this.enableVerboseOption == null
          || this.archiveFile == null
          || this.destination == null
          || this.entriesToInclude == null
          || this.ignoreWarningsWhileReadingFileSize == null
          || this.entriesToExclude == null
          || this.entriesToIncludeRecursively == null
          || this.entriesToExcludeRecursively == null
          || this.noOfThreads == null
          || this.maxExtractionLimitInBytes == null) {
        StringBuilder missing = new StringBuilder();
        if (this.enableVerboseOption == null) {
          missing.append(" enableVerboseOption");
        }
        if (this.archiveFile == null) {
          missing.append(" archiveFile");
        }
        if (this.destination == null) {
          missing.append(" destination");
        }
        if (this.entriesToInclude == null) {
          missing.append(" entriesToInclude");
        }
        if (this.ignoreWarningsWhileReadingFileSize == null) {
          missing.append(" ignoreWarningsWhileReadingFileSize");
        }
        if (this.entriesToExclude == null) {
          missing.append(" entriesToExclude");
        }
        if (this.entriesToIncludeRecursively == null) {
          missing.append(" entriesToIncludeRecursively");
        }
        if (this.entriesToExcludeRecursively == null) {
          missing.append(" entriesToExcludeRecursively");
        }
        if (this.noOfThreads == null) {
          missing.append(" noOfThreads");
        }
        if (this.maxExtractionLimitInBytes == null) {
          missing.append(" maxExtractionLimitInBytes");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean, Integer and Long fields unbox here; the check above guarantees none of them
      // is null, so unboxing cannot throw.
      return new AutoValue_ZipExtract(
          this.enableVerboseOption,
          this.archiveFile,
          this.destination,
          this.entriesToInclude,
          this.ignoreWarningsWhileReadingFileSize,
          this.password,
          this.entriesToExclude,
          this.entriesToIncludeRecursively,
          this.entriesToExcludeRecursively,
          this.noOfThreads,
          this.maxExtractionLimitInBytes);
    }
  }

}
