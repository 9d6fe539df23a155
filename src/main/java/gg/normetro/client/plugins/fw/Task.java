package gg.normetro.client.plugins.fw;

/**
 * A step that the plugin tries once a game tick. run() acts when it is due and says whether it did.
 */
public abstract class Task
{
	private int sleepTicks;

	public abstract boolean run();

	/**
	 * Makes this task sit out the next game ticks.
	 */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	boolean wake()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return false;
		}
		return true;
	}
}
