/*
 * Shows the text given as the "string" argument on the page for charging until full; it sets no
 * time or money, so initMoney has nothing to reset.
 */
package com.lorrinor.carpiles.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.carpiles.R;

/**
 * Charges until the battery is full; it only shows the gun's text about it.
 */
public class PrepareChargingUtilFullFragment extends BasePrepareChargingFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.charging_util_full, null);
        ((TextView) root.findViewById(R.id.tv_description)).setText(getArguments().getString("string"));
        // Set the same way as on the other pages, although initMoney here does nothing.
        isCreated = true;
        return root;
    }

    @Override
    public void initMoney() {

    }
}
