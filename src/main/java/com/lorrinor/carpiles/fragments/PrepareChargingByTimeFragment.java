/*
 * Picks a charge time in hours and shows it with the service fee and description from the
 * arguments. Button clicks and text changes both go through switchText, which marks the chosen
 * button, saves it as position and passes its number to setTime; valid typed hours deselect all
 * buttons and go to setTime directly. Becoming visible clears the field, and the watcher then
 * restores the saved preset.
 */
package com.lorrinor.carpiles.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.PrepareChargringActivity;
import com.lorrinor.carpiles.utils.StringUtils;

import java.math.BigDecimal;

/**
 * Charges for a time in hours: three preset buttons plus a free entry field. The hours go to the
 * parent as its mTime.
 */
public class PrepareChargingByTimeFragment extends BasePrepareChargingFragment implements View.OnClickListener {
    TextView[] textviews;
    EditText editText;
    TextView degreeCost;
    int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.charging_by_time, null);
        textviews = new TextView[]{root.findViewById(R.id.tv_text1), root.findViewById(R.id.tv_text2), root.findViewById(R.id.tv_text3)};
        for (TextView textview : textviews) {
            textview.setOnClickListener(this);
        }
        editText = root.findViewById(R.id.editText);
        degreeCost = root.findViewById(R.id.degree_cost);
        Bundle arguments = getArguments();
        // The arguments must be set, with serviceCharge a BigDecimal and description a String; a
        // missing serviceCharge prints as null in the fee text.
        BigDecimal serviceCharge = (BigDecimal) arguments.getSerializable("serviceCharge");
        String description = (String) arguments.getSerializable("description");
        ((TextView) root.findViewById(R.id.tv_service_cost)).setText("服务费(元):" + serviceCharge + "/度");
        ((TextView) root.findViewById(R.id.tv_time_desc)).setText(arguments.getString("string"));
        if (!TextUtils.isEmpty(description)) {
            ((TextView) root.findViewById(R.id.tv_description)).setText(description);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String hours = StringUtils.filterNumber(s.toString());
                // Empty text or a value of 0 or less falls back to the last chosen preset; e.g.
                // typing 1.5 deselects all buttons and sends 1.5.
                if (!TextUtils.isEmpty(hours) && Double.parseDouble(hours) > 0) {
                    switchText(-1);
                    setTime(hours);
                } else {
                    switchText(position);
                }
            }
        });
        // isCreated lets setUserVisibleHint act only once the views exist, since initMoney writes
        // to editText.
        isCreated = true;
        switchText(0);
        return root;
    }

    /**
     * Only the page at index 2 writes the parent's time.
     */
    void setTime(String hours) {
        degreeCost.setText("充电时长(小时):" + hours);
        PrepareChargringActivity parent = (PrepareChargringActivity) getActivity();
        if (parent.viewpager.getCurrentItem() == 2) {
            parent.setPriceTotal(hours, null, hours);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: the hint can arrive before onCreateView, while editText is still
        // null.
        if (isVisibleToUser && isCreated) {
            initMoney();
        }
    }

    @Override
    public void initMoney() {
        // Clearing fires the watcher, which sends the selected preset's hours again.
        editText.setText("");
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < textviews.length; i++) {
            if (textviews[i] == v) {
                switchText(i);
                // Clearing the field makes the watcher see empty text and call
                // switchText(position), so the same preset's hours are sent once more.
                editText.setText("");
            }
        }
    }

    void switchText(int index) {
        for (int i = 0; i < textviews.length; i++) {
            textviews[i].setBackgroundResource(i == index ? R.drawable.charging_bytime_checked : R.drawable.charging_bytime_unchecked);
        }
        // -1 matches no button, so all show unchecked while typed hours are used, and position
        // keeps the last preset for when the field is cleared.
        if (index != -1) {
            position = index;
            // The preset's hours are taken from the number in the button's label, so changing the
            // layout text changes the hours.
            setTime(StringUtils.filterNumber(textviews[index].getText().toString()));
        }
    }
}
