// Stand-in for OkGo 3's StringCallback (library not served): the body as text.
package com.lzy.okgo.callback;

import java.io.IOException;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + ": " + response.body().string());
        }
        return response.body().string();
    }
}
