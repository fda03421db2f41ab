// Stand-in for OkGo 3's BodyRequest (library not served): a request that may send a JSON body;
// without one, its parameters go as a form.
package com.lzy.okgo.request.base;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    public BodyRequest(String url, String method) {
        super(url, method);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }
}
