/*
 * Lets the user crop a picture named by the "path" intent extra and upload the crop as a new
 * profile picture. onCreate decodes the file into the ClipImageLayout. Tapping the title-bar
 * confirm text calls onThreeTextClick, which writes the cropped bitmap to a temporary PNG and
 * posts it over OkHttp as a multipart form with the user id and the stored token. On a reply with
 * code 0 it hands the new "headurl" back to the caller with RESULT_OK and closes. The isUploading
 * flag blocks repeat taps while a request is pending.
 */
package com.lorrinor.carpiles.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.lorrinor.carpiles.ManagerApplication;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.TheCodeState;
import com.lorrinor.carpiles.clip.ClipImageLayout;
import com.lorrinor.carpiles.utils.HttpUtils;
import com.lorrinor.carpiles.utils.ImageTools;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PLog;
import com.lorrinor.carpiles.utils.ParseJsonUtils;
import com.lorrinor.carpiles.utils.PathHolder;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserIconActivity extends AbsActivity {

    private ClipImageLayout mClipImageLayout;

    private String path;

    /**
     * Set on the first confirm tap and cleared on each failure path; while true, further taps
     * return at once.
     */
    boolean isUploading = false;

    RequestQueue mQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_user_icon);
        setTitle("裁剪头像");
        setThreeText("确定");
        mQueue = HttpUtils.getQueue(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

        path = getIntent().getStringExtra("path");

        // A missing or nonexistent file ends onCreate after a toast, so the screen stays open with
        // no bitmap in the crop view.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {

            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();

            return;
        }

        // The image is decoded through ImageTools with 600 and 600 as size arguments, and a null
        // result counts as a load failure like a missing file.
        Bitmap bitmap = ImageTools.convertToBitmap(path, 600, 600);

        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();

        } else {

            mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

            mClipImageLayout.setBitmap(bitmap);
        }


    }


    @Override
    public void onThreeTextClick(View view) {

        // Guards against a second upload starting before the first one's callback has reset the
        // flag.
        if (isUploading) return;

        PLog.e("onclick");

        isUploading = !isUploading;

        showProgressDialog();
        Bitmap bitmap = mClipImageLayout.getRectBitmap();

        // The current time in milliseconds goes into the file name, so each attempt writes a new
        // file under PathHolder.TEMP.
        String temPath = PathHolder.TEMP + System.currentTimeMillis() + ".png";

        ImageTools.savePhotoToSDCard(bitmap, temPath);

        File file = new File(temPath);
        // If the save did not produce a file, the dialog and flag are reset and nothing is sent.
        if (!file.exists()) {
            dismissProgressDialog();
            isUploading = false;
            return;
        }

        final String userId = ManagerApplication.getUserId(this);

        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), file);

        // A missing token comes back as null from the preference lookup and is still added as the
        // "token" form field.
        final String token = PreferenceUtil.getInstance(this).getString("token", null);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) //表单类型
                .addFormDataPart("file", "file.png", photo)
                .addFormDataPart("userId", userId)
                .addFormDataPart("token", token)
                .build();


        Request request = new Request.Builder()
                .url("http://upload.example/electric/app/user/updatehead")
                .post(body)
                .build();
        // A new client is built on each tap with 30-second connect and write timeouts; the read
        // timeout stays at the OkHttp default.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp calls back on a background thread, so dialog and flag changes are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        isUploading = false;
                    }
                });

                PLog.e("message:" + e.getMessage() + "requst:userId" + userId);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });


                String responseMessge = null;
                try {
                    // The body can be read only once, so it is kept as a string and parsed twice:
                    // by Gson into TheCodeState for the shared IntentUtils error handler, and by
                    // JSONObject to read code and data.
                    responseMessge = response.body().string();
                    TheCodeState codeInfo = ParseJsonUtils.parseByGson(responseMessge, TheCodeState.class);

                    runOnUiThread(() -> IntentUtils.handleError(codeInfo.code, ChangeUserIconActivity.this));

                    try {
                        JSONObject obj = new JSONObject(responseMessge);

                        int code = obj.getInt("code");

                        // Code 0 means success: data.headurl updates the cached login picture, if
                        // one exists, and is returned to the caller in the result intent.
                        if (code == 0) {
                            JSONObject dataObj = obj.getJSONObject("data");

                            String headurl = dataObj.getString("headurl");

                            if (ManagerApplication.mLogins != null)
                                ManagerApplication.mLogins.setPicture(headurl);

                            Intent intent = new Intent();

                            intent.putExtra("headurl", headurl);

                            setResult(Activity.RESULT_OK, intent);

                            finish();

                        } else {

                            // On a non-zero code the progress dialog is already gone, so only the
                            // flag and a failure toast remain.
                            isUploading = false;
                            runOnUiThread(() -> ToastUtil.makeText(ChangeUserIconActivity.this, "提交失败"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // A failed body read or parse also lands here, resetting the flag so the user
                    // can tap again.
                    e.printStackTrace();
                    isUploading = false;
                    runOnUiThread(() -> ToastUtil.makeText(ChangeUserIconActivity.this, "提交失败"));
                }

                PLog.e("responseMessge:" + responseMessge + "requst:userId" + userId);
            }
        });

    }
}
