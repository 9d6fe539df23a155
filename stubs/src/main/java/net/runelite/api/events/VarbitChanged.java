// Stand-in for the RuneLite client's VarbitChanged event.
package net.runelite.api.events;

public class VarbitChanged
{
	private final int varpId;

	public VarbitChanged(int varpId)
	{
		this.varpId = varpId;
	}

	public int getVarpId()
	{
		return varpId;
	}
}
