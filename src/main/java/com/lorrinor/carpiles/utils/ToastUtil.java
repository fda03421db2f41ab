/*
 * Shows a message as a short toast, skipping null or empty text so no blank toast appears.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 功能描述：提示信息
 */
public class ToastUtil {

    public static void makeText(Context context,String msg){
        if(TextUtils.isEmpty(msg)){
            return;
        }
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
}
