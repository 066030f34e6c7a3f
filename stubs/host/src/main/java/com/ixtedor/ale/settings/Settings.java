// Stand-in for the ALE server's settings: the smtp.* entries of aleserver.properties.
package com.ixtedor.ale.settings;

import java.util.Properties;

public class Settings {

	private final Properties properties;

	public Settings(Properties properties) {
		this.properties = properties;
	}

	public String getSmtpHost() {
		return properties.getProperty("smtp.host");
	}

	public String getSmtpPort() {
		return properties.getProperty("smtp.port", "25");
	}

	public String getSmtpUser() {
		return properties.getProperty("smtp.user");
	}

	public String getSmtpPass() {
		return properties.getProperty("smtp.pass");
	}
}
