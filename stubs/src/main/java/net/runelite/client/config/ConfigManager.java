// Stand-in for the RuneLite client's ConfigManager: stores settings and serves settings interfaces as proxies.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager
{
	private final Map<String, Object> values = new ConcurrentHashMap<>();

	public <T extends Config> T getConfig(Class<T> type)
	{
		ConfigGroup group = type.getAnnotation(ConfigGroup.class);
		if (group == null)
		{
			throw new IllegalArgumentException(type.getName() + " has no @ConfigGroup");
		}

		String groupName = group.value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				switch (method.getName())
				{
					case "toString":
						return "Config proxy for " + type.getName();
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						throw new UnsupportedOperationException(method.getName());
				}
			}

			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item != null)
			{
				Object value = values.get(key(groupName, item.keyName()));
				if (value != null)
				{
					return convert(value, method.getReturnType());
				}
			}

			if (method.isDefault())
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}

			return zero(method.getReturnType());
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

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(Object value, Class<?> type)
	{
		if (!(value instanceof String))
		{
			return value;
		}

		String text = (String) value;
		if (type.isEnum())
		{
			return Enum.valueOf((Class) type, text);
		}
		if (type == int.class || type == Integer.class)
		{
			return Integer.parseInt(text.trim());
		}
		if (type == boolean.class || type == Boolean.class)
		{
			return Boolean.parseBoolean(text.trim());
		}
		return value;
	}

	private static Object zero(Class<?> type)
	{
		if (type == boolean.class)
		{
			return false;
		}
		if (type == int.class)
		{
			return 0;
		}
		if (type == long.class)
		{
			return 0L;
		}
		if (type == double.class)
		{
			return 0.0;
		}
		return null;
	}
}
