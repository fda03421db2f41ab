/*
 * Lets the user choose a charging amount in 元, either by tapping one of three preset labels or by
 * typing a decimal value, and passes that amount straight to the parent PrepareChargringActivity
 * as the total. An input filter limits what can be typed, and a text watcher sends each edit to
 * handleEditState. handleEditState and switchText share the position field, so empty or zero text
 * falls back to the last preset. Totals are pushed only while the parent's pager shows item 0.
 * onCreateView selects the first preset once the views exist and isCreated is set.
 */
package com.lorrinor.carpiles.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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

public class PrepareChargingByMoneyFragment extends BasePrepareChargingFragment implements View.OnClickListener {
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    TextView[] textviews;
    @BindView(R.id.editText)
    EditText editText;
    int position;
    @BindView(R.id.degree_cost)
    TextView degreeCost;
    @BindView(R.id.tv_service_cost)
    TextView tvServiceCost;
    @BindView(R.id.tv_stop_cost)
    TextView tvStopCost;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    /**
     * serviceCharge is shown only in the service-cost label; the amount on this page is not
     * computed from the rates.
     */
    BigDecimal serviceCharge;
    BigDecimal parkingCharge;
    PrepareChargringActivity mParentActivity;
    private String description;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.charging_by_money, null);
        mParentActivity = (PrepareChargringActivity) getActivity();
        textviews = new TextView[3];
        textviews[0] = root.findViewById(R.id.tv_text1);
        textviews[1] = root.findViewById(R.id.tv_text2);
        textviews[2] = root.findViewById(R.id.tv_text3);
        for (int i = 0; i < textviews.length; i++) {
            textviews[i].setOnClickListener(this);
        }

        ButterKnife.bind(this, root);

        Bundle arguments = getArguments();
        serviceCharge = (BigDecimal) arguments.getSerializable("serviceCharge");
        parkingCharge = (BigDecimal) arguments.getSerializable("parkingCharge");
        description = (String) arguments.getSerializable("description");
        if (description != null && !description.equals("")) {
            tvDescription.setText(description);
        } else {
            tvDescription.setText("说明：停车费并非示例公司充电桩充电的收费项，而是属于第三方停车场的收费项，其定价收费由停车办管理。");
        }
        tvServiceCost.setText("服务费(元):" + serviceCharge);
        // Numeric keyboard that also accepts a decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A point typed into an empty field is turned into "0.", so the value always has a
                // leading digit.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // at most two digits after the decimal point
                if (dest.toString().contains(".")) {
                    // The check reads only the current text, not the cursor position: with
                    // "12.34", substring(index) is ".34", of length 3, so every further insertion
                    // is refused until a character is deleted.
                    int index = dest.toString().indexOf(".");
                    if(dest.toString().substring(index).length()==3){
                        return "";
                    }
                }

                return null;
            }
        }});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is mapped to "0", so handleEditState treats it like zero and falls
                // back to the preset.
                String amount = s.toString().equals("") ? "0" : s.toString();
                handleEditState(amount);
            }
        });
        // The first preset starts selected, which also writes its amount into the label and the
        // total.
        position = 0;
        isCreated = true;
        switchText(0);
        ((PrepareChargringActivity) getActivity()).setTvYuanVisibility(View.VISIBLE);
        return root;
    }

    /**
     * Clearing the text makes the watcher restore the stored preset.
     */
    @Override
    public void initMoney() {
        editText.setText("");
    }


    /**
     * Selects the tapped preset, then clears any typed amount; the watcher then sees "0" and
     * re-selects the same preset.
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

    /**
     * Each time the page becomes visible after creation, the first preset is selected; any typed
     * text stays in the field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreated) {
            switchText(0);
        }
    }

    /**
     * Empty text or exactly "0" selects the stored preset. Anything else, such as "0." or "25.5",
     * unhighlights the presets and is used as typed for both the total and the amount label.
     */
    void handleEditState(String s) {
        if (!TextUtils.isEmpty(s) && !s.equals("0")) {
            switchText(-1);
            setTotalPrice(s);
            degreeCost.setText("充电金额(元):" + s);
        } else {
            switchText(position);
        }
    }

    /**
     * Returns early unless the parent's pager shows item 0; the amount string itself is the total,
     * and both other arguments are null.
     */
    void setTotalPrice(String s) {
        if (mParentActivity.viewpager.getCurrentItem() != 0) {
            return;
        }
        ((PrepareChargringActivity) getActivity()).setPriceTotal(s, null, null);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Index -1 unhighlights all presets; 0 to 2 highlight that preset, show its label as the
     * amount and send it on as the total.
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
            String amountStr = textviews[index].getText().toString();
            degreeCost.setText("充电金额(元):" + amountStr);
            // The label is shown as written, but only its digits go to the total.
            setTotalPrice(StringUtils.filterNumber(amountStr));
        }
    }
}
