/*
 * A plain sprite for stage items and scenery with a depth, optional rotation and several payloads:
 * ObjectData, extra data and an index, plus the ItemData and RequiredItem that isAccessible
 * compares to decide whether a held item unlocks it. setData, setRequiredItem and setItemData
 * return the sprite for chaining; setExtraData and setIndex return nothing.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.ItemData;
import com.solvetro.doors.vo.ObjectData;
import com.solvetro.doors.vo.RequiredItem;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StageSprite extends Sprite {

    private ObjectData data;

    private ObjectData extraData;
    private int index;

    /**
     * Holds the key an item must carry for isAccessible to return true.
     */
    private RequiredItem requiredItem;
    private ItemData itemData;

    /**
     * Sizes itself from the texture region, scaled through StagePosition.
     */
    public StageSprite(float pX, float pY, TextureRegion pTextureRegion, int zIndex) {
        super(pX, pY, pTextureRegion);

        setZIndex(zIndex);
        setSize(StagePosition.applyH(pTextureRegion.getWidth()), StagePosition.applyV(pTextureRegion.getHeight()));
    }

    public StageSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex) {
        super(pX, pY, pWidth, pHeight, pTextureRegion);
        setZIndex(zIndex);
    }

    public StageSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex, float rotate) {
        super(pX, pY, pWidth, pHeight, pTextureRegion);
        setZIndex(zIndex);
        setRotation(rotate);
    }

    public ObjectData getData() {
        return data;
    }

    public StageSprite setData(ObjectData data) {
        this.data = data;
        return this;
    }

    /**
     * Fades alpha from 1 to 0 over one second with alpha blending on; the modifier is dropped when
     * it finishes, and the sprite stays attached.
     */
    public void hide() {
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier iem = new AlphaModifier(1, 1, 0);
        iem.setRemoveWhenFinished(true);
        registerEntityModifier(iem);
    }

    public RequiredItem getRequiredItem() {
        return requiredItem;
    }

    public StageSprite setRequiredItem(RequiredItem requiredItem) {
        this.requiredItem = requiredItem;
        return this;
    }

    public ItemData getItemData() {
        return itemData;
    }

    public StageSprite setItemData(ItemData itemData) {
        this.itemData = itemData;
        return this;
    }

    /**
     * True when the item's key equals the required key; a RequiredItem must have been set first,
     * and itemData must not be null.
     */
    public boolean isAccessible(ItemData itemData) {
        return getRequiredItem().getRequiredKey() == itemData.key;
    }

    public ObjectData getExtraData() {
        return extraData;
    }

    public void setExtraData(ObjectData extraData) {
        this.extraData = extraData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
