package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.StationListVo;
import com.lorrinor.carpiles.fragments.AllHoodFragment;
import com.lorrinor.carpiles.view.HoodDetailDialog;

/**
 * 找电桩: the stations of AllHoodFragment (all, around the saved location or with a free pile, from
 * its menu); tapping one shows its sheet, HoodDetailDialog, with navigation and details.
 */
public class FindHoodActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hood);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_hood, new AllHoodFragment()).commit();
        }
    }

    /** The fragment's list exists once the screen has started. */
    @Override
    protected void onStart() {
        super.onStart();
        ListView listView = findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new HoodDetailDialog(FindHoodActivity.this, (StationListVo.ContentBean) parent.getItemAtPosition(position)).show();
            }
        });
    }
}
