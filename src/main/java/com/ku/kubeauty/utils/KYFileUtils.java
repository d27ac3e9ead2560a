/*
 * Keeps files in one app folder on external storage. The constructors resolve the storage root and
 * create that folder, and later paths are built as SDCardRoot + dirName + separator + fileName.
 * SDCardRoot is the state every method shares: an empty value means storage was not mounted, and
 * many methods then return null, false or an empty string. A download runs saveURLToDrawable →
 * saveURLToSDCard → write2SDFromInput, which creates the folder and the file before streaming
 * bytes into it. copyFile alone takes full paths instead of names relative to SDCardRoot.
 */
package com.ku.kubeauty.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class KYFileUtils{
	/**
	 * Folder name placed under the storage root; "TempFile" unless the one-argument constructor is
	 * given a non-empty name.
	 */
	private String mRootPathName = "";
	/**
	 * After construction this holds the app folder with a trailing separator, or "" when storage
	 * is not mounted; every relative name is appended to it directly.
	 */
	public String SDCardRoot;//SD卡根目录

	// 默认创建文件在TempFile下
	public KYFileUtils() {
		mRootPathName = "TempFile";
		SDCardRoot = getSDPath();
		if (!SDCardRoot.equals("") && !SDCardRoot.equals(null) && SDCardRoot != "") {
			// While SDCardRoot still holds the bare storage root, createSDCardDir appends the
			// folder, e.g. "/storage/emulated/0/" becomes "/storage/emulated/0/TempFile/" and the
			// folder is made if absent.
			SDCardRoot = createSDCardDir(mRootPathName);
		}
	}

	public KYFileUtils(String rootPathName) {
		// An empty argument leaves mRootPathName as "", so createSDCardDir gets an empty folder
		// name.
		if (!rootPathName.equals("")) {
			mRootPathName = rootPathName;
		}
		SDCardRoot = getSDPath();
		if (!SDCardRoot.equals("") && !SDCardRoot.equals(null) && SDCardRoot != "") {
			SDCardRoot = createSDCardDir(mRootPathName);
		}
	}

	/**
	 * 在SD卡上根据用户给定的路径创建一个文件
	 * 
	 * @param dirName
	 * @param fileName
	 * @return
	 * @throws java.io.IOException
	 */

	public File createFileInSDCard(String dirName, String fileName) throws IOException {
		if (!SDCardRoot.equals("") && SDCardRoot != null) {
			File file = new File(SDCardRoot + dirName + File.separator + fileName);
			// createNewFile makes no parent folders, so dirName must already exist; an existing
			// file is kept and returned as is.
			file.createNewFile();
			return file;
		} else {
			return null;
		}
	}

	/**
	 * 
	 * 删除文件夹及其中的文件
	 * 
	 * @param dirName
	 * 
	 * @return
	 */

	public boolean DeleteSDDir(String dirName) {
		boolean bFileRet = false;
		if (!SDCardRoot.equals("") && SDCardRoot != null) {
			File dirFile = new File(SDCardRoot + dirName);
			if (dirFile != null) {
				String[] tempList = dirFile.list();
				// list() answers null for a name that is no directory, so there is nothing to empty
				for (int i = 0; tempList != null && i < tempList.length; i++) {
					File tmp = new File(SDCardRoot + dirName + File.separator + tempList[i]);
					if (tmp.exists()) {
						tmp.delete();
					}
				}
			}
			dirFile.delete();
			// True reports only that storage is present, not that the folder is gone.
			bFileRet = true;
		}
		return bFileRet;
	}

	/**
	 * 删除文件夹下的文件
	 * 
	 * @param dirName
	 * @param fileName
	 * @return
	 */
	public boolean DeleteSDFile(String dirName, String fileName) {
		boolean bRet = false;
		if (!SDCardRoot.equals("") && SDCardRoot != null) {
			File file = new File(SDCardRoot + dirName + File.separator + fileName);
			// Missing files give false without an attempt to delete.
			if (file.exists())
				bRet = file.delete();
		}
		return bRet;
	}

	/**
	 * 文件复制
	 * 
	 * @param srcPath
	 *            源文件路径
	 * @param destPath
	 *            目标路径
	 * @param coverFlag
	 *            是否先删除已存在的目标文件true/false
	 * @return
	 */
	public Boolean copyFile(String srcPath, String destPath, Boolean coverFlag) {
		Boolean result = false;// 复制结果
		try {
			// Both paths are used as given, not joined to SDCardRoot.
			File srcFile = new File(srcPath);
			File destFile = new File(destPath);
			if (!srcFile.exists()) {
				return false;
			} else if (!srcFile.isFile()) {
				return false;
			} else if (!srcFile.canRead()) {
				return false;
			}

			if (destFile.exists() && coverFlag) {
				destFile.delete();
			}

			FileInputStream fis = new FileInputStream(srcFile);
			FileOutputStream fos = new FileOutputStream(destFile);
			int readLen = 0;
			byte[] buf = new byte[1024];
			// read returns -1 at end of file, which ends the loop; each pass writes only the
			// readLen bytes actually read.
			while ((readLen = fis.read(buf)) > 0) {
				fos.write(buf, 0, readLen);
			}

			fis.close();
			fos.close();
			result = true;
		} catch (Exception e) {
			Log.e("readfile", e.getMessage());
			return false;
		}

		return result;
	}

	/**
	 * 
	 * 在SD卡上创建文件夹
	 * 
	 * @param dirName
	 * 
	 * @return
	 */

	public String createSDCardDir(String dirName) {
		String ret = "";
		if (!SDCardRoot.equals("") && SDCardRoot != null) {
			// Relative to the current SDCardRoot, e.g. "img" gives
			// "/storage/emulated/0/TempFile/img/".
			ret = SDCardRoot + dirName + File.separator;
			File dir = new File(ret);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		return ret;
	}

	/**
	 * 根据文件的路径取文件
	 * 
	 * @param dirName
	 * @param fileName
	 * @return
	 */
	public File getFileFromPathName(String dirName, String fileName) {
		// No storage check here: with SDCardRoot "" the path is just dirName/fileName.
		File file = new File(SDCardRoot + dirName + File.separator + fileName);
		if (!file.exists())
			return null;
		return file;
	}

	/**
	 * 取文件夹下的所有文件,返回文件的文件名
	 * 
	 * @param dirName
	 * @return
	 */
	public List<String> getFilesPathName(String dirName) {
		List<String> ret = new ArrayList<String>();
		if (!SDCardRoot.equals("") && SDCardRoot != null) {
			File f = new File(SDCardRoot + dirName);
			File[] files = f.listFiles();
			// listFiles() answers null for a missing directory or a plain file: no names then
			for (int i = 0; files != null && i < files.length; i++) {
				File file = files[i];
				// Only bare names are collected, folders included; null above means no storage, an
				// empty list means nothing was found.
				ret.add(file.getName());
			}
			return ret;
		}
		return null;
	}	
	
	/**
	 * 得到SD卡根目录
	 * 
	 * @return
	 */
	public String getSDPath() {
		boolean bSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (bSdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			// The trailing separator lets callers append a name with no separator of their own.
			return sdDir.getAbsolutePath() + File.separator;
		}
		return "";
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param dirName
	 * @param fileName
	 * @return
	 */
	public boolean isFileExist(String dirName, String fileName) {
		File file = new File(SDCardRoot + dirName + File.separator + fileName);
		return file.exists();
	}

	/**
	 * 从SD卡读取图片到内存
	 * 
	 * @param fileName
	 * @return
	 */
	public Drawable openFileToDrawable(String fileName){  
		FileInputStream fis = null;
		Drawable bitmapDrawable = null;
		// No separator is inserted, so fileName carries any subfolder, e.g. "img/a.jpg".
		File file =new File(SDCardRoot+fileName);

		if (file.exists()) {

			try {
				fis = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			bitmapDrawable = Drawable.createFromStream(fis, "src");
			Log.e("已从SD卡读取图片", "========return");

		}
		return bitmapDrawable;
		}
	
	/**
	 * 将Bitmap保存到SD卡上
	 * @param fileName
	 * @param buff
	 * @return
	 */
	public Boolean saveBitmapToSDCard(String fileName,Bitmap buff){
		File file = new File(SDCardRoot+fileName);
        try {
            // Deleting first means createNewFile always makes a fresh empty file; its parent
            // folder must already exist.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e1) {
        	return false;
        }
        
        FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
        // Written as JPEG at the top quality setting, whatever format the name suggests.
        buff.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        	return false;
        }
        return true;	
	}
	
	/**
	 * 从URL网络地址读取图片，并转换成Drawable保存。
	 * 
	 * @param dirName
	 * @param fileName
	 * @param urlString
	 * @return
	 */
	public Drawable saveURLToDrawable(String dirName, String fileName,
			String urlString) {
		File file = saveURLToSDCard(dirName, fileName, urlString);
		if (file == null) {
			return null;
		} else {
			// The image is decoded from the saved file, not from the network stream.
			return Drawable.createFromPath(file.getPath());
		}
		
	}

	/**
	 * 从URL网络地址读取图片并保存到SD卡上
	 * 
	 * @param dirName
	 * @param fileName
	 * @param urlStr
	 * @return
	 */
	public File saveURLToSDCard(String dirName, String fileName, String urlStr) {
		File retFile = null;
		URL url = null;
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return null;
		}
		if (!SDCardRoot.equals("") && !SDCardRoot.equals(null) && SDCardRoot != "") {
			File f = new File(SDCardRoot + dirName + File.separator + fileName);
			// The old copy is removed before connecting, so a failed download leaves no stale file
			// behind.
			if (f.exists())
				f.delete();
			try {
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();

				retFile = write2SDFromInput(dirName, fileName, is);
				// write2SDFromInput never closes the stream it reads, so the caller closes it
				// here.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				retFile = null;
			}
		}
		return retFile;
	}

	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 * 
	 * @param dirName
	 * @param fileName
	 * @param is
	 * @return
	 */
	public File write2SDFromInput(String dirName, String fileName,InputStream is) {
		if (!SDCardRoot.equals("") && SDCardRoot != null) {
			File file = null;
			OutputStream output = null;
			try {
				// The folder must exist before createFileInSDCard, since createNewFile makes no
				// parent folders.
				createSDCardDir(dirName);
				file = createFileInSDCard(dirName, fileName);
				output = new FileOutputStream(file);
				byte buffer[] = new byte[4 * 1024];
				while (true) {
					// Reads up to 4 KB at a time until read returns -1 at end of stream.
					int temp = is.read(buffer);
					if (temp == -1) {
						break;
					}
					output.write(buffer, 0, temp);
				}
				output.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// a copy cut short is no download: drop it and answer null
				if (file != null) {
					file.delete();
				}
				file = null;
			} finally {
				try {
					// If opening the file failed, output is still null and the resulting exception
					// is caught just below.
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return file;
		} else {
			return null;
		}
	}
}
