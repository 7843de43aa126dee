/**
 * Needs java.logging at run time, while java.compiler, Lombok, JetBrains annotations and AutoValue
 * annotations are needed only at compile time. The public packages are exported to every module;
 * the two internal packages are open only to the modules listed.
 */
module zoho.toolkit.commons {
    requires java.logging;
    requires static java.compiler;

    requires static lombok;
    requires static org.jetbrains.annotations;
    requires static auto.value.annotations;

    exports com.zoho.toolkit.commons;
    exports com.zoho.toolkit.commons.archive;
    exports com.zoho.toolkit.commons.byteunits;
    exports com.zoho.toolkit.commons.file;
    exports com.zoho.toolkit.commons.password.generator;

    exports com.zoho.toolkit.commons.internal to
            zoho.toolkit.marshaller,
            zoho.toolkit.rocksdb,
            zoho.toolkit.grpc.commons,
            zoho.toolkit.grpc.mqueue,
            zoho.toolkit.filesync,
            zoho.toolkit.cache.remote;

    exports com.zoho.toolkit.commons.internal.process to
            zoho.toolkit.os,
            zoho.toolkit.filesync;
}
