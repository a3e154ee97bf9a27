/*
 * Mirrors each log call to Android logcat and, once initialized, appends a timestamped line to a
 * file in the app's external "alvelia" directory. initMakeLog opens one shared static stream,
 * truncating any existing file. Each level method builds "[tag]msg", sends it to logcat, then
 * hands it to a synchronized writer that flushes every line. Before init or after closeLog, lines
 * reach logcat only.
 */
package com.alvelia.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MakeLog {

	private static String TAG = MakeLog.class.getName();
	/**
	 * Null means file output is off; read and replaced only inside the class-locked methods.
	 */
	static FileOutputStream m_outputStream;
	private static String logFilePath;

	public synchronized static void initMakeLog(String fileName, Context context) {
		// While a stream is open, later calls do nothing, so the first fileName stays in use.
		if(m_outputStream == null) {
			try {
				File logFileDirFile = context.getExternalFilesDir("alvelia");
				String logFileDir = logFileDirFile.getAbsolutePath();
				if (! logFileDirFile.exists()){
					logFileDirFile.mkdirs();
				}

				logFilePath = logFileDir + "/" + fileName;

				File file = new File(logFilePath);
				if (null == file) {
					Log.e(TAG, "create file failed, can't write log to file");
					return;
				}

				// Append flag false truncates, so each fresh open starts an empty file.
				m_outputStream = new FileOutputStream(file, false);
			} catch (Exception ex) {
				Log.e(TAG,"Failure to create stream of file logger. error message:" + ex.toString());
				return;
			}

			if(m_outputStream != null){
				Log.i(TAG, "Success to create stream of file logger.");
			}
			else {
				Log.e(TAG, "Failure to create stream of file logger. m_outputStream is null");
			}
		}
	}

	private synchronized static void appendStringToLogFile(String logString) {
		if(null != m_outputStream) {
			try {
				// getBytes encodes with the platform default charset.
				m_outputStream.write(logString.getBytes());
				m_outputStream.flush();
			} catch (IOException e) {
				Log.e(TAG, "appendStringToLogFile error " + e.toString());
			}
		}
	}

	public static String getLogFilePath() {
		return logFilePath;
	}
	public static void v(String tag, String msg) {
		String tmpStr = "[" + tag + "]" + msg;
		Log.v("Alvelia",tmpStr);
		// Tag "Net" and msg "up" give the file line "<timestamp>[verbose][Net]up" plus a newline.
		appendStringToLogFile(getCurrentDate() + "[verbose]" + tmpStr + "\n");
	} // 低级别

	public static void d(String tag, String msg) {
		String tmpStr = "[" + tag + "]" + msg;
		Log.d("Alvelia",tmpStr);
		appendStringToLogFile(getCurrentDate() + "[debug]" + tmpStr + "\n");
	} // 调试信息

	public static void i(String tag, String msg) {
		String tmpStr = "[" + tag + "]" + msg;
		Log.i("Alvelia",tmpStr);
		appendStringToLogFile(getCurrentDate() + "[information]" + tmpStr + "\n");
	} // 消息

	public static void w(String tag, String msg) {
		String tmpStr = "[" + tag + "]" + msg;
		// w and e use logcat tag "alvelia" while v, d and i use "Alvelia".
		Log.w("alvelia",tmpStr);
		appendStringToLogFile(getCurrentDate() + "[warning]" + tmpStr + "\n");
	} // 警告

	public static void e(String tag, String msg) {
		String tmpStr = "[" + tag + "]" + msg;
		Log.e("alvelia",tmpStr);
		appendStringToLogFile(getCurrentDate() + "[error]" + tmpStr + "\n");
	} // 错误信息

	private static String getCurrentDate() {
		// SimpleDateFormat is not thread-safe, and callers here hold no lock, so each call builds
		// its own.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return sdf.format(curDate);
	}

	/**
	 * Synchronized like the write path, so no line is written to a stream being closed.
	 */
	public synchronized static void closeLog() {
		if (m_outputStream == null) {
			return;
		}
		try {
			m_outputStream.close();
		} catch (IOException ex) {
			Log.e(TAG, "closeLog error " + ex.toString());
		}
		// Cleared even when close throws, so writes stop and initMakeLog can reopen.
		m_outputStream = null;
	}

}
