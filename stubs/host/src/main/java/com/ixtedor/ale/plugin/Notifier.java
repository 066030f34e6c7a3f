// Stand-in for the ALE server's plug-in API: the base class of notifiers, which deliver ECReports
// to one subscriber URI.
package com.ixtedor.ale.plugin;

import com.ixtedor.ale.ec.ECReports;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Notifier {

	public abstract void init(String uri) throws Exception;

	public abstract void notifySubscriber(ECReports reports) throws Exception;

	/** The subscriber URI that this notifier's PluginSetting fields describe. */
	public abstract String getURIfromFields() throws Exception;

	/** Writes the reports' ECReports XML and closes the stream; a null stream gets nothing. */
	public void writeToOutputStream(ECReports reports, OutputStream os) throws IOException {
		if (os == null)
			return;
		try (OutputStream out = os) {
			reports.toXmlBeanType().save(out);
		}
	}

	public static class Factory {
		private static final Map<String, Class<? extends Notifier>> plugins = new ConcurrentHashMap<String, Class<? extends Notifier>>();

		/** Registers a notifier under its PluginName, the URI scheme it serves. */
		public static void setPlugin(Class<? extends Notifier> c) {
			plugins.put(c.getAnnotation(PluginName.class).value(), c);
		}

		/** The plug-in whose name the URI starts with, followed by ':'; null when none serves it. */
		public static Class<? extends Notifier> getPlugin(String uri) {
			String best = null;
			for (String scheme : plugins.keySet())
				if (uri.startsWith(scheme + ":") && (best == null || scheme.length() > best.length()))
					best = scheme;
			return best == null ? null : plugins.get(best);
		}

		/** A new notifier of the URI's plug-in, initialised with the URI; null when none serves it. */
		public static Notifier newInstance(String uri) throws Exception {
			Class<? extends Notifier> c = getPlugin(uri);
			if (c == null)
				return null;
			Notifier n = c.getDeclaredConstructor().newInstance();
			n.init(uri);
			return n;
		}

		/**
		 * A new notifier of the named plug-in whose PluginSetting fields hold the settings, else
		 * their defaultValue. Null when no such plug-in is registered.
		 */
		public static Notifier newInstance(String plugin, Map<String, String> settings) throws ReflectiveOperationException {
			Class<? extends Notifier> c = plugins.get(plugin);
			if (c == null)
				return null;
			Notifier n = c.getDeclaredConstructor().newInstance();
			for (Field f : Device.Factory.settingFields(c).values()) {
				PluginSetting ps = f.getAnnotation(PluginSetting.class);
				String value = settings.getOrDefault(ps.name(), ps.defaultValue());
				f.setAccessible(true);
				if (ps.type() == PluginSetting.Type.NUMBER)
					f.setInt(n, Integer.parseInt(value));
				else if (ps.type() == PluginSetting.Type.BOOLEAN)
					f.setBoolean(n, Boolean.parseBoolean(value));
				else
					f.set(n, value);
			}
			return n;
		}
	}
}
