// Stand-in for MobTech's NetworkHelper: form POST over HttpURLConnection (http and https).
package com.mob.tools.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class NetworkHelper {

	/** Timeouts in milliseconds; 0 keeps the connection's default. */
	public static class NetworkTimeOut {
		public int readTimout;
		public int connectionTimeout;
	}

	/**
	 * Posts the values as an url-encoded form with the given headers and returns the response body.
	 * A status other than 200 throws. Https uses the default socket factory and host verifier.
	 */
	public String httpPost(String url, ArrayList<KVPair<String>> values, KVPair<String> file,
			ArrayList<KVPair<String>> headers, NetworkTimeOut timeOut) throws Throwable {
		// This stub refuses a file argument, unlike MobTech's helper, which sends the file
		// together with the form fields as a multipart upload.
		if (file != null) {
			throw new UnsupportedOperationException("file upload");
		}
		StringBuilder body = new StringBuilder();
		if (values != null) {
			for (KVPair<String> kv : values) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(kv.name, "UTF-8")).append('=');
				body.append(URLEncoder.encode(kv.value == null ? "" : kv.value, "UTF-8"));
			}
		}
		byte[] data = body.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			if (timeOut != null) {
				conn.setConnectTimeout(timeOut.connectionTimeout);
				conn.setReadTimeout(timeOut.readTimout);
			}
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			if (headers != null) {
				for (KVPair<String> kv : headers) {
					conn.setRequestProperty(kv.name, kv.value);
				}
			}
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.close();

			int code = conn.getResponseCode();
			InputStream is = code == 200 ? conn.getInputStream() : conn.getErrorStream();
			String res = null;
			if (is != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len;
				while ((len = is.read(buf)) != -1) {
					baos.write(buf, 0, len);
				}
				is.close();
				res = new String(baos.toByteArray(), "UTF-8");
			}
			if (code != 200) {
				throw new Throwable("HTTP " + code + ": " + res);
			}
			return res;
		} finally {
			conn.disconnect();
		}
	}
}
