// Stand-in for the ALE server's plug-in API: the name a plug-in is configured under.
package com.ixtedor.ale.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A device's plug-in name in aleserver.properties, or a notifier's URI scheme.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginName {
	String value();
}
