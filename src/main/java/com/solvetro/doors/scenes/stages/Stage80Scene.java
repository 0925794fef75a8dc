/*
 * Runs a puzzle on a graph of seven touchable nodes and twelve tiled edges, where every edge must
 * be drawn by moving between nodes. The constructor loads textures, attaches the common stage
 * pieces, nodes and edges, and turns six edges by 90 degrees about their centres. On each press, a
 * node touch either picks the starting node or follows an undrawn edge that joins it to the
 * current node. Following an edge sets that edge to tile 1 and makes the touched node current.
 * Once no edge shows tile 0, the doors open, nodes and edges are hidden and levelComplete is set;
 * the arrow then starts the fade-in.
 */
package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.objects.Door;
import com.solvetro.doors.objects.FadeInScene;
import com.solvetro.doors.objects.FadeOutScene;
import com.solvetro.doors.objects.StageObject;
import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.scenes.GameScene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage80Scene implements Scene.IOnAreaTouchListener, GameScenes {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String TAG = Stage80Scene.class.getSimpleName();

    // ===========================================================
    // Fields
    // ===========================================================
    private GameScene mainScene = null;
    private boolean levelComplete;
    private StageSprite stairs;
    private StageSprite arrow;
    private Door door;
    private Door door2;
    private ArrayList<StageSprite> nodes;
    private ArrayList<StageObject> edges;
    /**
     * Node the drawn route currently ends at; it is -1 until the first node touch and is never set
     * back to -1 in this class.
     */
    private int currentNode = -1;
    /**
     * Adjacency table: indexes[a][b] is the edge index joining nodes a and b, or -1 when there is
     * none. It is symmetric, with -1 on the diagonal. Node 0 touches edges 0, 1 and 2, and node 5
     * touches 6, 7, 8, 10 and 11. These are the only nodes with an odd number of edges (3 and 5),
     * so a route covering all twelve edges must start at one of them and end at the other.
     */
    private int[][] indexes = { { -1, 0, 1, 2, -1, -1, -1 },
            { 0, -1, 3, -1, 5, 6, -1 }, { 1, 3, -1, 4, -1, 7, -1 },
            { 2, -1, 4, -1, -1, 8, 9 }, { -1, 5, -1, -1, -1, 10, -1 },
            { -1, 6, 7, 8, 10, -1, 11 }, { -1, -1, -1, 9, -1, 11, -1 } };

    // ===========================================================
    // Constructors
    // ===========================================================
    public Stage80Scene(final GameScene mainScene) {
        this.mainScene = mainScene;
        TexturesEnum.clearLastTextures();
        TexturesEnum.initStage80();

        levelComplete = false;

        stairs = new StageSprite(StagePosition.applyH(118),
                StagePosition.applyV(170),
                TexturesEnum.STAIRS.getTextureRegion().deepCopy(), 0);

        arrow = new StageSprite(StagePosition.applyH(118)
                + StagePosition.applyH(TexturesEnum.STAGE_DOORS
                        .getTextureWidth())
                - StagePosition.applyH(TexturesEnum.MOVE_ARROW
                        .getTextureWidth() / 2), StagePosition.applyV(230),
                TexturesEnum.MOVE_ARROW.getTextureRegion(), 1);

        door = new Door(StagePosition.applyH(118), StagePosition.applyV(170),
                TexturesEnum.STAGE_DOORS.getTiledTextureRegion().deepCopy(), 2,
                0, Door.LEFT_DOOR);
        door2 = new Door(StagePosition.applyH(118) + door.getWidth(),
                StagePosition.applyV(170), TexturesEnum.STAGE_DOORS
                        .getTiledTextureRegion().deepCopy(), 3, 1, Door.RIGHT_DOOR);

        StageSprite back = new StageSprite(0, 0, Constants.CAMERA_WIDTH,
                Constants.CAMERA_HEIGHT, TexturesEnum.STAGE_BACK
                        .getTextureRegion(), 4);

        this.mainScene.attachChild(stairs);
        this.mainScene.attachChild(arrow);
        this.mainScene.attachChild(door);
        this.mainScene.attachChild(door2);
        this.mainScene.attachChild(back);

        // List order sets node indexes 0 to 6, used as the rows and columns of indexes: 0 at the
        // top, then 1 to 3 in the middle row and 4 to 6 in the bottom row, left to right.
        nodes = new ArrayList<StageSprite>() {
            {
                add(new StageSprite(StagePosition.applyH(228),
                        StagePosition.applyV(221), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 17));

                add(new StageSprite(StagePosition.applyH(167),
                        StagePosition.applyV(280), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 18));

                add(new StageSprite(StagePosition.applyH(228),
                        StagePosition.applyV(280), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 19));

                add(new StageSprite(StagePosition.applyH(288),
                        StagePosition.applyV(280), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 20));

                add(new StageSprite(StagePosition.applyH(167),
                        StagePosition.applyV(345), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 21));

                add(new StageSprite(StagePosition.applyH(228),
                        StagePosition.applyV(345), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 22));

                add(new StageSprite(StagePosition.applyH(288),
                        StagePosition.applyV(345), TexturesEnum.STAGE_80_NODE
                                .getTextureRegion().deepCopy(), 23));
            }
        };

        // List order sets edge indexes 0 to 11, the values stored in indexes. Each edge has its
        // own deepCopy of its tiled region so its tile can change on its own.
        edges = new ArrayList<StageObject>() {
            {
                add(new StageObject(StagePosition.applyH(180),
                        StagePosition.applyV(233), TexturesEnum.STAGE_80_EDGE2
                                .getTiledTextureRegion().deepCopy(), 0, 5));

                add(new StageObject(StagePosition.applyH(213),
                        StagePosition.applyV(260), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 6));

                add(new StageObject(StagePosition.applyH(241),
                        StagePosition.applyV(233), TexturesEnum.STAGE_80_EDGE2
                                .getTiledTextureRegion().deepCopy(), 0, 7));

                add(new StageObject(StagePosition.applyH(180),
                        StagePosition.applyV(291), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 8));

                add(new StageObject(StagePosition.applyH(241),
                        StagePosition.applyV(291), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 9));

                add(new StageObject(StagePosition.applyH(152),
                        StagePosition.applyV(323), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 10));

                add(new StageObject(StagePosition.applyH(180),
                        StagePosition.applyV(295), TexturesEnum.STAGE_80_EDGE2
                                .getTiledTextureRegion().deepCopy(), 0, 11));

                add(new StageObject(StagePosition.applyH(213),
                        StagePosition.applyV(324), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 12));

                add(new StageObject(StagePosition.applyH(241),
                        StagePosition.applyV(295), TexturesEnum.STAGE_80_EDGE2
                                .getTiledTextureRegion().deepCopy(), 0, 13));

                add(new StageObject(StagePosition.applyH(273),
                        StagePosition.applyV(325), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 14));

                add(new StageObject(StagePosition.applyH(180),
                        StagePosition.applyV(357), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 15));

                add(new StageObject(StagePosition.applyH(241),
                        StagePosition.applyV(357), TexturesEnum.STAGE_80_EDGE1
                                .getTiledTextureRegion().deepCopy(), 0, 16));
            }
        };

        for (StageSprite node : nodes) {
            this.mainScene.attachChild(node);
            this.mainScene.registerTouchArea(node);
        }

        // Edges are attached but never registered as touch areas; only nodes respond to touches.
        for (StageObject edge : edges) {
            this.mainScene.attachChild(edge);
            // The rotation centre is set before the rotations below, so each 90-degree turn pivots
            // on the edge's middle.
            edge.setRotationCenter(edge.getWidth() / 2, edge.getHeight() / 2);
        }

        // Edges 0, 1, 5, 7, 8 and 9 are turned a quarter turn; the other six keep their texture's
        // orientation.
        edges.get(0).setRotation(90);
        edges.get(1).setRotation(90);
        edges.get(5).setRotation(90);
        edges.get(7).setRotation(90);
        edges.get(8).setRotation(90);
        edges.get(9).setRotation(90);

        this.mainScene.registerTouchArea(arrow);
        this.mainScene.setOnAreaTouchListener(this);
        this.mainScene.attachChild(new FadeOutScene());
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            // Inventory clicks are passed on only until the level is complete.
            if (!levelComplete) {
                mainScene.getInventory().processItemClick(pTouchArea);
            }

            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).equals(pTouchArea)) {
                    // The first node touch only picks the start; no edge is drawn.
                    if (currentNode == -1) {
                        currentNode = i;
                        SoundsEnum.CLICK_2.play();
                    } else {
                        // A move is accepted only along an existing edge still at tile 0. For
                        // example, with currentNode 0, touching node 1 reads indexes[1][0] = 0,
                        // draws edge 0 and makes node 1 current. Touching node 6 next reads
                        // indexes[6][1] = -1 and is ignored. Touching the current node again
                        // (diagonal -1) or retracing edge 0 is also ignored.
                        if (indexes[i][currentNode] >= 0
                                && edges.get(indexes[i][currentNode])
                                        .getCurrentTileIndex() == 0) {
                            edges.get(indexes[i][currentNode])
                                    .setCurrentTileIndex(1);
                            currentNode = i;
                            SoundsEnum.CLICK_2.play();
                        }
                    }
                }
            }

            // The win test runs on every press and fails at the first edge still at tile 0.
            boolean isWon = true;

            for (StageObject edge : edges) {
                if (edge.getCurrentTileIndex() == 0) {
                    isWon = false;
                    break;
                }
            }

            // levelComplete makes the door opening and hiding happen only once.
            if (isWon && !levelComplete) {
                door.openDoor();
                door2.openDoor();

                for (StageSprite node : nodes) {
                    node.hide();
                }

                for (StageObject edge : edges) {
                    edge.hide();
                }
                levelComplete = true;
            }

            // Only the left door is checked; both were opened together above.
            if (arrow.equals(pTouchArea) && door.isOpen()) {
                mainScene.attachChild(new FadeInScene());
                // Re-sort so the newly attached fade takes its place in the child order.
                mainScene.sortChildren();
                arrow.setVisible(false);
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
