/*
 * Picks a storage root and returns the "yueshi" folder beneath it, creating the folder if it is
 * absent.
 */
package com.dalvivex.utils;

import android.os.Environment;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.base.App;

import java.io.File;

/**
 * 存储路径
 * PathUtils.java
 */
public class PathUtils {
	
	private static File getBaseDir(){
		File baseFile = Environment.getExternalStorageDirectory();
		// Unmounted external storage falls back to the app's internal cache directory.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			if(baseFile == null){
				if(App.getInstance().getExternalCacheDir()==null){
					baseFile = App.getInstance().getCacheDir();
				}
			}
		}else{
			baseFile = App.getInstance().getCacheDir();
		}
		return baseFile;
	}
	
	/**
     * yueshi中文件夹
     * @return
     */
	public static File getAppDir(){
		File baseFile = getBaseDir();
		File appFile = new File(baseFile, "yueshi");
		if(!appFile.exists()){
			// A failed mkdir is only logged, and the File is still returned.
			boolean mkdirResult = appFile.mkdir();
			L.i("mkdir = "+mkdirResult);
		}
		return appFile;
	}
	
}
