/*
 * Application interceptor that adds common parameters to each request, signs it, and then reads
 * the response body without consuming it. applySignature first appends common headers, GET query
 * parameters or POST form fields, and only then computes the signature, so the signature covers
 * the added fields. The response body is buffered and decoded by charset and by optional gzip or
 * zlib encoding. It is formatted for logging when the debug flag is set. On a failed call the
 * request is passed to logRequest and the exception is rethrown.
 */
package com.zalredor.leyu.net;

import android.support.annotation.Nullable;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.DecompressUtils;
import com.zalredor.leyu.util.FormatUtils;
import com.zalredor.leyu.util.ParamUtils;
import com.zalredor.leyu.util.SignUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import timber.log.Timber;

public class SignLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = applySignature(request);
        Response response;
        try {
            response = chain.proceed(request);
            Response.Builder builder = response.newBuilder();
            // builder.build() is a copy sharing the same body; reading it buffers the bytes, so
            // the response returned below can still be read. With isDebug false, only the
            // buffering and decoding take place.
            readResponseBody(request, builder.build(), false);
            return response;
        } catch (Exception ex) {

            // The original exception is rethrown unchanged, so callers see the same failure.
            logRequest(request, false);
            throw ex;
        }
    }

    /**
     * Returns an empty string when there is no body, null when the content type is not text-like
     * or reading fails, and otherwise the decoded text.
     */
    @Nullable
    private String readResponseBody(Request request, Response response, boolean isDebug) throws IOException {
        ResponseBody responseBody = response.body();
        String bodyString = "";
        if (responseBody == null) return bodyString;
        bodyString = null;

        if (isTextType(responseBody.contentType())) {
            try {
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer;
                // decoding a clone leaves that buffer intact for whoever reads the body next.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                String enCodingType = response.headers().get("Content-Encoding");
                bodyString = decodeBody(responseBody, enCodingType, buffer.clone());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isDebug) {
                StringBuilder sb = new StringBuilder();
                sb.append("Method: ").append(request.method()).append("\n");
                sb.append("url: ").append(request.url().toString()).append("\n");
                sb.append("Params: ").append(readRequestBody(request)).append("\n");
                sb.append("Headers: ").append(headersToString(request)).append("\n");
                String resultBody = bodyString;
                // The content type is non-null here, since isTextType returned true; JSON and XML
                // are pretty-printed and anything else is logged as decoded.
                if (isJsonType(responseBody.contentType())) {
                    resultBody = FormatUtils.formatJson(bodyString);
                } else if (isXmlType(responseBody.contentType())) {
                    resultBody = FormatUtils.formatXml(bodyString);
                }
                sb.append("Response_Result: ").append("\n").append(resultBody).append("\n");
                Timber.tag("Api_Data").i(sb.toString());
            }
        } else if (isDebug) {
            // A non-text body is never read, only noted in the log under a tag built from method
            // and URL.
            Timber.tag(formatLogLine(request, "Response_Result")).i("This result isn't parsed");
        }
        return bodyString;
    }

    /**
     * The charset comes from the content type's charset parameter and defaults to UTF-8. The
     * Content-Encoding header decides, case-insensitively, between gzip, zlib and plain decoding.
     * The buffer passed in is consumed.
     */
    private String decodeBody(ResponseBody responseBody, String enCodingType, Buffer buffer) {
        String bodyString;
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        if (enCodingType != null && enCodingType.equalsIgnoreCase("gzip")) {//解析GZip编码的数据
            byte[] decode = buffer.readByteArray();
            bodyString = DecompressUtils.decompressGzip(decode, extractCharsetName(charset));
        } else if (enCodingType != null && enCodingType.equalsIgnoreCase("zlib")) {
            byte[] decode = buffer.readByteArray();
            bodyString = DecompressUtils.decompressZlib(decode, extractCharsetName(charset));
        } else {
            bodyString = buffer.readString(charset);
        }
        return bodyString;
    }

    private String formatLogLine(Request request, String text) {
        return String.format(" [%s] 「 %s 」 >>> %s", request.method(), request.url().toString(), text);
    }


    /**
     * Keeps only the text between the first '[' and the final character of the charset's string
     * form, so Charset[UTF-8] becomes UTF-8; a form without brackets is returned as is.
     */
    private static String extractCharsetName(Charset charset) {
        String charsetStr = charset.toString();
        int bracketIndex = charsetStr.indexOf("[");
        if (bracketIndex != -1) {
            charsetStr = charsetStr.substring(bracketIndex + 1, charsetStr.length() - 1);
        }
        return charsetStr;
    }

    private Request applySignature(Request request) {

        // Each step returns a new Request and leaves its input unchanged.
        request = addCommonParams(request);
        return sign(request);
    }

    private void logRequest(Request request, boolean isDebug) {
        if (isDebug) {
            StringBuilder sb = new StringBuilder();
            sb.append("Method: ").append(request.method()).append("\n");
            sb.append("url: ").append(request.url().toString()).append("\n");
            sb.append("Params: ").append(readRequestBody(request)).append("\n");
            sb.append("Headers: ").append(headersToString(request)).append("\n");
            Timber.tag("Api_Data").i(sb.toString());
        }
    }

    /**
     * 判断是否为可解析的文本类型
     */
    private static boolean isTextType(MediaType mediaType) {
        // The type checks below call toString on the type without a null check, so this guard must
        // come first.
        if (mediaType == null) {
            return false;
        }
        // Matching is by substring over the full type including parameters, so application/json;
        // charset=utf-8 matches as JSON and text/plain matches as text.
        return mediaType.toString().toLowerCase().contains("text")
                || isJsonType(mediaType)
                || isFormType(mediaType)
                || isHtmlType(mediaType)
                || isXmlType(mediaType);
    }

    /**
     * 添加网络请求的公共参数，Header和param
     */
    private Request addCommonParams(Request request) {
        Request.Builder requestBuilder = request.newBuilder();
        // Starting from the request's own headers and using add means common headers are appended;
        // an existing header of the same name keeps its value and gains a second one.
        Headers.Builder headerBuilder = request.headers().newBuilder();
        // The getters return HashMaps, whose iteration order is unspecified, so the order of added
        // headers and fields is not fixed.
        Map<String, String> headers = getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
            requestBuilder.headers(headerBuilder.build());
        }
        // Only GET and POST receive extra parameters; other methods get the headers alone.
        if ("GET".equals(request.method())) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Map<String, String> extraParams = getQueryParams();
            if (extraParams != null && !extraParams.isEmpty()) {
                // addQueryParameter appends, so a query that already has client_type ends up with
                // that name twice.
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    //设置新的请求参数
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                requestBuilder.url(urlBuilder.build());
            }
        } else if ("POST".equals(request.method())) {
            //添加表单参数
            RequestBody oldFormBody = request.body();
            if (oldFormBody != null && oldFormBody instanceof FormBody) {
                FormBody oldForm = (FormBody) oldFormBody;
                // Fields keep their order and repeated names; common params replace same-named
                // fields and come last.
                int size = oldForm.size();
                // Example: fields a=1, client_type=iOS, b=2 become a=1, b=2, client_type=Android.
                Map<String, String> extraParams = getFormParams();
                if (extraParams != null) {
                    FormBody.Builder newFormBuilder = new FormBody.Builder();
                    for (int i = 0; i < size; i++) {
                        if (!extraParams.containsKey(oldForm.name(i))) {
                            newFormBuilder.add(oldForm.name(i), oldForm.value(i));
                        }
                    }
                    for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                        newFormBuilder.add(entry.getKey(), entry.getValue());
                    }
                    String method = request.method();
                    // The request keeps its method and takes the rebuilt body.
                    requestBuilder.method(method, newFormBuilder.build());
                }
            } else if (oldFormBody != null && oldFormBody instanceof MultipartBody) {
                //如果是Multipart，用下面的方法，如果是FormBody，用上面的方法
                MultipartBody oldFormMultiBody = (MultipartBody) oldFormBody;
                // A new form-data multipart body is built with the common fields first and the
                // original parts after them; fields of the same name are not removed.
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                Map<String, String> extraParams = getFormParams();
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (MultipartBody.Part part : oldFormMultiBody.parts()) {
                    multipartBodyBuilder.addPart(part);
                }
                // post() sets the method to POST along with the new body.
                requestBuilder.post(multipartBodyBuilder.build());
            }
        }
        return requestBuilder.build();
    }

    private static boolean isJsonType(MediaType mediaType) {
        // Like the other type checks, this is a substring match on the whole type string, and it
        // throws on null.
        String subtype = mediaType.toString().toLowerCase();
        return subtype.contains("json");
    }

    private static boolean isFormType(MediaType mediaType) {
        String subtype = mediaType.toString().toLowerCase();
        return subtype.contains("x-www-form-urlencoded");
    }

    /**
     * Serializes the body into a fresh buffer, so a FormBody yields its encoded form such as
     * a=1&b=2; a missing body or a write failure is printed and yields an empty string.
     */
    private String readRequestBody(Request request) {
        StringBuilder sb = new StringBuilder();
        RequestBody requestBody;
        try {
            requestBody = request.body();
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            sb.append(buffer.readString(charset));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sb.toString();
    }

    private static boolean isHtmlType(MediaType mediaType) {
        String subtype = mediaType.toString().toLowerCase();
        return subtype.contains("html");
    }

    private static boolean isXmlType(MediaType mediaType) {
        String subtype = mediaType.toString().toLowerCase();
        return subtype.contains("xml");
    }

    private Request sign(Request request) {
        // TreeMap keeps parameters sorted by name, so the map handed to SignUtils has the same
        // order whatever the URL order.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        Request.Builder requestBuilder = request.newBuilder();
        String signValue = null;
        if ("GET".equals(request.method())) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();

            HttpUrl httpUrl = request.url();
            // queryParameterNames holds each name once and queryParameter returns the first value,
            // so for a repeated name only its first value is signed.
            Set<String> params = httpUrl.queryParameterNames();
            for (String key : params) {
                Timber.tag("get_params").i(key + "=" + httpUrl.queryParameter(key));
                paramsMap.put(key, httpUrl.queryParameter(key));
            }
            signValue = SignUtils.generateSign(paramsMap);
            // The sign parameter is appended after signing, so it is not part of its own input.
            urlBuilder.addQueryParameter("sign", signValue);
            requestBuilder.url(urlBuilder.build());
        } else if ("POST".equals(request.method())) {
            //添加表单参数
            signValue = SignUtils.generateSign(ParamUtils.parseParams(readRequestBody(request)));
            // signValue above is computed for any POST body from its text as parsed by ParamUtils;
            // only a FormBody receives the sign field.
            RequestBody oldFormBody = request.body();
            if (oldFormBody != null && oldFormBody instanceof FormBody) {
                FormBody oldForm = (FormBody) oldFormBody;
                FormBody.Builder newFormBuilder = new FormBody.Builder();
                int size = oldForm.size();
                for (int i = 0; i < size; i++) {
                    // An existing field named sign is replaced by the new one, added last.
                    if (!"sign".equals(oldForm.name(i))) {
                        newFormBuilder.add(oldForm.name(i), oldForm.value(i));
                    }
                }
                newFormBuilder.add("sign", signValue);
                String method = request.method();
                requestBuilder.method(method, newFormBuilder.build());
            }
        }
        return requestBuilder.build();
    }

    // 公共请求头
    public Map<String, String> getHeaders() {

        // Built fresh on every request, so a changed access token or version code takes effect on
        // the next call.
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("accessToken", getAccessToken());
        commonParams.put("versionCode", String.valueOf(AppInfoUtils.getVersionCode(AppContextUtils.getContext())));
        return commonParams;
    }

    // GET请求的公共参数
    public Map<String, String> getQueryParams() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("client_type", "Android");
        return commonParams;
    }

    // POST请求的公共表单参数
    public Map<String, String> getFormParams() {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("client_type", "Android");
        return commonParams;
    }

    private String headersToString(Request request) {
        StringBuilder builder = new StringBuilder();
        Headers headers = request.headers();
        // names() lists each name once and get returns the last value, so repeated headers show
        // one value; entries are joined with no separator, e.g. a=1b=2.
        for (String name : headers.names()) {
            builder.append(name).append("=").append(headers.get(name));
        }
        return builder.toString();
    }

    private String getAccessToken() {
        return AccountManager.getAccessToken();
    }
}
