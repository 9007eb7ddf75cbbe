package unnamed;

import java.util.List;

/** What a virus scan reports back to the scan screen. */
public interface ScanCallback {

    /** Installed apps that open web links. */
    void setBrowserCount(int count);

    /** Installed apps listed in viruses.db. */
    void setVirusList(List<ScanItem> list);

    /** Installed apps that request dangerous permissions, and their number. */
    void setScanResults(List<ScanItem> dangerList, int dangerCount);
}
