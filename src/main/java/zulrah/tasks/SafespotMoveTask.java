package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to safespot", priority = 15)
public class SafespotMoveTask extends ZulrahFightTask {


    @Inject
    protected SafespotMoveTask(TaskContext tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }


    @Override
    public boolean execute() {
        Player player = Players.getLocal();

        if (player == null) {
            return false;
        }


        WorldPoint safeSpot = getSafeTile();
        if (safeSpot == null) {
            return false;
        }

        if (context.getCurrentPhase().getValue() == ZulrahPhase.JAD_PHASE_W && context.getProjectileCount() >= 10) {
            safeSpot = context.getCurrentPhase().getChildren().get(0).getValue().getStandLocation(context.getAnchorPoint());
        }


        if (player.getWorldLocation().equals(safeSpot) || isHazardNear(safeSpot)) {
            return false;
        }

        //Move to safespot
        int distance = safeSpot.distanceTo2D(player.getWorldLocation());
        if (distance <= 4 && context.canHoldPosition()) {
            return false;
        }

        ScenePoint point = ScenePoint.fromWorld(safeSpot);
        Movement.setDestination(point.getX(), point.getY());
        sleep(2);
        return distance > 2;

    }

    private boolean isHazardNear(WorldPoint safeSpot) {
        for (TileObject tileObject : TileObjects.getAll()) {
            // object 11700 covering the tile makes it unusable
            if (tileObject.getId() == 11700 && ((GameObject) tileObject).getWorldArea().contains2D(safeSpot)) {
                return true;
            }
        }

        return false;
    }
}
