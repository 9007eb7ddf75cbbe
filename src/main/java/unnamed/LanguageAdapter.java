/*
 * Lists language names as item_language rows, reusing a recycled row when one is given. Each row
 * shows its check mark only when its language code matches the language of the current resource
 * configuration.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameza.security.R;

/**
 * One row per language name; the language in use is marked.
 */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    private final String[] languages;

    public LanguageAdapter(Context context, String[] languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        TextView name = row.findViewById(R.id.language_name);
        name.setText(languages[position]);
        // Positions must line up with LanguageItemClickListener.LANGUAGE_CODES; position 1
        // compares es with the current locale's language, so languages may not be longer than that
        // array.
        boolean current = LanguageItemClickListener.LANGUAGE_CODES[position]
                .equals(context.getResources().getConfiguration().locale.getLanguage());
        // Set on every call because recycled rows carry the previous state; INVISIBLE keeps the
        // mark's space so names stay aligned.
        row.findViewById(R.id.language_check).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
