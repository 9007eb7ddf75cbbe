package unnamed;

import com.google.gson.reflect.TypeToken;
import com.quameza.security.bean.ToolsItemInfo;
import com.quameza.security.components.fragment.ToolFragment;

import java.util.List;

/**
 * Gson's type of the tool list, {@code List<ToolsItemInfo>}.
 */
public class ToolsItemTypeToken extends TypeToken<List<ToolsItemInfo>> {

    public ToolsItemTypeToken(ToolFragment fragment) {
    }
}
