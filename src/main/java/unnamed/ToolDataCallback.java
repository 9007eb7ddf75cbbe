/*
 * Handles the HTTP reply for the tool list. A body that Gson turns into a list is cached raw and
 * then shown. Malformed or empty replies are logged or dropped.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quameza.security.R;
import com.quameza.security.bean.ToolsItemInfo;
import com.quameza.security.components.fragment.ToolFragment;

import java.util.List;

/**
 * The tool-list answer: parsed, cached under the request key (mtap + tool_list, where ToolFragment
 * reads it first) and shown while the fragment still has its views.
 */
public class ToolDataCallback implements HttpCallback {

    private final ToolFragment fragment;

    public ToolDataCallback(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        List<ToolsItemInfo> tools;
        // Malformed JSON is logged and nothing is cached, so an earlier cached list stays in
        // place.
        try {
            tools = new Gson().fromJson(body, new TypeToken<List<ToolsItemInfo>>() {}.getType());
        } catch (JsonParseException e) {
            Logger.log(Logger.TAG, "tool list: " + e.getMessage());
            return;
        }
        // Gson gives null for an empty body, so an empty reply neither overwrites the cache nor
        // reaches the view.
        if (tools == null) {
            return;
        }
        Context context = AppContext.get();
        // The raw body is stored, not the parsed list, so whoever reads the cache parses the same
        // JSON again.
        PreferenceUtil.putString(context, context.getString(R.string.mtap) + context.getString(R.string.tool_list), body);
        // The cache is written even after the fragment has gone; only the view update needs the
        // fragment attached and a non-null mRvTools.
        if (fragment.isAdded() && fragment.mRvTools != null) {
            ToolFragment.showTools(fragment, tools);
        }
    }

    @Override
    public void onFailure(String error) {
        Logger.log(Logger.TAG, "tool list request failed: " + error);
    }
}
