/*
 * Full-screen dialog that only its buttons can close, since back and outside touches are disabled.
 * Two text links open WebActivity with a type extra and leave the dialog up. Declining closes the
 * dialog and its host activity. Accepting records agreement through PreferenceUtils, closes the
 * dialog, then calls the OnGetPermissionListener. That listener must be set before the accept
 * button is pressed.
 */
package com.lorrinor.carpiles.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.WebActivity;
import com.lorrinor.carpiles.utils.PreferenceUtils;

public class AgreementDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private View viewDialog;
	private TextView tv_xieyi,tv_zhengce;
	private TextView btn_dismiss;
	private Button btn_sure;

	/**
	 * Keeps the context for inflating and starting activities. The dismiss button casts it to
	 * Activity, so an Activity must be passed.
	 */
	public AgreementDialog(Context context) {
		super(context, R.style.ActiontDialogStyle);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
		tv_xieyi = viewDialog.findViewById(R.id.tv_xieyi);
		tv_zhengce= viewDialog.findViewById(R.id.tv_zhengce);
		btn_dismiss = viewDialog.findViewById(R.id.btn_dismiss);
		btn_sure = viewDialog.findViewById(R.id.btn_sure);
		tv_xieyi.setOnClickListener(this);
		tv_zhengce.setOnClickListener(this);
		btn_dismiss.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		// The content is sized to the default display's pixel width and height, so the layout
		// covers the screen.
		Display display = this.getWindow().getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth, screenHeight);
		setContentView(viewDialog, lp);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_xieyi:
				Intent intentx = new Intent(context,WebActivity.class);
				intentx.putExtra("type",1);
				context.startActivity(intentx);
				break;
			case R.id.tv_zhengce:
				Intent intentz = new Intent(context,WebActivity.class);
				intentz.putExtra("type",2);
				context.startActivity(intentz);
				break;
			// Declining ends both the dialog and the activity hosting it.
			case R.id.btn_dismiss:
				this.dismiss();
				((Activity)context).finish();
				break;
			case R.id.btn_sure:
				// Agreement is stored before the callback, so the flag is already set when the
				// listener runs.
				PreferenceUtils.getInstance().isAGREE(true);
				this.dismiss();
                onGetPermissionListener.getPermission();
				break;
		}
	}

	public void setOnGetPermissionListener(OnGetPermissionListener onGetPermissionListener) {
		this.onGetPermissionListener = onGetPermissionListener;
	}

	private OnGetPermissionListener onGetPermissionListener;
	public interface OnGetPermissionListener {
		void getPermission();
	}
}
