/*
 * A tiled-sprite door that slides sideways once to reveal what is behind it. Each constructor
 * fixes the slide path from the door's starting position, so the position must be set at
 * construction. openDoor plays that path once over one second, and the listener's flags record the
 * running and finished states that isOpen reports.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.utils.StagePosition;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Door extends TiledSprite {
    /**
     * Multiplied by the door width to set the slide direction: 1 moves the door right by one
     * width, -1 moves it left.
     */
    public static final int RIGHT_DOOR = 1;
    public static final int LEFT_DOOR = -1;

    private boolean doorOpen = false;
    private boolean doorOpenInProcess = false;

    private PathModifier.Path path;

    public Door(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion, int zIndex, int frame, int doorType) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);

        setZIndex(zIndex);
        setCurrentTileIndex(frame);

        // Two-point path from the start to one width aside; for example x=100, width=50 and
        // LEFT_DOOR end at x=50.
        path = new PathModifier.Path(2).to(getX(), getY()).to(getX() + (getWidth() * doorType), getY());
    }


    public Door(float pX, float pY, TiledTextureRegion pTiledTextureRegion, int zIndex, int frame, int doorType) {
        super(pX, pY, pTiledTextureRegion);

        setZIndex(zIndex);
        setCurrentTileIndex(frame);
        // Scaled before the path is built, so the slide distance uses the scaled width.
        setSize(StagePosition.applyH(getWidth()), StagePosition.applyV(getHeight()));

        path = new PathModifier.Path(2).to(getX(), getY()).to(getX() + (getWidth() * doorType), getY());
    }

    public void openDoor() {
        // Ignored once the door is open or while a slide is running; the loop count of 1 plays the
        // path a single time.
        if (!doorOpenInProcess && !doorOpen) {
            LoopEntityModifier slideModifier = new LoopEntityModifier(new PathModifier(1f, path, new IEntityModifier.IEntityModifierListener() {

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    doorOpenInProcess = true;
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    doorOpenInProcess = false;
                    doorOpen = true;
                }
            }), 1);

            registerEntityModifier(slideModifier);
        }
    }

    public boolean isOpen() {
        return doorOpen;
    }
}
