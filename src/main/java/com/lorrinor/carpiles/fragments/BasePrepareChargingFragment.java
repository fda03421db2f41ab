/*
 * Abstract fragment base: subclasses implement initMoney and share isCreated.
 */
package com.lorrinor.carpiles.fragments;

import android.support.v4.app.Fragment;

public abstract class BasePrepareChargingFragment extends Fragment {
    boolean isCreated = false;


    public abstract void initMoney();
}
