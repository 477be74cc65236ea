/*
 * Holds app-wide constants and two kinds of settings. The enums take their server, image and web
 * addresses from ReadProperties when each enum is first loaded, so the values stay fixed for the
 * life of the process. Login user and last position go through AppApplication's DataKeeper. The
 * singleton's get, set and remove work on a Properties file in a private app directory; set and
 * remove load the whole file, change entries, then write it all back.
 */
package com.bribetor.zhly;

import android.content.Context;
import android.os.Environment;

import com.amap.api.location.AMapLocation;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.model.User;
import com.bribetor.zhly.utils.ReadProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class AppConfig {

	public enum WebUrl {
		WEB_URL(ReadProperties.getPropertyByStr("web.url")), GUIDE_URL(ReadProperties.getPropertyByStr("guide.web.url")),
		SJSB_URL(ReadProperties.getPropertyByStr("sjsb.web.url"));
		private String url;

		WebUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}
	}

	public enum ImageUrl {
		GMP(ReadProperties.getPropertyByStr("gmp.image.url")),
		GUIDE(ReadProperties.getPropertyByStr("guide.image.url")),
		SJSB(ReadProperties.getPropertyByStr("sjsb.image.url"));
		private String url;

		ImageUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}
	}

	public enum ServiceUrl {
		GMP(ReadProperties.getPropertyByStr("gmp.server.url")),
		GUIDE(ReadProperties.getPropertyByStr("guide.server.url")),
		SJSB(ReadProperties.getPropertyByStr("sjsb.server.url"));
		private String url;

		ServiceUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}
	}

	public static final int DEFAULT_PAGESIZE = 10;
	public static final String KEY_LOGIN_USER = "KEY_LOGIN_USER";

	public static final String KEY_DOUBLE_CLICK_EXIT = "KEY_DOUBLE_CLICK_EXIT";
	public static final String KEY_NOTIFICATION_DISABLE_WHEN_EXIT = "KEY_NOTIFICATION_DISABLE_WHEN_EXIT";
	public static final String KEY_CHECK_UPDATE = "KEY_CHECK_UPDATE";
	public static final String KEY_LOAD_IMAGE = "KEY_LOAD_IMAGE";
	public static final String WELCOME_PIC_URL = "WELCOME_PIC_URL";

	public static final String SAVE_SETTING = "ARWEB_SETTING";

	/**
	 * Key under which the position is stored; changing this string leaves earlier saved positions
	 * unreachable, since lookups match the exact key.
	 */
	private static final String APP_POSITION = "postion";

	/**
	 * Built once at class load from the external storage root, e.g. <storage
	 * root>/com.bribetor.ygansu/image/.
	 */
	public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator
			+ "com.bribetor.ygansu" + File.separator + "image" + File.separator;
	/**
	 * Same root as the image path but ending in download/, with the trailing separator already in
	 * place so a file name can be appended directly.
	 */
	public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator
			+ "com.bribetor.ygansu" + File.separator + "download" + File.separator;

	private Context mContext;
	private static AppConfig appConfig;
	private AMapLocation location;

	/**
	 * 获取AppConfig单例
	 */
	public static AppConfig getAppConfig(Context context) {
		// Only the first call sets the context; later calls return the existing instance and
		// ignore their argument, so the first caller's context is used for every file access.
		if (appConfig == null) {
			appConfig = new AppConfig();
			appConfig.mContext = context;
		}
		return appConfig;
	}

	public static boolean isLogin() {
		// A user counts as logged in whenever a non-null object is stored under KEY_LOGIN_USER.
		return AppApplication.get(AppConfig.KEY_LOGIN_USER) != null;
	}

	public static User getUser() {
		// Throws ClassCastException if something other than a User is stored under this key.
		return (User) AppApplication.get(AppConfig.KEY_LOGIN_USER);
	}

	public static void setUser(User user) {
		AppApplication.set(AppConfig.KEY_LOGIN_USER, user);
	}

	public static Position getPosition() {
		// Returns null until a position has been stored, for example by the location listener in
		// AppApplication.
		return (Position) AppApplication.get(APP_POSITION);
	}

	public static void setPosition(Position position) {
		AppApplication.set(APP_POSITION, position);
	}

	private static final String APP_CONFIG = "config";

	/**
	 * 获取Preference设置
	 */
	public String get(String key) {
		Properties props = get();
		return (props != null) ? props.getProperty(key) : null;
	}

	/**
	 * On any failure, including the file not existing yet on first use, the exception is printed
	 * and an empty Properties is returned, so the result is never null.
	 */
	public Properties get() {
		FileInputStream fis = null;
		Properties props = new Properties();
		try {
			// 读取app_config目录下的config
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator
					+ APP_CONFIG);

			props.load(fis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return props;
	}

	private void setProps(Properties props) {
		FileOutputStream fos = null;
		try {
			// 把config建在(自定义)app_config的目录下
			File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
			File conf = new File(dirConf, APP_CONFIG);
			fos = new FileOutputStream(conf);

			// Rewrites the whole file with every entry in props, so callers must pass the full merged
			// set.
			props.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置Preference
	 */
	public void set(String key, String value) {
		Properties props = get();
		// Example: with the file holding a=1, set("b", "2") loads {a=1}, adds b=2 and writes both
		// entries back.
		props.setProperty(key, value);
		setProps(props);
	}

	public void remove(String... keys) {
		Properties props = get();
		// Keys not present are ignored; with no keys at all the file is still rewritten unchanged.
		for (String key : keys)
			props.remove(key);
		setProps(props);
	}

}
