// Stand-in for the game client: keeps config values in memory and hands out config interfaces that read them.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	/**
	 * Each method of the returned config answers the value set for its group and key, else its own default.
	 */
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				return method.invoke(this, args);
			}
			Object value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			if (value != null)
			{
				// Returned as set; RuneLite keeps values as strings and parses them to the
				// method's return type.
				return value;
			}
			return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
				.unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
		}));
	}
}
