/*
 * Downloads a URL over HTTP GET into a named file under PathUtils.getAppDir() and reports
 * progress, success or failure through the UpdateCallBack given to the constructor.
 * downloadNewVersion sends the request and streams the body to the file in 8 KB chunks. A finally
 * block then closes both streams and shuts down the client's connection manager, and only after
 * that does the callback hear the outcome. The call blocks until the transfer ends or times out.
 */
package com.dalvivex.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 文件下载
 * HttpClientUtil.java
 */
public class HttpClientUtil {
	private static final int REQUEST_TIMEOUT = 10*1000;//设置请求超时10秒钟
	private static final int SO_TIMEOUT = 10*1000;  //设置等待数据超时时间10秒钟
	private UpdateCallBack mUpdateCallBack;
	
	public HttpClientUtil(){
	}
	
	public HttpClientUtil(UpdateCallBack back){
		this.mUpdateCallBack = back;
	}
	
	public boolean downloadNewVersion(String urlStr, String fileName) {
		// An empty or null URL returns false at once, without any callback.
		if(TextUtils.isEmpty(urlStr)){
			return false;
		}
		InputStream in = null;
		FileOutputStream fos = null;
		boolean success = false;
		
		HttpGet getMethod = null;
		HttpClient httpClient = null;
		BasicHttpParams httpParameters = null;
		HttpResponse response = null;
		try {
			httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
			
			getMethod = new HttpGet(urlStr);
			
			// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
			httpClient = new DefaultHttpClient(httpParameters);
			response = httpClient.execute(getMethod);
			// Any status other than 200 leaves success false, so the caller gets updateFail after
			// cleanup.
			if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
				// Content length is -1 when the server sends none, and the totalSize check below
				// then suppresses every progress update.
				long totalSize = response.getEntity().getContentLength();
				long downSize = 0;
				
				File newVersionFile = new File(PathUtils.getAppDir(), fileName);
				if(!newVersionFile.exists()){
					newVersionFile.createNewFile();
				}
				
				HttpEntity entity = response.getEntity();
				in = entity.getContent();
				int len = 0;
				byte[] buffer = new byte[8 * 1024];
				// FileOutputStream truncates an existing file, so an earlier download with the
				// same name is overwritten.
				fos = new FileOutputStream(newVersionFile);
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					downSize += len;
					if (totalSize > 0) {
						// The product is computed in long before the int cast, so large files
						// don't overflow: 50,000 of 200,000 bytes gives 100*50000/200000 = 25.
						mUpdateCallBack.updateProgress((int) (100 * downSize / totalSize));
					}
				}
				
				success = true;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(fos != null){
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(httpClient != null){
				httpClient.getConnectionManager().shutdown();
			}
		}

		// Callbacks run only after streams and connections are released, on the thread that called
		// this method.
		if (success) {
			mUpdateCallBack.updateSuccess();
		} else {
			mUpdateCallBack.updateFail();
		}
		return success;
	}
	
	
	public static interface UpdateCallBack{
		
		/**
		 * 实时下载进度更新
		 * @param percent
		 */
		public void updateProgress(int percent);
		
		/**
		 * 更新下载成功
		 */
		public void updateSuccess();
		
		/**
		 * 更新下载失败
		 */
		public void updateFail();
	}
}
