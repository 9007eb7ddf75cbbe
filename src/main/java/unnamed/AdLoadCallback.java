/*
 * Ad slot callback shared by the boost, CPU and virus save result pages. Each constructor sets
 * just one of the three screen fields, and slot returns that screen's mAdRoot.
 */
package unnamed;

import android.view.ViewGroup;

import com.quameza.security.components.view.BoostResultAdActivity;
import com.quameza.security.components.view.CpuResultAdActivity;
import com.quameza.security.components.view.VarusSaveAdActivity;

public class AdLoadCallback extends AdSlotCallback {

    private BoostResultAdActivity boostScreen;
    private CpuResultAdActivity cpuScreen;
    private VarusSaveAdActivity virusScreen;

    public AdLoadCallback(BoostResultAdActivity screen) {
        boostScreen = screen;
    }

    public AdLoadCallback(CpuResultAdActivity screen) {
        cpuScreen = screen;
    }

    public AdLoadCallback(VarusSaveAdActivity screen) {
        virusScreen = screen;
    }

    @Override
    protected ViewGroup slot() {
        if (boostScreen != null) {
            return boostScreen.mAdRoot;
        }
        // Checks boost first, then CPU, and otherwise uses the virus screen, which is the field
        // the third constructor sets when the other two stay null.
        return cpuScreen != null ? cpuScreen.mAdRoot : virusScreen.mAdRoot;
    }
}
