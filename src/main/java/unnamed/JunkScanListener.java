package unnamed;

/**
 * What JunkScanner reports, always on the main thread. Sizes are the running total of their
 * category (onCleanSizeFound: of all found); onScanFinished comes last; onCleanJunkFinish /
 * onCleanMemoryFinish end a clean.
 */
public interface JunkScanListener {

    void onScanFinished();

    void onCleanSizeFound(long size);

    void onCacheSizeFound(long size);

    void onCacheFinish();

    void onAdCacheSize(long size);

    void onAdCacheFinish();

    /** Size of the obsolete APKs found so far. */
    void onApkSizeFound(long size);

    void onObsoleteApkFinish();

    void onLogSizeFound(long size);

    void onLogFinish();

    void onResidualSizeFound(long size);

    void onResidualFinish();

    void onRamSizeFound(long size);

    void onRamJunkFinish();

    void onCleanJunkFinish();

    void onCleanMemoryFinish();
}
