// Stand-in for the ALE server's plug-in API: a plug-in refused its settings.
package com.ixtedor.ale.plugin;

public class PluginInitException extends Exception {

	public PluginInitException(String message) {
		super(message);
	}
}
