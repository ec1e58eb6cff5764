package app.install2;

/**
 * Edition picked by InstallerConfig.detectEdition; Default maps to the enterprise edition.
 */
enum EditionKind {

    /** MBSE edition. */
    MBSE,
    /** Community edition. */
    CE,
    /** Viewer edition. */
    VE,
    /** ArchiMetric edition. */
    AM,
    /** Enterprise edition. */
    Default;
}
