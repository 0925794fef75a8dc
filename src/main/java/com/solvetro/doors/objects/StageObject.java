/*
 * A tiled sprite for stage scenery that shows a chosen frame at a chosen depth and carries two
 * ObjectData payloads and two indexes for scene code to read back. Its setters return the object
 * itself, so calls can be chained after construction, and hide fades it out.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.ObjectData;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StageObject extends TiledSprite {
    private ObjectData data;

    private ObjectData extraData;
    private int extraIndex;
    private int index;

    /**
     * Takes the region's tile size, scaled through StagePosition; the other constructors use the
     * size they are given.
     */
    public StageObject(float pX, float pY, TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
        super(pX, pY, pTiledTextureRegion);
        setCurrentTileIndex(frame);
        setZIndex(zIndex);
        setSize(StagePosition.applyH(getWidth()), StagePosition.applyV(getHeight()));
    }

    public StageObject(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
        setCurrentTileIndex(frame);
        setZIndex(zIndex);
    }

    /**
     * Same as the sized constructor, then rotated by rotate degrees.
     */
    public StageObject(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion, int frame, int zIndex, float rotate) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
        setCurrentTileIndex(frame);
        setZIndex(zIndex);
        setRotation(rotate);
    }

    public ObjectData getData() {
        return data;
    }

    public StageObject setData(ObjectData data) {
        this.data = data;
        return this;
    }

    /**
     * Turns on alpha blending so the fade shows, then lowers alpha from 1 to 0 over one second.
     * The modifier removes itself when done, but the sprite stays attached and only becomes
     * transparent.
     */
    public void hide() {
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        IEntityModifier iem = new AlphaModifier(1, 1, 0);
        iem.setRemoveWhenFinished(true);
        registerEntityModifier(iem);
    }

    public int getIndex() {
        return index;
    }

    public StageObject setIndex(int index) {
        this.index = index;
        return this;
    }

    public ObjectData getExtraData() {
        return extraData;
    }

    public StageObject setExtraData(ObjectData extraData) {
        this.extraData = extraData;
        return this;
    }

    public int getExtraIndex() {
        return extraIndex;
    }

    public StageObject setExtraIndex(int extraIndex) {
        this.extraIndex = extraIndex;
        return this;
    }
}
