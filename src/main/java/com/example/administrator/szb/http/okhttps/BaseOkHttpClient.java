package com.example.administrator.szb.http.okhttps;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * One request: its url and form parameters. Every request goes out as a form POST.
 */
public class BaseOkHttpClient {
    private final String url;
    private final Map<String, Object> params;

    private BaseOkHttpClient(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each value is sent as String.valueOf(value). No parameters give an empty form.
     */
    Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    public static class Builder {
        private String url;
        private Map<String, Object> params = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The only method there is; kept because every caller states it.
         */
        public Builder post() {
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }
    }
}
