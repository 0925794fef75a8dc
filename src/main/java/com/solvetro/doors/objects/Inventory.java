/*
 * Runs the bottom inventory bar of a stage: its background, a level label, back-to-menu and
 * refresh buttons, and a row of collected item sprites in equal slots. refineInventory attaches
 * the bar and resets the list, and addItem puts each new item in the next slot. processItemClick
 * toggles one highlighted selection, which getSelectedItemKey and removeSelectedItem read through
 * the highlight's user data. Draw order comes from z-indices, and the scene is re-sorted after
 * changes.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.enums.FontsEnum;
import com.solvetro.doors.vo.enums.SoundsEnum;
import com.solvetro.doors.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public class Inventory {
    private static final String TAG = Inventory.class.getSimpleName();

    /**
     * Slot i starts at PLACE_X + i * (PLACE_WIDTH + PLACE_GAP), is PLACE_WIDTH by PLACE_HEIGHT,
     * and sits PLACE_Y below the bar's top.
     */
    private final float PLACE_X = StagePosition.applyH(16);
    private final float PLACE_Y = StagePosition.applyV(19);
    private final float PLACE_GAP = StagePosition.applyH(16);
    private final float PLACE_WIDTH = StagePosition.applyH(68);
    private final float PLACE_HEIGHT = StagePosition.applyV(79);
    private final int START_ITEM_DEPTH = 20010;

    private Scene mainScene;
    private StageSprite inventory;
    private ArrayList<StageSprite> items;

    /**
     * Null when nothing is selected; its user data holds the selected item sprite.
     */
    private Rectangle selectRect = null;
    private Text currentFloor = null;

    private StageSprite refresh = null;
    private StageSprite toMenu = null;

    public Inventory(Scene mainScene) {
        this.mainScene = mainScene;
        this.items = new ArrayList<StageSprite>();

        inventory = new StageSprite(0, StagePosition.applyV(607), Constants.CAMERA_WIDTH, StagePosition.applyV(TexturesEnum.INVENTORY.getTextureHeight()), TexturesEnum.INVENTORY.getTextureRegion(), 10001);

        refresh = new StageSprite(StagePosition.applyH(365), StagePosition.applyV(650), StagePosition.applyH(50), StagePosition.applyV(55), TexturesEnum.REFRESH.getTextureRegion(), 10002);
        toMenu = new StageSprite(StagePosition.applyH(370) + StagePosition.applyH(55), StagePosition.applyV(647), StagePosition.applyH(50), StagePosition.applyV(55), TexturesEnum.BACK_TO_MENU.getTextureRegion(), 10003);
    }

    public void addItem(StageSprite item) {
        // An item already in the bar is ignored and keeps its slot.
        if (!items.contains(item)) {
            synchronized (items) {
                items.add(item);

                // Width and height are clamped separately to the slot size.
                if (item.getHeight() > PLACE_HEIGHT)
                    item.setHeight(PLACE_HEIGHT);

                if (item.getWidth() > PLACE_WIDTH)
                    item.setWidth(PLACE_WIDTH);

                // Centres the item in slot size-1; if scaling left the numbers unchanged, the
                // third item's slot starts at 16 + 2 * 84 = 184, and a 40-wide item sits at 184 +
                // 34 - 20 = 198.
                item.setPosition(PLACE_X + (items.size() - 1) * (PLACE_WIDTH + PLACE_GAP) + PLACE_WIDTH / 2 - item.getWidth() / 2, inventory.getY() + PLACE_Y + PLACE_HEIGHT / 2 - item.getHeight() / 2);
                // Depths from 20011 up keep items above the highlight at 10002; the user data must
                // be an ItemData or the cast fails.
                item.setZIndex(START_ITEM_DEPTH + items.size());
                ((ItemData) item.getUserData()).isInventoryItem = true;
            }
            SoundsEnum.ITEM_CLICK.play();
            // Re-sorting makes the new z-index take effect in drawing order.
            mainScene.sortChildren();
        }
    }

    public void removeSelectedItem() {
        if (selectRect != null) {
            // The highlight's user data is the selected sprite, so both the sprite and the
            // rectangle come off the scene.
            items.remove(selectRect.getUserData());

            mainScene.detachChild((Sprite) selectRect.getUserData());
            mainScene.detachChild(selectRect);

            selectRect = null;

            // The items after it move up a slot, so each one stays in the slot that its index
            // highlights and the next item added goes into the first free slot.
            for (int i = 0; i < items.size(); i++) {
                StageSprite item = items.get(i);
                // Only X is recomputed; Y and z-index stay as addItem set them.
                item.setPosition(PLACE_X + i * (PLACE_WIDTH + PLACE_GAP) + PLACE_WIDTH / 2 - item.getWidth() / 2, item.getY());
            }
        }
    }

    public void refineInventory() {
        mainScene.attachChild(inventory);
        items.clear();

        // CURRENT_LEVEL is shown one higher, so level 0 reads as Door 1.
        String currentDoor = "  " + "Door" + " " + (Constants.CURRENT_LEVEL + 1);

        currentFloor = new Text(StagePosition.applyH(365), inventory.getY() + StagePosition.applyV(15), FontsEnum.AC, currentDoor);
        currentFloor.setZIndex(20030);

        mainScene.attachChild(currentFloor);
        mainScene.attachChild(toMenu);
        mainScene.attachChild(refresh);
        // Only the two buttons are registered as touch areas here.
        mainScene.registerTouchArea(refresh);
        mainScene.registerTouchArea(toMenu);
        mainScene.sortChildren();
    }

    public int getSelectedItemKey() {
        // Returns -1 when nothing is selected, otherwise the key from the selected item's
        // ItemData.
        return (selectRect != null && selectRect.getUserData() != null) ? ((ItemData) ((Sprite) selectRect.getUserData()).getUserData()).key : -1;
    }

    public void processItemClick(Scene.ITouchArea pTouchArea) {

        if (pTouchArea instanceof BaseSprite) {
            BaseSprite sprite = (BaseSprite) pTouchArea;

            int iIndex = items.indexOf(sprite);
            
            // -1 means the sprite is not an inventory item, so it is checked against the two
            // buttons instead.
            if (iIndex > -1) {
                // Touching the selected item again removes the highlight and deselects it.
                if (((ItemData) sprite.getUserData()).isSelected) {
                    if (selectRect != null) {
                        mainScene.detachChild(selectRect);
                        selectRect = null;
                    }
                    ((ItemData) sprite.getUserData()).isSelected = false;
                } else {
                    // drop the previous selection before selecting another item
                    if (selectRect != null) {
                        ((ItemData) ((Sprite) selectRect.getUserData()).getUserData()).isSelected = false;
                        mainScene.detachChild(selectRect);
                    }

                    // The highlight covers the whole slot at the item's index, not just the
                    // sprite.
                    selectRect = new Rectangle(PLACE_X + (PLACE_WIDTH + PLACE_GAP) * iIndex, inventory.getY() + PLACE_Y, PLACE_WIDTH, PLACE_HEIGHT);

                    selectRect.setZIndex(10002);
                    selectRect.setColor(0.9f, 0.4f, 0.0f);
                    selectRect.setUserData(sprite);
                    ((ItemData) sprite.getUserData()).isSelected = true;

                    mainScene.attachChild(selectRect);
                    SoundsEnum.CLICK_2.play();
                }
                mainScene.sortChildren();
            } else {
                if (toMenu.equals(sprite)) {
                    Constants.sceneManager.setMainMenuScreen();
                }

                if (refresh.equals(sprite)) {
                    // Only raises the flag; this method does no refresh work itself.
                    Constants.isNeedRefresh = true;
                }
            }
        }
    }
}
