// Stand-in for the ALE server program that loads the plug-ins: it runs the configured readers and
// serves the ALE API.
package com.ixtedor.ale;

import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.settings.Settings;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

/**
 * Started as {@code MainApp <aleserver.properties>}: loads the plug-in classes listed under
 * "plugins", creates, inits and starts every reader.&lt;Name&gt;, prints the subscriber URI that each
 * notifier.&lt;Name&gt;'s settings make, and serves the ALE API on
 * 127.0.0.1:ale.port.
 */
public class MainApp {

	private static final Logger logger = Logger.getLogger(MainApp.class);
	private static volatile MainApp instance;

	private final Properties properties;
	private final Settings settings;
	private final Map<String, Device> readers = new LinkedHashMap<String, Device>();
	private final Consumer<TagEvent> printer = te -> System.out.println("tag " + ((StandardEPCMetaData) te.getTag().getMetaData())
			.getLogicalReader().getName() + " " + te.getTag().getEpc() + " antenna " + te.getAntennaPort() + " at " + te.getDiscoverTime());
	private ALEServer server;

	public MainApp(Properties properties) {
		this.properties = properties;
		settings = new Settings(properties);
		instance = this;
	}

	public static void main(String[] args) throws Exception {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(args[0])) {
			properties.load(in);
		}
		MainApp app = new MainApp(properties);
		app.start();
		Runtime.getRuntime().addShutdownHook(new Thread(app::stop));
	}

	/** The running server. */
	public static MainApp getInstance() {
		return instance;
	}

	public Settings getSettings() {
		return settings;
	}

	public void start() throws Exception {
		for (String plugin : properties.getProperty("plugins", "").split(","))
			if (!plugin.isBlank())
				Class.forName(plugin.trim());
		Device.Factory.addTagListener(printer);
		for (Map.Entry<String, Map<String, String>> entry : plugins("reader.").entrySet()) {
			String name = entry.getKey();
			Map<String, String> readerSettings = entry.getValue();
			Device device = Device.Factory.newInstance(readerSettings.get("plugin"), name, readerSettings,
					Boolean.parseBoolean(readerSettings.getOrDefault("enabled", "true")));
			try {
				device.init();
			} catch (Exception e) {
				logger.error("Reader " + name + " (" + readerSettings.get("plugin") + ") not started.", e);
				continue;
			}
			readers.put(name, device);
			device.start();
		}
		for (Map.Entry<String, Map<String, String>> entry : plugins("notifier.").entrySet()) {
			try {
				System.out.println("notifier " + entry.getKey() + " "
						+ Notifier.Factory.newInstance(entry.getValue().get("plugin"), entry.getValue()).getURIfromFields());
			} catch (Exception e) {
				logger.error("Notifier " + entry.getKey() + " (" + entry.getValue().get("plugin") + ") makes no URI.", e);
			}
		}
		server = new ALEServer(properties, readers.keySet());
		server.start(Integer.parseInt(properties.getProperty("ale.port", "8080")));
		logger.info("ALE service at http://127.0.0.1:" + properties.getProperty("ale.port", "8080") + "/api/services/ALEService");
	}

	/**
	 * By &lt;Name&gt;, the settings of each prefix&lt;Name&gt;.plugin entry: its prefix&lt;Name&gt;.&lt;Setting&gt;
	 * values by &lt;Setting&gt;, "plugin" among them.
	 */
	private Map<String, Map<String, String>> plugins(String prefix) {
		Map<String, Map<String, String>> plugins = new HashMap<String, Map<String, String>>();
		for (String key : properties.stringPropertyNames()) {
			if (!key.startsWith(prefix) || !key.endsWith(".plugin"))
				continue;
			String name = key.substring(prefix.length(), key.length() - ".plugin".length());
			Map<String, String> settings = new HashMap<String, String>();
			for (String k : properties.stringPropertyNames())
				if (k.startsWith(prefix + name + "."))
					settings.put(k.substring((prefix + name + ".").length()), properties.getProperty(k));
			plugins.put(name, settings);
		}
		return plugins;
	}

	/** Stops serving and stops the readers. */
	public void stop() {
		try {
			server.stop();
		} catch (Exception e) {
			logger.error("Error stopping the ALE service.", e);
		}
		for (Device device : readers.values())
			device.stop();
		Device.Factory.removeTagListener(printer);
	}
}
