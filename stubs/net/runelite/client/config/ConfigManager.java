// Stand-in for the game client: keeps settings by group and key and hands out settings interfaces that read them.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	/**
	 * This posts no ConfigChanged event; the client's ConfigManager posts one on the event bus
	 * when a value changes.
	 */
	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	// A setting that was set is converted to the method's return type; otherwise the interface's default answers.
	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			Object value = item == null ? null : values.get(group + "." + item.keyName());
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			return convert(value, method.getReturnType());
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(Object value, Class<?> type) throws ReflectiveOperationException
	{
		String text = value.toString();
		if (type.isInstance(value))
		{
			return value;
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(text);
		}
		if (type == int.class)
		{
			return Integer.parseInt(text);
		}
		if (type.isEnum())
		{
			return Enum.valueOf((Class<Enum>) type, text);
		}
		return type.getConstructor(String.class).newInstance(text);
	}
}
