package com.lorrinor.carpiles.callback;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.utils.AccountUtils;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.view.AuthorDialogUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body of an api call as T, the type argument of the anonymous subclass. A non-2xx
 * answer is an error whose JSON "message" is shown to the user; a 401 ends the session.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    protected Activity activity;

    public JsonCallback(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onHandleSuccess(T data);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String body = response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException(errorMessage(body));
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        return Convert.fromJson(body, type);
    }

    private static String errorMessage(String body) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            return o.get("message").getAsString();
        } catch (RuntimeException e) {
            return body;
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        onHandleSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        LogUtils.e(e);
        if (response.code() == 401 && activity != null) {
            // The session is gone: the user is logged out and asked to log in again.
            AccountUtils.logout(activity);
            new AuthorDialogUtil().createAuthorDialog(activity);
        } else if (activity != null && e != null) {
            ToastUtil.makeText(activity, e instanceof IOException && response.getRawResponse() == null ? "网络连接失败" : e.getMessage());
        }
    }
}
