/*
 * Builds GET and POST requests against the backend and runs them on one lazily created Volley
 * RequestQueue held in a static field, reporting back through the OnSucess and OnFailed callbacks.
 * Each GET URL comes from url(), which appends a map of query parameters. The map from getHeaders
 * is appended to the query for GET and merged into the form body for POST. The POST path also
 * reads the JSON "code" and passes non-zero codes to IntentUtils.handleError, which can log the
 * user out and open the login screen. getNetType reports the active connection kind as a short
 * label.
 */
package com.lorrinor.carpiles.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	private HttpUtils() {}

	/**
	 * Timeout in milliseconds (15 s), used by each DefaultRetryPolicy below; the retry count
	 * differs per method.
	 */
	public final static int MAX_TIMEOUT = 15 * 1000;

	private static HttpUtils instance;

	/**
	 * Returns one shared instance created on first call; every other method is static and reads no
	 * instance state.
	 */
	public static HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	/**
	 * Shared queue for every request built here; it is created from the Context given on the first
	 * getQueue call and reused for later calls whatever context they pass.
	 */
	public static RequestQueue mQueue;

	public static RequestQueue getQueue(Context context) {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context);
		}
		return mQueue;
	}

	/**
	 * Builds a fresh two-entry map with keys "action" and "p", which getUrl turns into a query
	 * string.
	 */
	public static HashMap<String, String> baseUrl(String action, String p) {
		HashMap<String, String> params = new HashMap<>();
		params.put("action", action);
		params.put("p", p);
		return params;
	}

	/**
	 * Appends params to the fixed public base; e.g. baseUrl("x","1") gives base?action=x&p=1 or
	 * base?p=1&action=x, as HashMap iteration order decides.
	 */
	public static String getUrl(HashMap<String, String> params) {
		return url("https://api.example/electric/app/public/", params);
	}

	/**
	 * The request goes to methodName + params, with the header map added as a query. sucess fires
	 * for any body that parses as JSON, whatever its "code". An empty body fires neither callback,
	 * and a non-JSON body fires failed.
	 */
	public static void get(final Activity context, String methodName, String params, final OnSucess sucess,
			final OnFailed failed) {
		// methodName and params are joined before url() runs, so if params already holds a '?',
		// the header entries are added with '&' instead of starting a new query.
		String url = HttpUtils.url(methodName + params, getHeaders(context));
		PLog.e("url:" + url);
		StringRequest request = new StringRequest(StringRequest.Method.GET, url, new com.android.volley.Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject obj = new JSONObject(response);
						// optInt gives 0 when "code" is absent, so a body with no code takes the
						// success branch.
						int code = obj.optInt("code");
						if (code == 0) {
							if (obj.has("data")) {
								String data = obj.getString("data");
								// The string form is checked first because getJSONObject throws
								// when "data" is not an object; the prefix test keeps arrays and
								// plain strings off that path.
								if (data.startsWith("{")) {
									JSONObject object = obj.getJSONObject("data");
									if (object != null && !TextUtils.isEmpty(object.optString("creditAndGold"))) {

										context.runOnUiThread(new Runnable() {
											@Override
											public void run() {
											}
										});
									}
								}
							}
						} else {
							final String mess = obj.optString("errorMsg");
							if (!TextUtils.isEmpty(mess)) {
								context.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if ("缺少参数".equals(mess.trim())) {
										}
									}
								});
							}
						}

						// Called directly here, while the error path posts failed through
						// runOnUiThread.
						if (sucess != null)
							sucess.onSucess(response);
					} catch (JSONException e) {
						e.printStackTrace();
						if (failed != null)
							failed.onFailed(0);
					}

				}
			}
		}, new com.android.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// A server message is toasted only while a network is connected; the error message
				// is parsed as JSON for an "errorMsg" field, and a non-JSON message is only
				// printed.
				if (HttpUtil.isNetWorkConnect(context)) {
					String mess = error.getMessage();
					if (mess != null && !TextUtils.isEmpty(mess)) {
						try {
							JSONObject obj = new JSONObject(mess);
							final String msg = obj.optString("errorMsg");
							if (!TextUtils.isEmpty(msg)) {
								context.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.makeText(context, msg);
									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// failed runs for every Volley error, whether or not a toast was shown.
				if (failed != null)
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							failed.onFailed(0);
						}
					});
			}
		});

		// One retry with a 15 s timeout, so a request can be sent up to twice.
		request.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		getQueue(context).add(request);

	}

	/**
	 * Simpler GET: methodName is the whole path, the body is passed on without JSON parsing, and
	 * any Volley error fires failed(0) with no toast; it posts nothing to the UI thread, so a
	 * plain Context is enough.
	 */
	public static void get(final Context context, String methodName, final OnSucess sucess, final OnFailed failed) {
		String url = HttpUtils.url(methodName, getHeaders(context));
		PLog.e("---------------url:" + url);
		StringRequest request = new StringRequest(StringRequest.Method.GET, url, new com.android.volley.Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (!TextUtils.isEmpty(response)) {
					if (sucess != null)
						sucess.onSucess(response);
				}
			}
		}, new com.android.volley.Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (failed != null)
					failed.onFailed(0);
			}
		});

		request.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));// 尝试一次
		getQueue(context).add(request);
	}

	/**
	 * Returns a new empty map on every call, so get and post add no extra parameters through it.
	 */
	public static HashMap<String, String> getHeaders(Context context) {
		HashMap<String, String> params = new HashMap<>();
		context.getResources();
		SystemUtils.getVerName(context);
		return params;
	}

	/**
	 * The final URL is url + methodName with no separator added. Entries with empty values are
	 * dropped, then header entries are merged in and replace any same-named keys. temps becomes
	 * the form body returned by getParams.
	 */
	public static void post(final Activity context, String url, HashMap<String, String> params, String methodName,
			final OnSucess sucess, final OnFailed failed) {
		url = url + methodName;
		PLog.e("params:" + params + "URL:" + url);

		final HashMap<String, String> temps = new HashMap<>();
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			// TextUtils.isEmpty treats null as empty, so null values are skipped too.
			if (!TextUtils.isEmpty(entry.getValue())) {
				temps.put(entry.getKey(), entry.getValue());
			}
		}

		HashMap<String, String> headers = getHeaders(context);
		temps.putAll(headers);

		StringRequest request = new StringRequest(StringRequest.Method.POST, url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						PLog.e("response -> " + response);
						if (!TextUtils.isEmpty(response)) {
						    try {
                                JSONObject object = new JSONObject(response);
                                // getInt throws when "code" is missing or not numeric, so such a
                                // body ends in the catch, which fires failed.
                                int code = object.getInt("code");
                                if (code == 0) {
                                    if (sucess != null) {
                                        sucess.onSucess(response);
                                    }
                                } else {
                                    // failed fires before handleError, so the caller's failure
                                    // handling runs even when handleError opens login; e.g. code
                                    // 1006 on any screen but LoginActivity logs out and starts
                                    // login.
                                    if (failed != null) {
                                        failed.onFailed(0);
                                    }
                                    IntentUtils.handleError(code, context);
                                    // The error text is read from "msg" here, not from "errorMsg"
                                    // as in get().
                                    final String mess=object.optString("msg");
                                    if(!TextUtils.isEmpty(mess)){
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.makeText(context,mess);
                                            }
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (failed != null) {
                                    failed.onFailed(0);
                                }
                            }
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (failed != null) {
							failed.onFailed(0);
							PLog.e(error.getMessage());
						}
					}
				}) {
			// Volley reads getParams when it builds the body, so temps is sent form-encoded.
			@Override
			protected Map<String, String> getParams() {
				return temps;
			}
		};
		// One retry with a 15 s timeout, as in the Activity-based get.
		request.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		getQueue(context).add(request);
	}

	public interface OnSucess {
		void onSucess(String result);
	}

	public interface OnFailed {
		void onFailed(int error);
	}

	/**
	 * Appends every entry as key=value, URL-encoding values as UTF-8; keys are not encoded, and a
	 * null or empty value becomes "key=". If url already contains '?', every pair is added with
	 * '&'; otherwise the first pair follows '?' and the rest follow '&'. Example: url("a", {k:"x
	 * y"}) gives "a?k=x+y", and url("a?z=1", {k:"v"}) gives "a?z=1&k=v".
	 */
	public static String url(String url, HashMap<String, String> params) {

		Set<String> set = params.keySet();
		StringBuilder builder = new StringBuilder();
		int size = set.size();
		if (url.indexOf("?") != -1) {
			builder.append(url);
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = params.get(key);
				String encode = "";
				if (!TextUtils.isEmpty(value)) {
					try {
						encode = URLEncoder.encode(value, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				builder.append("&");
				builder.append(key);
				builder.append("=");
				builder.append(encode);
			}

		} else {
			if (size == 0) {
				// no parameters: keep the bare url
				builder.append(url);
			}
			Iterator<String> iterator = set.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				index++;
				String key = iterator.next();
				String value = params.get(key);
				String encode = "";
				if (!TextUtils.isEmpty(value)) {
					try {
						encode = URLEncoder.encode(value, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// With a single entry this gives the same output as the index==1 branch below:
				// url, '?', then the pair.
				if (size == 1) {
					builder.append(url);
					builder.append("?");
					builder.append(key);
					builder.append("=");
					builder.append(encode);
				} else {
					if (index == 1) {
						builder.append(url);
						builder.append("?");
						builder.append(key);
						builder.append("=");
						builder.append(encode);
					} else {
						builder.append("&");
						builder.append(key);
						builder.append("=");
						builder.append(encode);
					}
				}

			}
		}

		return builder.toString();
	}

	/**
	 * Returns "wifi", "2g", "3g", "4g", or "unknown" for other mobile subtypes. It returns an
	 * empty string when no network is active or connecting, or when the type is neither mobile nor
	 * wifi.
	 */
	public static String getNetType(Context context) {
		String netType = "";
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		if (info != null && info.isConnectedOrConnecting()) {
			switch (info.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
				switch (info.getSubtype()) {
				// Cases without a break fall through, so 1xRTT, CDMA and EDGE share the "2g" label
				// with GPRS and iDEN.
				case TelephonyManager.NETWORK_TYPE_1xRTT:

				case TelephonyManager.NETWORK_TYPE_CDMA:

				case TelephonyManager.NETWORK_TYPE_EDGE:

				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netType = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:

				case TelephonyManager.NETWORK_TYPE_UMTS:
					netType = "3g";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netType = "4g";
					break;
				default:

					netType = "unknown";
				}
				break;
			case ConnectivityManager.TYPE_WIFI:
				netType = "wifi";
				break;
			default:
				break;
			}
		}
		return netType;
	}

}
