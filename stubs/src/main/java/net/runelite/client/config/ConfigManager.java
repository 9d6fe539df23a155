// Stand-in for the RuneLite client's ConfigManager: stores settings and serves settings interfaces as proxies.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	/**
	 * Values live only in memory and come back as stored objects, unlike RuneLite, which saves
	 * strings and converts them to each method's return type.
	 */
	private final Map<String, Object> values = new HashMap<>();

	public <T extends Config> T getConfig(Class<T> type)
	{
		String groupName = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			Object value = values.get(key(groupName, method.getAnnotation(ConfigItem.class).keyName()));
			return value != null ? value : InvocationHandler.invokeDefault(proxy, method, args);
		};

		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
	}

	public void setConfiguration(String group, String key, Object value)
	{
		if (value == null)
		{
			values.remove(key(group, key));
		}
		else
		{
			values.put(key(group, key), value);
		}
	}

	private static String key(String group, String key)
	{
		return group + "." + key;
	}
}
