/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads the channel's settings from quicksdk_config.properties on the class path. */
public class AppConfig {
	private static AppConfig instance;
	private final Properties config = new Properties();

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk_config.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	public String getChannelType() {
		return getConfigValue("channel_type");
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}
}
