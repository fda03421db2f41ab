/*
 * Lets the user choose an amount of electricity in 度, either by tapping one of three preset labels
 * or by typing a whole number, and reports the resulting price to the parent
 * PrepareChargringActivity. The rates arrive as BigDecimal arguments, and the price is degrees ×
 * electricCharge + degrees × serviceCharge. Taps and text edits both go through switchText and
 * handleEditState, which share the position field so that clearing the text re-selects the last
 * preset. Totals are pushed only while the parent's pager shows item 1. setUserVisibleHint resets
 * the page only after onCreateView has set isCreated.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.PrepareChargringActivity;
import com.lorrinor.carpiles.utils.StringUtils;

import java.math.BigDecimal;

public class PrepareChargingByDegreeFragment extends BasePrepareChargingFragment implements View.OnClickListener {
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    /**
     * The three preset labels, indexed 0 to 2 and filled before binding, so that switchText can
     * address them by index.
     */
    TextView[] textviews;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Index of the preset that handleEditState re-selects when the text becomes empty.
     */
    int position;
    @BindView(R.id.degree_cost)
    TextView degreeCost;
    @BindView(R.id.tv_service_cost)
    TextView tvServiceCost;
    @BindView(R.id.tv_stop_cost)
    TextView tvStopCost;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    PrepareChargringActivity mParentActivity;
    BigDecimal electricCharge;
    BigDecimal serviceCharge;
    BigDecimal parkingCharge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.charging_by_degree, null);
        mParentActivity = (PrepareChargringActivity) getActivity();
        textviews = new TextView[3];
        textviews[0] = root.findViewById(R.id.tv_text1);
        textviews[1] = root.findViewById(R.id.tv_text2);
        textviews[2] = root.findViewById(R.id.tv_text3);

        for (int i = 0; i < textviews.length; i++) {
            position = i;
            textviews[i].setOnClickListener(this);
        }

        ButterKnife.bind(this, root);
        Bundle arguments = getArguments();
        // These rates must be present as BigDecimal values under these keys, since the label and
        // price code call add and multiply on them.
        electricCharge = (BigDecimal) arguments.getSerializable("electricCharge");
        serviceCharge = (BigDecimal) arguments.getSerializable("serviceCharge");
        parkingCharge = (BigDecimal) arguments.getSerializable("parkingCharge");
        String description = (String) arguments.getSerializable("description");
        // A null or empty description falls back to the fixed notice.
        if (description != null && !description.equals("")) {
            tvDescription.setText(description);
        } else {
            tvDescription.setText("说明：停车费并非示例公司充电桩充电的收费项，而是属于第三方停车场的收费项，其定价收费由停车办管理。");
        }
        tvServiceCost.setText("服务费(元):" + serviceCharge + "/度");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Programmatic setText calls from onClick and setUserVisibleHint also arrive here.
                handleEditState(s.toString());
            }
        });
        // Set only after the views exist, so that setUserVisibleHint skips its reset when it is
        // called before creation.
        isCreated = true;
        ((PrepareChargringActivity) getActivity()).setTvYuanVisibility(View.VISIBLE);
        return root;
    }

    /**
     * Non-empty text means a typed amount: all presets are unhighlighted and the typed value is
     * priced. For example, "15" is priced as "15元", and the label shows 15 times the summed rate.
     * Empty text re-selects the stored preset instead.
     */
    void handleEditState(String s) {
        if (!TextUtils.isEmpty(s)) {
            switchText(-1);
            setTotalPrice(s + "元");
            degreeCost.setText("电费(元):" + StringUtils.filterNumber(s) + "(度)*" + electricCharge.add(serviceCharge) + "(电费)");
        } else {
            switchText(position);
        }
    }

    /**
     * Returns early unless the parent's pager shows item 1. Otherwise the digits are parsed as an
     * int n and the total is electricCharge×n + serviceCharge×n. With rates 1.2 and 0.8 and n =
     * 20, that is 24.0 + 16.0 = 40.0, which is passed on together with n as the degree count.
     */
    void setTotalPrice(String s) {
        if (mParentActivity.viewpager.getCurrentItem() != 1) {
            return;
        }
        String s1 = StringUtils.filterNumber(s);
        try {
            // Text with no digits, or a number beyond int range, throws here; the exception is
            // only printed and the previous total stays.
            BigDecimal bigDecimal = BigDecimal.valueOf(Integer.parseInt(s1));
            BigDecimal multiply = electricCharge.multiply(bigDecimal).add(serviceCharge.multiply(bigDecimal));
            ((PrepareChargringActivity) getActivity()).setPriceTotal(multiply.toString(), bigDecimal, null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time the page becomes visible after creation, the first preset is selected and the
     * typed text is cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreated) {
            switchText(0);
            editText.setText("");
        }
    }

    @Override
    public void initMoney() {

    }

    /**
     * The preset is selected before the text is cleared; the resulting empty-text edit calls
     * switchText(position) again with the same index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text1:
                switchText(0);
                editText.setText("");
                break;
            case R.id.tv_text2:
                switchText(1);
                editText.setText("");
                break;
            case R.id.tv_text3:
                switchText(2);
                editText.setText("");
                break;
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Index -1 unhighlights all three presets; 0 to 2 highlight that preset, write its label into
     * the cost line and price it.
     */
    void switchText(int index) {
        // A typed amount (-1) keeps the last preset, which empty text restores.
        if (index != -1) position = index;
        switch (index) {
            case -1:
                textviews[0].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                textviews[1].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                textviews[2].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                break;
            case 0:
                textviews[0].setBackgroundResource(R.drawable.charging_bytime_checked);
                textviews[1].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                textviews[2].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                break;
            case 1:
                textviews[0].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                textviews[1].setBackgroundResource(R.drawable.charging_bytime_checked);
                textviews[2].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                break;
            case 2:
                textviews[0].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                textviews[1].setBackgroundResource(R.drawable.charging_bytime_unchecked);
                textviews[2].setBackgroundResource(R.drawable.charging_bytime_checked);
                break;
        }
        if (index != -1) {
            // The preset's label text is reduced to its digits, both for the cost line and for
            // pricing.
            String degreeCountStr = textviews[index].getText().toString();
            degreeCost.setText("电费(元):" + StringUtils.filterNumber(degreeCountStr) + "(度)*" + electricCharge.add(serviceCharge) + "(电费)");
            setTotalPrice(textviews[index].getText().toString());
        }
    }
}
