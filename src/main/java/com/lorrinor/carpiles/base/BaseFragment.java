/*
 * Fixes the order in which the tab fragments are set up. The layout from provideContentViewId is
 * inflated, ButterKnife binds it, then initView and initListener run. loadData is held back until
 * onActivityCreated, after the host activity has been created. Subclasses supply the layout id and
 * the loading step.
 */
package com.lorrinor.carpiles.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tabs: inflates the layout, binds it, then initView, initListener and loadData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int provideContentViewId();

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(provideContentViewId(), container, false);
        // Binding comes before initView so bound fields can already be used there.
        ButterKnife.bind(this, root);
        initView(root);
        initListener();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs again each time the view is recreated; for example, MainNewActivity's detach/attach
        // after login reloads the tab's data.
        loadData();
    }

    public void initView(View view) {
    }

    public void initListener() {
    }
}
