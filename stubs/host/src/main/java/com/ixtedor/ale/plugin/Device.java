// Stand-in for the ALE server's plug-in API: the base class of reader drivers.
package com.ixtedor.ale.plugin;

import com.ixtedor.ale.StandardEPCMetaData;
import com.ixtedor.ale.TagEvent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A logical reader. The server creates it through {@link Factory}, calls init(), then start(),
 * and stop() when it shuts down.
 */
public abstract class Device {

	private String name;
	private Map<String, String> settings;
	private boolean enabled;
	private volatile boolean running;

	public abstract void init() throws PluginInitException;

	public abstract void start();

	public abstract void stop();

	/** The logical reader's name. */
	public String getName() {
		return name;
	}

	/**
	 * The value configured under exactly this name, else the defaultValue of this class's
	 * PluginSetting of that name, else null.
	 */
	public String getSetting(String name) {
		String value = settings.get(name);
		if (value != null)
			return value;
		Field f = Factory.settingFields(getClass()).get(name);
		return f == null ? null : f.getAnnotation(PluginSetting.class).defaultValue();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/** Attaches the standard meta data to the event's EPC and hands the event to the server. */
	public void fireTagEvent(TagEvent te) {
		te.getTag().setMetaData(new StandardEPCMetaData(te.getDiscoverTime(), this, te.getAntennaPort()));
		for (Consumer<TagEvent> listener : Factory.listeners)
			listener.accept(te);
	}

	public static class Factory {
		private static final Map<String, Class<? extends Device>> plugins = new ConcurrentHashMap<String, Class<? extends Device>>();
		private static final List<Consumer<TagEvent>> listeners = new CopyOnWriteArrayList<Consumer<TagEvent>>();

		/** Registers a driver under its PluginName. */
		public static void setPlugin(Class<? extends Device> c) {
			plugins.put(c.getAnnotation(PluginName.class).value(), c);
		}

		/** A new device of the named plug-in; null when no such plug-in is registered. */
		public static Device newInstance(String plugin, String name, Map<String, String> settings, boolean enabled)
				throws ReflectiveOperationException {
			Class<? extends Device> c = plugins.get(plugin);
			if (c == null)
				return null;
			Device d = c.getDeclaredConstructor().newInstance();
			d.name = name;
			d.settings = settings;
			d.enabled = enabled;
			return d;
		}

		/** The server's tag listeners: each gets every event any device fires. */
		public static void addTagListener(Consumer<TagEvent> listener) {
			listeners.add(listener);
		}

		public static void removeTagListener(Consumer<TagEvent> listener) {
			listeners.remove(listener);
		}

		/** The PluginSetting fields of a plug-in class and its superclasses, by setting name. */
		public static Map<String, Field> settingFields(Class<?> c) {
			Map<String, Field> map = new HashMap<String, Field>();
			for (; c != null; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (f.isAnnotationPresent(PluginSetting.class))
						map.putIfAbsent(f.getAnnotation(PluginSetting.class).name(), f);
			return map;
		}
	}
}
