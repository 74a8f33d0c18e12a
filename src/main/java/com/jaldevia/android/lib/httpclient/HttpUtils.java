/*
 * Wraps Apache HttpClient for GET, URL-encoded form POST and multipart upload requests, each
 * taking its client from CustomerHttpClient. GET paths go through getEntity, which sends the
 * headers and returns the entity only on status 200; otherwise it aborts and returns null. The
 * form POST variants can add headers, or gzip and ETag handling, then decode gzip bodies and read
 * the text as UTF-8 through inputStreamToString and readFully. Errors are handled differently by
 * path: GET methods rethrow as checked Exception, form POSTs wrap into RuntimeException, and
 * upload methods log and return null or an empty string.
 */
package com.jaldevia.android.lib.httpclient;

import android.text.TextUtils;

import com.jaldevia.android.lib.config.BaseConfigure;
import com.jaldevia.android.lib.log.L;
import com.jaldevia.android.lib.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * Sets a default Accept-Charset, then copies each pair in as a header. Because setHeader
	 * replaces any header of the same name, a later pair overrides an earlier one, and a caller
	 * pair named Accept-Charset overrides the default. On 200 the entity comes back with its
	 * content stream still open, so the caller must read and close it.
	 */
	private static HttpEntity getEntity(String strUrl,
			List<BasicNameValuePair> hander) throws Exception {

		HttpEntity entity = null;
		HttpGet get = new HttpGet(strUrl);
		get.setHeader("Accept-Charset", "UTF-8,*;q=0.5");

		if (hander != null)
			for (BasicNameValuePair nameValuePair : hander) {
				L.e("name :" + nameValuePair.getName()
						+ "  value :" + nameValuePair.getValue());
				get.setHeader(nameValuePair.getName(), nameValuePair.getValue());
			}

		HttpResponse response = CustomerHttpClient.getHttpClient().execute(get);
		// Only an exact 200 counts as success; 204, 304 or any redirect left unfollowed produces a
		// null entity after the request is aborted.
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			entity = response.getEntity();
		else
			get.abort();
		return entity;
	}

	/**
	 * 获取网络请求内容 以文件流方式返回
	 */
	public static InputStream get(String url, List<BasicNameValuePair> hander,
			int flag) throws Exception {
		L.d("request url (get): ", url);
		// The returned stream is the live response body, which the caller must close; null means
		// the status was not 200.
		HttpEntity entity = getEntity(url, hander);
		if (entity != null) {
			return entity.getContent();
		} else {
			return null;
		}

	}

	/**
	 * 获取网络请求内容 以String方式返回
	 */
	public static String get(String url, List<BasicNameValuePair> hander)
			throws Exception {
		// The connectivity flag is only logged here; the request is still attempted.
		if (!BaseConfigure.isConnected) {
			L.i("\u6ca1\u7f51\u7edc........................");
		}

		try {
			HttpEntity entity = getEntity(url, hander);
			if (entity != null) {
				return inputStreamToString(entity.getContent());

			} else {
				return null;

			}

		} catch (IOException e) {
			L.e("get, url->" + url);
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * 服务器交互
	 */
	public static String post(String url, List<BasicNameValuePair> formparams) {
		// Delegates with timeout 0, which selects the default client because only positive
		// timeouts are applied, and with a null etag, so no If-None-Match header is sent.
		return post(url, 0, formparams, null);
	}

	/**
	 * 服务器交互
	 */
	public static String post(String url, List<BasicNameValuePair> formparams,
			List<BasicNameValuePair> hander) {
		// Unlike the timeout overload, this does not send Accept-Encoding gzip, but it still
		// decompresses when the server labels the body gzip.
		L.d("request url (post): ", url);
		InputStream instream = null;
		try {
			HttpPost request = new HttpPost(url);
			if (hander != null) {
				for (BasicNameValuePair nameValuePair : hander) {
					request.setHeader(nameValuePair.getName(),
							nameValuePair.getValue());
				}
			}
			if (formparams != null) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						formparams, "UTF-8");
				request.setEntity(entity);
			}
			HttpClient httpClient = CustomerHttpClient.getHttpClient();
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				instream = entity.getContent();

				Header header = response.getFirstHeader("Content-Encoding");
				if (header != null
						&& header.getValue().equalsIgnoreCase("gzip")) {
					instream = new GZIPInputStream(instream);
				}

				return inputStreamToString(instream);
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
				L.e("304\u72b6\u6001.. ");
			}
			// A non-200 body is consumed so the connection is not left holding unread content; the
			// method then returns null, and a 304 is only logged.
			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {
				resEntity.consumeContent();
			}

		} catch (Exception e) {
			// Any failure, including protocol errors from execute, reaches the caller as an
			// unchecked RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		} finally {
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException e) {
					L.exception(e);
				}
			}
		}

		return null;
	}

	/**
	 * 服务器交互
	 */
	public static String postFile(File mFile, String mServicesURL,
			List<NameValuePair> mNameValuePairs) {
		// A timeout of -1 selects the default client in the overload below.
		return postFile(mFile, mServicesURL, mNameValuePairs, -1);
	}

	/**
	 * 服务器交互
	 */
	public static String postFile(File mFile, String mServicesURL,
			List<NameValuePair> mNameValuePairs, int timeOutMs) {
		String resultString = null;
		try {
			HttpClient httpclient;
			// Only negative values select the default client, so 0 is passed on to
			// getHttpClient(0). This differs from post, where a timeout of 0 falls back to the
			// default client.
			if (timeOutMs < 0) {
				httpclient = CustomerHttpClient.getHttpClient();
			} else {
				httpclient = CustomerHttpClient.getHttpClient(timeOutMs);
			}
			HttpPost httppost = new HttpPost(mServicesURL);

			FileBody bin = null;
			if (mFile != null) {
				bin = new FileBody(mFile);
			}

			// Text fields are added first as UTF-8 parts, and the file, if any, follows under the
			// fixed part name "file".
			MultipartEntity reqEntity = new MultipartEntity();
			if (mNameValuePairs != null) {
				for (NameValuePair pair : mNameValuePairs) {
					reqEntity.addPart(pair.getName(), new StringBody(pair
							.getValue(), Charset.forName("UTF-8")));
				}
			}
			if (bin != null) {
				reqEntity.addPart("file", bin);
			}

			httppost.setEntity(reqEntity);

			L.d("\u6267\u884c: " + httppost.getRequestLine());
			HttpResponse response = httpclient.execute(httppost);
			L.d("statusCode is "
					+ response.getStatusLine().getStatusCode());
			// The body is read whatever the status code, so an error page's text is returned as
			// the result just like a success body.
			HttpEntity resEntity = response.getEntity();

			L.d("----------------------------------------");
			L.d(response.getStatusLine());
			if (resEntity != null) {
				L.d("\u8fd4\u56de\u957f\u5ea6: " + resEntity.getContentLength());
				L.d("\u8fd4\u56de\u7c7b\u578b: " + resEntity.getContentType());
				InputStream in = resEntity.getContent();
				L.d("in is " + in);
				resultString = StringUtils.readStream(in);
			}
			if (resEntity != null) {
				resEntity.consumeContent();
			}

		} catch (Exception e) {
			// Failures are logged, not thrown; the result stays null, or holds whatever text was
			// already read.
			L.exception(e);
		}
		return resultString;
	}

	/**
	 * 服务器交互
	 */
	public static String postFile(File mFile, String mServicesURL)
			throws ClientProtocolException, IOException {
		return postFile(mFile, mServicesURL, null);
	}

	/**
	 * 服务器交互
	 */
	public static String post(String url, int timeout,
			List<BasicNameValuePair> formparams, String etag) {
		L.d("request url (post): ", url);
		InputStream instream = null;
		try {
			HttpPost request = new HttpPost(url);
			// Gzip is always requested, but the body is only decompressed when Content-Encoding
			// says gzip, compared case-insensitively.
			request.addHeader("Accept-Encoding", "gzip");
			// With a non-empty etag the server may answer 304; that path returns null, the same
			// value as any other non-200 status.
			if (!TextUtils.isEmpty(etag)) {
				request.addHeader("If-None-Match", etag);
			}
			if (formparams != null) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						formparams, "UTF-8");
				request.setEntity(entity);
			}

			HttpClient httpClient;
			// A positive timeout selects a client configured with it; 0 or a negative value uses
			// the default client.
			if (timeout > 0)
				httpClient = CustomerHttpClient.getHttpClient(timeout);
			else
				httpClient = CustomerHttpClient.getHttpClient();

			HttpResponse response = httpClient.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				instream = entity.getContent();
				Header header = response.getFirstHeader("Content-Encoding");
				if (header != null
						&& header.getValue().equalsIgnoreCase("gzip")) {
					instream = new GZIPInputStream(instream);
				}

				return inputStreamToString(instream);
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
				L.e("304\u72b6\u6001.. ");
			}
			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {
				resEntity.consumeContent();
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException e) {
					L.exception(e);
				}
			}
		}

		return null;
	}

	public static String getContent(String url) throws Exception {
		return getContent(url, null);
	}

	public static String getContent(String url, List<BasicNameValuePair> hander)
			throws Exception {

		InputStream is = get(url, hander, 0);

		if (is == null) {
			return null;
		}

		// The body is copied as raw bytes in 1024-byte chunks, and baos.toString() decodes them
		// with the platform default charset, not the UTF-8 used by inputStreamToString.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int len = 0;
		byte[] buff = new byte[1024];
		try {
			while ((len = is.read(buff)) != -1) {
				baos.write(buff, 0, len);
			}
		} catch (IOException e) {
			throw new Exception(e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					L.exception(e);
				}
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					L.exception(e);
				}
			}

		}
		return baos.toString();
	}

	/**
	 * The bytes are always decoded as UTF-8, whatever charset the response declares.
	 */
	public static String inputStreamToString(InputStream inputStream) {
		return readFully(new InputStreamReader(inputStream, Charset
				.forName("UTF-8")));
	}

	/**
	 * Closing the reader also closes the stream it wraps, so callers get a fully drained, closed
	 * stream.
	 */
	private static String readFully(Reader reader) {
		StringWriter writer = new StringWriter();
		try {
			char[] buffer = new char[1024];
			while (true) {
				int i = reader.read(buffer);
				if (i == -1) {
					break;
				}
				writer.write(buffer, 0, i);
			}
			return writer.toString();
		} catch (Exception e) {
			L.exception(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					L.exception(e);
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					L.exception(e);
				}
			}
		}
		// Reached only when reading throws, so a failed read yields "", the same as an empty body.
		return "";
	}

	public static String convertStreamToString(InputStream is) {
		// This uses the platform default charset. Because readLine strips line terminators and
		// lines are appended without separators, "a\nb" becomes "ab".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			L.exception(e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					L.exception(e);
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					L.exception(e);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 上传文件
	 */
	public static String postForFile(String url,
			List<NameValuePair> nameValuePairs) {
		// Stays "" for a non-200 status or an IOException, so an empty result cannot be told apart
		// from failure.
		String strResult = "";
		HttpClient httpClient = CustomerHttpClient.getHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(url);
		try {
			// Browser-compatible mode is used here, unlike the default mode in postFile.
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			// The list must not be null. A pair named "upload", in any letter case, is treated as
			// a local file path and sent as a file part under its own name, for example "Upload";
			// a path that does not exist is skipped without notice. Every other pair becomes a
			// UTF-8 text part.
			for (NameValuePair nameValuePair : nameValuePairs) {
				if (nameValuePair.getName().equalsIgnoreCase("upload")) {
					L.d("httpServerAccess",
							"nameValuePair:name" + nameValuePair.getName()
									+ nameValuePair.getValue());
					File mfile = new File(nameValuePair.getValue());
					if (mfile.exists())
						entity.addPart(nameValuePair.getName(), new FileBody(
								mfile));

				} else
					entity.addPart(nameValuePair.getName(), new StringBody(
							nameValuePair.getValue(), Charset.forName("UTF-8")));
			}
			httpPost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpPost,
					localContext);
			// Only a 200 response body is read, decoded as UTF-8 by EntityUtils.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				strResult = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			strResult = "";
		}
		return strResult;
	}

}
