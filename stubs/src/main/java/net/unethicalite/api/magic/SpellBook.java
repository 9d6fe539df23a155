// Stand-in for the Unethicalite helper SpellBook: the spells of each spellbook that the plugin casts.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Lunar implements Spell
	{
		CURE_ME("Cure Me");

		private final String name;

		Lunar(String name)
		{
			this.name = name;
		}

		@Override
		public void cast()
		{
			Static.getClient().log(name + ": Cast");
		}
	}
}
