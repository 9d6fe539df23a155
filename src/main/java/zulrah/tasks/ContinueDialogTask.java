/*
 * Clicks through any dialog that can continue, at priority 100; it never blocks, so lower tasks
 * still run that tick.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Continuing dialog", priority = 100)
public class ContinueDialogTask extends Task
{
	@Override
	public boolean run()
	{
		if (!Dialog.canContinue())
		{
			return false;
		}

		Dialog.continueSpace();
		return true;
	}
}
