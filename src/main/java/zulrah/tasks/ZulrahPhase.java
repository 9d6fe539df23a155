/*
 * Each phase pairs a Form with two Spots, and callers pass the arena anchor to get world points
 * back by adding a spot's dx and dy. The Form gives the NPC id that marks it and, through
 * getAttackStyle, the AttackStyle whose protection prayer applies. tracksProjectiles is true only
 * for the two Jad phases.
 */
package zulrah.tasks;

import net.runelite.api.coords.WorldPoint;

/**
 * One phase of a rotation, named FORM_WHERE-IT-SURFACES_WHERE-TO-STAND. Both places are offsets
 * from the arena anchor that TaskContext tracks.
 */
public enum ZulrahPhase
{
	/**
	 * Green maps to RANGED, so this phase calls for PROTECT_FROM_MISSILES, as FightTest checks.
	 */
	INITIAL(Form.GREEN, Spot.CENTER, Spot.NE),
	GREEN_EAST_NE(Form.GREEN, Spot.EAST, Spot.NE),
	GREEN_EAST_E(Form.GREEN, Spot.EAST, Spot.E),
	GREEN_EAST_CE(Form.GREEN, Spot.EAST, Spot.CE),
	GREEN_CENTER_W(Form.GREEN, Spot.CENTER, Spot.W),
	GREEN_CENTER_E(Form.GREEN, Spot.CENTER, Spot.E),
	GREEN_SOUTH_W(Form.GREEN, Spot.SOUTH, Spot.W),
	GREEN_SOUTH_E(Form.GREEN, Spot.SOUTH, Spot.E),
	GREEN_WEST_W(Form.GREEN, Spot.WEST, Spot.W),
	MAGMA_CENTER_NW(Form.MAGMA, Spot.CENTER, Spot.NW),
	MAGMA_CENTER_NE(Form.MAGMA, Spot.CENTER, Spot.NE),
	MAGMA_CENTER_W(Form.MAGMA, Spot.CENTER, Spot.W),
	MAGMA_CENTER_E(Form.MAGMA, Spot.CENTER, Spot.E),
	TANZ_EAST_NE(Form.TANZANITE, Spot.EAST, Spot.NE),
	TANZ_EAST_E(Form.TANZANITE, Spot.EAST, Spot.E),
	TANZ_WEST_W(Form.TANZANITE, Spot.WEST, Spot.W),
	TANZ_CENTER_E(Form.TANZANITE, Spot.CENTER, Spot.E),
	TANZ_CENTER_NE(Form.TANZANITE, Spot.CENTER, Spot.NE),
	TANZ_SOUTH_C(Form.TANZANITE, Spot.SOUTH, Spot.C),
	TANZ_SOUTH_CW(Form.TANZANITE, Spot.SOUTH, Spot.CW),
	// the Jad phases alternate their attacks, so the protection follows the projectiles
	JAD_PHASE_E(Form.TANZANITE, Spot.EAST, Spot.E),
	JAD_PHASE_W(Form.GREEN, Spot.WEST, Spot.W);

	private final Form form;
	private final Spot zulrahSpot;
	private final Spot standSpot;

	ZulrahPhase(Form form, Spot zulrahSpot, Spot standSpot)
	{
		this.form = form;
		this.zulrahSpot = zulrahSpot;
		this.standSpot = standSpot;
	}

	public Form getForm()
	{
		return form;
	}

	public WorldPoint getZulrahLocation(WorldPoint anchor)
	{
		return zulrahSpot.from(anchor);
	}

	public WorldPoint getStandLocation(WorldPoint anchor)
	{
		return standSpot.from(anchor);
	}

	public AttackStyle getAttackStyle()
	{
		return form.attackStyle;
	}

	/**
	 * Only these two phases return true; every other phase uses its Form's fixed style.
	 */
	public boolean tracksProjectiles()
	{
		return this == JAD_PHASE_E || this == JAD_PHASE_W;
	}

	public enum Form
	{
		GREEN(2042, AttackStyle.RANGED),
		MAGMA(2043, AttackStyle.MELEE),
		TANZANITE(2044, AttackStyle.MAGIC);

		private final int npcId;
		private final AttackStyle attackStyle;

		Form(int npcId, AttackStyle attackStyle)
		{
			this.npcId = npcId;
			this.attackStyle = attackStyle;
		}

		public int getNpcId()
		{
			return npcId;
		}
	}

	// Offsets from the anchor: where Zulrah surfaces (its south-west tile) and where the player stands.
	private enum Spot
	{
		/**
		 * WorldPoint.dx and dy add to x and y, so positive dx is east and positive dy is north, in
		 * tiles.
		 */
		CENTER(-2, 3),
		SOUTH(-2, -8),
		EAST(8, -2),
		WEST(-12, -2),
		NE(4, 1),
		NW(-4, 1),
		E(5, -3),
		W(-5, -3),
		C(0, -5),
		CE(2, -5),
		CW(-2, -5);

		private final int dx;
		private final int dy;

		Spot(int dx, int dy)
		{
			this.dx = dx;
			this.dy = dy;
		}

		WorldPoint from(WorldPoint anchor)
		{
			// With an anchor at (100, 200), NE (4, 1) gives the stand tile (104, 201) and CENTER
			// (-2, 3) gives Zulrah's tile (98, 203).
			return anchor.dx(dx).dy(dy);
		}
	}
}
