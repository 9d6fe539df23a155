// Stand-in for the RuneLite client's ConfigStorageBox: a named store of saved entries with one selected.
package net.runelite.client.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStorageBox<T>
{
	private final Map<String, T> entries = new LinkedHashMap<>();
	private String selected = "";

	public ConfigStorageBox()
	{
	}

	public ConfigStorageBox(String name, T value)
	{
		entries.put(name, value);
		selected = name;
	}

	public String getSelected()
	{
		return selected;
	}

	public T selected(Class<T> type)
	{
		T value = entries.get(selected);
		return value == null ? null : type.cast(value);
	}
}
