// Stand-in for the RuneLite client's Widget: an interface element with its packed id, text and menu actions.
package net.runelite.api.widgets;

import net.runelite.api.Actions;

public class Widget
{
	private final int id;
	private final String name;
	private final String text;
	private final String[] actions;
	private boolean hidden;

	public Widget(int id, String name, String text, String... actions)
	{
		this.id = id;
		this.name = name;
		this.text = text;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getText()
	{
		return text;
	}

	public String[] getActions()
	{
		return actions;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public boolean interact(String... actions)
	{
		return Actions.take(name, this.actions, actions);
	}
}
