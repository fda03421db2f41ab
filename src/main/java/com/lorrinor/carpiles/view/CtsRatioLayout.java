/*
 * RelativeLayout whose height is derived from its measured width using the proportionx and
 * proportiony XML attributes. Width comes from the parent's spec, and children are then measured
 * against an exact width and height.
 */
package com.lorrinor.carpiles.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorrinor.carpiles.R;

public class CtsRatioLayout extends RelativeLayout {

    private int mProportionx;
    private int mProportiony;


    public CtsRatioLayout(Context context) {
        this(context, null);
    }

    public CtsRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtsRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CtsRatioLayout);
        // When an attribute is missing, both values fall back to 11, which gives a 1:1 square.
        mProportionx = typedArray.getInt(R.styleable.CtsRatioLayout_proportionx, 11);
        mProportiony = typedArray.getInt(R.styleable.CtsRatioLayout_proportiony, 11);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a zero minimum, getDefaultSize takes the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int measureWidth = getMeasuredWidth();
        // proportionx must be non-zero, since it is the divisor below.
        // height follows width by the proportiony / proportionx ratio
        int height = measureWidth * mProportiony / mProportionx;
        // For example, proportionx 16 and proportiony 9 turn a 1600 px width into a 900 px height.
        // Integer division drops any remainder.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
