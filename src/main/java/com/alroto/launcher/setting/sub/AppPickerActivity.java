/*
 * onCreate queries the launcher activities once and keeps them in apps; the adapter shows their
 * labels at the same positions, so onClick can map each checked position back to a package name.
 */
package com.alroto.launcher.setting.sub;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps to tick; OK returns their package names, joined by commas, as
 * intent_key_apps.
 */
public class AppPickerActivity extends ListActivity implements View.OnClickListener {
    private List<ResolveInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // There is one entry per launcher activity, so a package with two launcher activities
        // appears twice.
        apps = getPackageManager().queryIntentActivities(launchable, 0);
        List<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(getPackageManager()));
        }
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(this);
        // The footer sits at position apps.size(), past the range onClick reads.
        getListView().addFooterView(done);
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray checked = getListView().getCheckedItemPositions();
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            // Positions never touched read as false, and unticked ones stay false.
            if (checked.get(i)) {
                picked.add(apps.get(i).activityInfo.packageName);
            }
        }
        // With nothing ticked, the result is still RESULT_OK, carrying no names; leaving by back
        // returns RESULT_CANCELED without the extra.
        setResult(RESULT_OK, new Intent().putExtra("intent_key_apps", TextUtils.join(",", picked)));
        finish();
    }
}
