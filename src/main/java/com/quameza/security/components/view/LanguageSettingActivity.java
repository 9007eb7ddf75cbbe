/*
 * Lists the language names from a string array resource and hands item clicks to
 * LanguageItemClickListener.
 */
package com.quameza.security.components.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.quameza.security.R;

import unnamed.LanguageAdapter;
import unnamed.LanguageItemClickListener;

public class LanguageSettingActivity
        extends BaseActivity {

    public ListView languageList;
    public LanguageAdapter languageAdapter;

    public final void initViews() {
        // initAdapter uses languageList, so the lookup must come first. The adapter shows the
        // array in resource order.
        languageList = findViewById(R.id.language_list);
        initAdapter();
        languageList.setOnItemClickListener(new LanguageItemClickListener(this));
    }

    public final void initAdapter() {
        String languages[] = getResources().getStringArray(R.array.languages);
        languageAdapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(languageAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the list.
        setContentView(R.layout.activity_language);
        initViews();
    }

}
