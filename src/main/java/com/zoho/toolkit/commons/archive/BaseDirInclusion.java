package com.zoho.toolkit.commons.archive;

/**
 * How the base directory of a compress request maps onto archive entries.
 */
public enum BaseDirInclusion {

    /**
     * The entire base directory is included.
     */
    ENTIRE,

    /**
     * The base directory itself is skipped, but the files inside it are included.
     * <p>
     * Let's say the base directory has the below structure,
     * <p>
     * input
     * ├── name.txt
     * ├── roll.txt
     * └── subdir
     * └── 6.txt
     * <p>
     * the chosen entries will be,
     * <p>
     * name.txt ,roll.txt
     */
    ONLY_FILES,

    /**
     * Only the entries specified in entriesToInclude are included.
     */
    SELECTIVE

}
