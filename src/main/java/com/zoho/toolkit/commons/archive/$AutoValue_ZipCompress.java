/*
 * Stores the options for one zip compress run as an immutable value built through a builder.
 * Builder fields are nullable, with booleans and ints boxed, so null marks a property not yet set.
 * autoBuild requires all twelve properties other than password, names every missing one in a
 * single exception, and hands the values to the AutoValue_ZipCompress constructor, which
 * null-checks the references again. toBuilder reverses this by loading an instance's values into a
 * new builder, so a copy can be changed and rebuilt.
 */
package com.zoho.toolkit.commons.archive;

import com.zoho.toolkit.commons.internal.Nullable;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the thirteen settings of one zip compress run; equals and hashCode cover every one of them,
 * with the password array compared by content.
 */
abstract class $AutoValue_ZipCompress extends ZipCompress {

  private final boolean enableVerboseOption;

  private final Path archiveFile;

  private final Path baseDirectory;

  private final BaseDirInclusion baseDirInclusion;

  private final List<String> entriesToInclude;

  /**
   * Only this reference property may be null; nothing in the constructor, the builder or autoBuild
   * checks it.
   */
  @Nullable
  private final char[] password;

  private final List<String> entriesToExclude;

  private final List<String> entriesToIncludeRecursively;

  private final List<String> entriesToExcludeRecursively;

  private final ZipCompress.Method method;

  private final ZipCompress.Level level;

  /**
   * Required and non-null like method and level; it is independent of whether a password is set,
   * since neither the constructor nor autoBuild relates the two.
   */
  private final ZipCompress.EncryptionMethod encryptionMethod;

  /**
   * No range check anywhere here, so zero or a negative count is stored unchanged.
   */
  private final int noOfThreads;

  /**
   * Checks each reference argument except password for null in parameter order, throwing a
   * NullPointerException that names the first null one. The lists and the password array are kept
   * as the caller's own objects.
   */
  $AutoValue_ZipCompress(
      boolean enableVerboseOption,
      Path archiveFile,
      Path baseDirectory,
      BaseDirInclusion baseDirInclusion,
      List<String> entriesToInclude,
      @Nullable char[] password,
      List<String> entriesToExclude,
      List<String> entriesToIncludeRecursively,
      List<String> entriesToExcludeRecursively,
      ZipCompress.Method method,
      ZipCompress.Level level,
      ZipCompress.EncryptionMethod encryptionMethod,
      int noOfThreads) {
    this.enableVerboseOption = enableVerboseOption;
    if (archiveFile == null) {
      throw new NullPointerException("Null archiveFile");
    }
    this.archiveFile = archiveFile;
    if (baseDirectory == null) {
      throw new NullPointerException("Null baseDirectory");
    }
    this.baseDirectory = baseDirectory;
    if (baseDirInclusion == null) {
      throw new NullPointerException("Null baseDirInclusion");
    }
    this.baseDirInclusion = baseDirInclusion;
    if (entriesToInclude == null) {
      throw new NullPointerException("Null entriesToInclude");
    }
    this.entriesToInclude = entriesToInclude;
    // password is stored without a check, unlike the fields around it, so a null here is kept.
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
    if (method == null) {
      throw new NullPointerException("Null method");
    }
    this.method = method;
    if (level == null) {
      throw new NullPointerException("Null level");
    }
    this.level = level;
    if (encryptionMethod == null) {
      throw new NullPointerException("Null encryptionMethod");
    }
    this.encryptionMethod = encryptionMethod;
    // Primitive, so noOfThreads is stored without any check.
    this.noOfThreads = noOfThreads;
  }

  @Override
  public boolean enableVerboseOption() {
    return enableVerboseOption;
  }

  @Override
  public Path archiveFile() {
    return archiveFile;
  }

  @Override
  public Path baseDirectory() {
    return baseDirectory;
  }

  @Override
  public BaseDirInclusion baseDirInclusion() {
    return baseDirInclusion;
  }

  @Override
  public List<String> entriesToInclude() {
    return entriesToInclude;
  }

  @Override
  @Nullable
  public char[] password() {
    return password;
  }

  @Override
  public List<String> entriesToExclude() {
    return entriesToExclude;
  }

  @Override
  public List<String> entriesToIncludeRecursively() {
    return entriesToIncludeRecursively;
  }

  @Override
  public List<String> entriesToExcludeRecursively() {
    return entriesToExcludeRecursively;
  }

  @Override
  public ZipCompress.Method method() {
    return method;
  }

  @Override
  public ZipCompress.Level level() {
    return level;
  }

  @Override
  public ZipCompress.EncryptionMethod encryptionMethod() {
    return encryptionMethod;
  }

  @Override
  public int noOfThreads() {
    return noOfThreads;
  }

  @Override
  public String toString() {
    return "ZipCompress{"
        + "enableVerboseOption=" + enableVerboseOption + ", "
        + "archiveFile=" + archiveFile + ", "
        + "baseDirectory=" + baseDirectory + ", "
        + "baseDirInclusion=" + baseDirInclusion + ", "
        + "entriesToInclude=" + entriesToInclude + ", "
        + "password=" + Arrays.toString(password) + ", "
        + "entriesToExclude=" + entriesToExclude + ", "
        + "entriesToIncludeRecursively=" + entriesToIncludeRecursively + ", "
        + "entriesToExcludeRecursively=" + entriesToExcludeRecursively + ", "
        + "method=" + method + ", "
        + "level=" + level + ", "
        + "encryptionMethod=" + encryptionMethod + ", "
        + "noOfThreads=" + noOfThreads
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ZipCompress counts and is compared through its accessors, so equality does not depend on
    // the concrete class. When the other object is this class its password field is read directly,
    // otherwise password() is called; Arrays.equals makes two nulls equal and a null against any
    // array unequal.
    if (o instanceof ZipCompress) {
      ZipCompress that = (ZipCompress) o;
      return (this.enableVerboseOption == that.enableVerboseOption())
          && this.archiveFile.equals(that.archiveFile())
          && this.baseDirectory.equals(that.baseDirectory())
          && this.baseDirInclusion.equals(that.baseDirInclusion())
          && this.entriesToInclude.equals(that.entriesToInclude())
          && Arrays.equals(this.password, (that instanceof $AutoValue_ZipCompress) ? (($AutoValue_ZipCompress) that).password : that.password())
          && this.entriesToExclude.equals(that.entriesToExclude())
          && this.entriesToIncludeRecursively.equals(that.entriesToIncludeRecursively())
          && this.entriesToExcludeRecursively.equals(that.entriesToExcludeRecursively())
          && this.method.equals(that.method())
          && this.level.equals(that.level())
          && this.encryptionMethod.equals(that.encryptionMethod())
          && this.noOfThreads == that.noOfThreads();
    }
    // Null and any non-ZipCompress are unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in the thirteen properties in equals order: multiply the running value by 1000003,
    // then XOR in the next hash, letting int overflow wrap. Booleans contribute 1231 for true and
    // 1237 for false, so with enableVerboseOption false the first steps give 1000003, then 1000003
    // ^ 1237 = 1001110.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= enableVerboseOption ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= archiveFile.hashCode();
    h$ *= 1000003;
    h$ ^= baseDirectory.hashCode();
    h$ *= 1000003;
    h$ ^= baseDirInclusion.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToInclude.hashCode();
    h$ *= 1000003;
    // Hashes the password by content to agree with Arrays.equals; Arrays.hashCode gives 0 for null
    // and 1 for an empty array, so the two land apart just as they compare unequal.
    h$ ^= Arrays.hashCode(password);
    h$ *= 1000003;
    h$ ^= entriesToExclude.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToIncludeRecursively.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToExcludeRecursively.hashCode();
    h$ *= 1000003;
    h$ ^= method.hashCode();
    h$ *= 1000003;
    h$ ^= level.hashCode();
    h$ *= 1000003;
    h$ ^= encryptionMethod.hashCode();
    h$ *= 1000003;
    // The int is XORed in as is and, being last, is not multiplied afterwards; a thread count of 8
    // changes only bit 3 of the result.
    h$ ^= noOfThreads;
    return h$;
  }

  @Override
  public ZipCompress.Builder toBuilder() {
    // The new builder starts with every property of this value set, so it can build straight away;
    // it shares the lists and password array with this instance.
    return new $AutoValue_ZipCompress.Builder(this);
  }

  static class Builder extends ZipCompress.Builder {
    /**
     * Booleans and ints are boxed here so that null can stand for a property not yet given, which
     * autoBuild checks.
     */
    private Boolean enableVerboseOption;
    private Path archiveFile;
    private Path baseDirectory;
    private BaseDirInclusion baseDirInclusion;
    private List<String> entriesToInclude;
    private char[] password;
    private List<String> entriesToExclude;
    private List<String> entriesToIncludeRecursively;
    private List<String> entriesToExcludeRecursively;
    private ZipCompress.Method method;
    private ZipCompress.Level level;
    private ZipCompress.EncryptionMethod encryptionMethod;
    private Integer noOfThreads;
    Builder() {
    }
    /**
     * Loads each property through its accessor, boxing the primitives, so all required properties
     * are set and an unchanged rebuild equals the source.
     */
    private Builder(ZipCompress source) {
      this.enableVerboseOption = source.enableVerboseOption();
      this.archiveFile = source.archiveFile();
      this.baseDirectory = source.baseDirectory();
      this.baseDirInclusion = source.baseDirInclusion();
      this.entriesToInclude = source.entriesToInclude();
      this.password = source.password();
      this.entriesToExclude = source.entriesToExclude();
      this.entriesToIncludeRecursively = source.entriesToIncludeRecursively();
      this.entriesToExcludeRecursively = source.entriesToExcludeRecursively();
      this.method = source.method();
      this.level = source.level();
      this.encryptionMethod = source.encryptionMethod();
      this.noOfThreads = source.noOfThreads();
    }
    /**
     * Primitive parameter, so no null check is possible or needed.
     */
    @Override
    public ZipCompress.Builder enableVerboseOption(boolean enableVerboseOption) {
      this.enableVerboseOption = enableVerboseOption;
      return this;
    }
    @Override
    public ZipCompress.Builder archiveFile(Path archiveFile) {
      if (archiveFile == null) {
        throw new NullPointerException("Null archiveFile");
      }
      this.archiveFile = archiveFile;
      return this;
    }
    /**
     * Reads back a set value for package code; if the property was never set it throws
     * IllegalStateException, whereas the setter throws NullPointerException for a null argument.
     */
    @Override
    Path archiveFile() {
      if (archiveFile == null) {
        throw new IllegalStateException("Property \"archiveFile\" has not been set");
      }
      return archiveFile;
    }
    @Override
    public ZipCompress.Builder baseDirectory(Path baseDirectory) {
      if (baseDirectory == null) {
        throw new NullPointerException("Null baseDirectory");
      }
      this.baseDirectory = baseDirectory;
      return this;
    }
    @Override
    Path baseDirectory() {
      if (baseDirectory == null) {
        throw new IllegalStateException("Property \"baseDirectory\" has not been set");
      }
      return baseDirectory;
    }
    @Override
    public ZipCompress.Builder baseDirInclusion(BaseDirInclusion baseDirInclusion) {
      if (baseDirInclusion == null) {
        throw new NullPointerException("Null baseDirInclusion");
      }
      this.baseDirInclusion = baseDirInclusion;
      return this;
    }
    @Override
    BaseDirInclusion baseDirInclusion() {
      if (baseDirInclusion == null) {
        throw new IllegalStateException("Property \"baseDirInclusion\" has not been set");
      }
      return baseDirInclusion;
    }
    @Override
    public ZipCompress.Builder entriesToInclude(List<String> entriesToInclude) {
      if (entriesToInclude == null) {
        throw new NullPointerException("Null entriesToInclude");
      }
      this.entriesToInclude = entriesToInclude;
      return this;
    }
    @Override
    List<String> entriesToInclude() {
      if (entriesToInclude == null) {
        throw new IllegalStateException("Property \"entriesToInclude\" has not been set");
      }
      return entriesToInclude;
    }
    /**
     * Accepts null without complaint, since password is optional; passing null replaces any array
     * set before.
     */
    @Override
    public ZipCompress.Builder password(char[] password) {
      this.password = password;
      return this;
    }
    @Override
    public ZipCompress.Builder entriesToExclude(List<String> entriesToExclude) {
      if (entriesToExclude == null) {
        throw new NullPointerException("Null entriesToExclude");
      }
      this.entriesToExclude = entriesToExclude;
      return this;
    }
    @Override
    public ZipCompress.Builder entriesToIncludeRecursively(List<String> entriesToIncludeRecursively) {
      if (entriesToIncludeRecursively == null) {
        throw new NullPointerException("Null entriesToIncludeRecursively");
      }
      this.entriesToIncludeRecursively = entriesToIncludeRecursively;
      return this;
    }
    /**
     * Same unset rule as archiveFile(); only five properties can be read back from the builder,
     * and among those that cannot are entriesToExclude, method and level.
     */
    @Override
    List<String> entriesToIncludeRecursively() {
      if (entriesToIncludeRecursively == null) {
        throw new IllegalStateException("Property \"entriesToIncludeRecursively\" has not been set");
      }
      return entriesToIncludeRecursively;
    }
    @Override
    public ZipCompress.Builder entriesToExcludeRecursively(List<String> entriesToExcludeRecursively) {
      if (entriesToExcludeRecursively == null) {
        throw new NullPointerException("Null entriesToExcludeRecursively");
      }
      this.entriesToExcludeRecursively = entriesToExcludeRecursively;
      return this;
    }
    @Override
    public ZipCompress.Builder method(ZipCompress.Method method) {
      if (method == null) {
        throw new NullPointerException("Null method");
      }
      this.method = method;
      return this;
    }
    @Override
    public ZipCompress.Builder level(ZipCompress.Level level) {
      if (level == null) {
        throw new NullPointerException("Null level");
      }
      this.level = level;
      return this;
    }
    /**
     * Required and null-checked like method and level; autoBuild reports it as missing if it was
     * never set.
     */
    @Override
    public ZipCompress.Builder encryptionMethod(ZipCompress.EncryptionMethod encryptionMethod) {
      if (encryptionMethod == null) {
        throw new NullPointerException("Null encryptionMethod");
      }
      this.encryptionMethod = encryptionMethod;
      return this;
    }
    /**
     * Boxes the int, so even 0 counts as set for autoBuild.
     */
    @Override
    public ZipCompress.Builder noOfThreads(int noOfThreads) {
      this.noOfThreads = noOfThreads;
      return this;
    }
    @Override
    ZipCompress autoBuild() {
      // A single condition over the twelve required properties, so a complete builder skips
      // building the error text.
      if (this.enableVerboseOption == null
          || this.archiveFile == null
          || this.baseDirectory == null
          || this.baseDirInclusion == null
          || this.entriesToInclude == null
          || this.entriesToExclude == null
          || this.entriesToIncludeRecursively == null
          || this.entriesToExcludeRecursively == null
          || this.method == null
          || this.level == null
          || this.encryptionMethod == null
          || this.noOfThreads == null) {
        // Appends each unset name, with a leading space, in declaration order, so one exception
        // lists them all; a fresh builder given only archiveFile reports every other required
        // name, starting "Missing required properties: enableVerboseOption baseDirectory".
        StringBuilder missing = new StringBuilder();
        if (this.enableVerboseOption == null) {
          missing.append(" enableVerboseOption");
        }
        if (this.archiveFile == null) {
          missing.append(" archiveFile");
        }
        if (this.baseDirectory == null) {
          missing.append(" baseDirectory");
        }
        if (this.baseDirInclusion == null) {
          missing.append(" baseDirInclusion");
        }
        if (this.entriesToInclude == null) {
          missing.append(" entriesToInclude");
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
        if (this.method == null) {
          missing.append(" method");
        }
        if (this.level == null) {
          missing.append(" level");
        }
        if (this.encryptionMethod == null) {
          missing.append(" encryptionMethod");
        }
        if (this.noOfThreads == null) {
          missing.append(" noOfThreads");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes enableVerboseOption and noOfThreads into primitives, which cannot fail because the
      // check above excluded null; the password goes through even when null.
      return new AutoValue_ZipCompress(
          this.enableVerboseOption,
          this.archiveFile,
          this.baseDirectory,
          this.baseDirInclusion,
          this.entriesToInclude,
          this.password,
          this.entriesToExclude,
          this.entriesToIncludeRecursively,
          this.entriesToExcludeRecursively,
          this.method,
          this.level,
          this.encryptionMethod,
          this.noOfThreads);
    }
  }

}
