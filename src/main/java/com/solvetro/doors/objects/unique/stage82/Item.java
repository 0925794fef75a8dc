/*
 * Moves a stage item between a left and a right resting spot: it snaps onto a boat position,
 * slides across in one second and lands at the other side's spot, while isOnRight tracks the side.
 * Separate half-second rises and drops to fixed heights play a sound and raise
 * Constants.isNeedRefresh when they finish. Layout fields hold unscaled values that StagePosition
 * scales at each use.
 */
package com.solvetro.doors.objects.unique.stage82;

import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.Constants;
import com.solvetro.doors.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Item extends StageSprite {
	private boolean isOnRight = false;
	/**
	 * leftXitem and rightXitem are the resting X on each side; leftBorder and rightBorder bound
	 * the crossing, which is held at boatY.
	 */
	private float leftXitem = 5;
	private float rightXitem = 385;
	private int leftBorder = 120;
	private int rightBorder = 268;
	private int boatY = 257;
	
	private float yItem = 0;
	/**
	 * Targets for moveUp and moveDown; downY matches boatY.
	 */
	private float upY = 163;
	private float downY = 257;

	public Item(float pX, float pY, TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pTextureRegion, zIndex);
		// Keeps the starting height, already in screen units; every crossing puts the item back
		// at this Y.
		yItem = pY;
	}
	
	public void moveUp() {
		// Rises to scaled upY in half a second. On arrival GRRRR plays, and isNeedRefresh makes
		// GameScene rebuild the current level.
		registerEntityModifier(new MoveYModifier(0.5f, this.getY(), StagePosition.applyV(upY), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				SoundsEnum.GRRRR.play();
				Constants.isNeedRefresh = true;
			}
		}));
	}
	
	public void moveDown() {
		// Same as moveUp, but towards scaled downY.
		registerEntityModifier(new MoveYModifier(0.5f, this.getY(), StagePosition.applyV(downY), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				SoundsEnum.GRRRR.play();
				Constants.isNeedRefresh = true;
			}
		}));
	}
	
	public void moveX() {
		if (isOnRight)
		{
			// Example with isOnRight true: the item snaps to scaled (268, 257), slides to scaled X
			// 120, then lands at scaled X 5 and its starting Y.
			this.setPosition(StagePosition.applyH(rightBorder), StagePosition.applyV(boatY));
			registerEntityModifier(new MoveXModifier(1, this.getX(), StagePosition.applyH(leftBorder), new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// Flipped when the slide starts, so isOnRight already names the destination
					// side while the item is still crossing.
					isOnRight = !isOnRight;
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// pItem is this item, so the landing replaces the boat position.
					pItem.setPosition(StagePosition.applyH(leftXitem), yItem);
				}
			}));
		}
		else
		{
			this.setPosition(StagePosition.applyH(leftBorder), StagePosition.applyV(boatY));
			registerEntityModifier(new MoveXModifier(1, this.getX(), StagePosition.applyH(rightBorder), new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					isOnRight = !isOnRight;
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					pItem.setPosition(StagePosition.applyH(rightXitem), yItem);
				}
			}));
		}
	}
	
	public boolean isOnRight(){
		return isOnRight;
	}
	
	public void reverseIsOnRight(){
		// Flips the side without moving anything, unlike moveX.
		isOnRight = !isOnRight;
	}
	
	/**
	 * Returns the unscaled slot for the side isOnRight names, while getNextY returns the already
	 * scaled starting Y.
	 */
	public float getNextX(){
		return isOnRight ? rightXitem : leftXitem;
	}
	
	public float getNextY(){
		return yItem;
	}
	
}
