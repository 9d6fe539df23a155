// Stand-in for the Unethicalite helper Spell: a spell that can be cast.
package net.unethicalite.api.magic;

public interface Spell
{
	void cast();
}
