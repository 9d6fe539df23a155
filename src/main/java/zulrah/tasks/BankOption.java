package zulrah.tasks;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;

/**
 * Where a bank trip goes, how to get there from the fight, and the map regions it covers.
 */
public enum BankOption
{
	FEROX_ENCLAVE(List.of(12344, 12600), () ->
	{
		Item ring = Equipment.getFirst(PanicItem.RING_OF_DUELING.getItems());
		return ring != null && ring.interact("Ferox Enclave");
	});

	private final List<Integer> regionIds;
	private final BooleanSupplier travelAction;

	BankOption(List<Integer> regionIds, BooleanSupplier travelAction)
	{
		this.regionIds = regionIds;
		this.travelAction = travelAction;
	}

	public List<Integer> getRegionIds()
	{
		return regionIds;
	}

	public BooleanSupplier getTravelAction()
	{
		return travelAction;
	}
}
