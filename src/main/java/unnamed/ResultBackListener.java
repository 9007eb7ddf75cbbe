package unnamed;

import android.view.View;

import com.quameza.security.components.view.BoostResultAdActivity;
import com.quameza.security.components.view.VarusSaverResultActivity;

/**
 * Toolbar back of the boost result page (home, and the page closes) and of the virus result page
 * (the page's own back).
 */
public class ResultBackListener implements View.OnClickListener {

    private BoostResultAdActivity boostScreen;
    private VarusSaverResultActivity virusScreen;

    public ResultBackListener(BoostResultAdActivity activity) {
        boostScreen = activity;
    }

    public ResultBackListener(VarusSaverResultActivity activity) {
        virusScreen = activity;
    }

    @Override
    public void onClick(View v) {
        if (boostScreen != null) {
            BoostResultAdActivity.exitPage(boostScreen);
        } else {
            virusScreen.onBackPressed();
        }
    }
}
