// Stand-in for the ALE server's plug-in API: a configurable field of a plug-in.
package com.ixtedor.ale.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PluginSetting {

	enum Type { STRING, NUMBER, BOOLEAN, PICKLIST, PASSWORD }

	String name();

	String defaultValue() default "";

	int index() default 0;

	Type type() default Type.STRING;

	String[] picklistVals() default {};
}
