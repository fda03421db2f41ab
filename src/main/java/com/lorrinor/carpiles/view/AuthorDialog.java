/*
 * Full-screen dialog that back and outside touches cannot close; its confirm button starts
 * LoginActivity and then dismisses. The tv_xieyi and tv_zhengce views also report clicks here, but
 * onClick has no case for their ids, so tapping them changes nothing.
 */
package com.lorrinor.carpiles.view;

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
import com.lorrinor.carpiles.activitys.LoginActivity;

public class AuthorDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private View viewDialog;
	private TextView tv_xieyi,tv_zhengce;
	private Button btn_sure;

	public AuthorDialog(Context context) {
		super(context, R.style.ActiontDialogStyle);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_author, null);
		tv_xieyi = viewDialog.findViewById(R.id.tv_xieyi);
		tv_zhengce= viewDialog.findViewById(R.id.tv_zhengce);
		btn_sure = viewDialog.findViewById(R.id.btn_sure);
		tv_xieyi.setOnClickListener(this);
		tv_zhengce.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		// The display's pixel width and height become the content size, so the dialog fills the
		// screen.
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
			case R.id.btn_sure:
				// The start request is made before dismissing, and the switch ignores every other
				// view id.
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				this.dismiss();
				break;
		}
	}

}
