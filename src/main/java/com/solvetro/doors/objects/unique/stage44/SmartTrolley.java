/*
 * Drives a stage sprite that shuttles endlessly between two X bounds and can drop down or climb up
 * a vertical track at a middle X. setRange must come first, since every bound starts at 0.
 * moveHorizontal starts a run, and endMove flips direction and starts the next. moveToBottom or
 * moveToUp cancel the run, ride the track for two seconds and hand back to moveHorizontal, with
 * isVerticalMove keeping the two kinds of motion apart.
 */
package com.solvetro.doors.objects.unique.stage44;

import com.solvetro.doors.objects.StageSprite;
import com.solvetro.doors.utils.StagePosition;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class SmartTrolley extends StageSprite {

	private String TAG = SmartTrolley.class.getSimpleName();
	/**
	 * Compared straight with getX and getY, so callers pass them in the sprite's own position
	 * units; middleRange is the X of the vertical track.
	 */
	private float leftRange;
	private float rightRange;
	private float middleRange;
	private float topRange;
	private float bottomRange;
	private final int LEFT = 0;
	private final int RIGHT = 1;
	private final int moveTime = 2;
	/**
	 * Kept through a vertical move, so the trolley carries on the way it was heading.
	 */
	private int direction = LEFT;
	/**
	 * While true, moveHorizontal does nothing and further vertical moves are refused; only the
	 * vertical finish listeners clear it.
	 */
	private boolean isVerticalMove = false;
	
	public SmartTrolley(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
	}

	public void setRange(float leftRange, float rightRange, float middleRange, float topRange, float bottomRange) {
		this.leftRange = leftRange;
		this.rightRange = rightRange;
		this.middleRange = middleRange;
		this.topRange = topRange;
		this.bottomRange = bottomRange;
	}
	
	public boolean isMoveLeft(){
		return direction == LEFT;
	}
	
	public boolean isMoveRight(){
		return direction == RIGHT;
	}
	
	public void moveToBottom() {
		
		// Drops only when at least 10 scaled units above the bottom and already past the middle in
		// its heading: with middle 200 and heading left, X 190 qualifies but X 210 does not.
		if (!isVerticalMove && this.getY() < bottomRange - StagePosition.applyV(10)
				&& (isMoveLeft() && this.getX() < middleRange || 
				isMoveRight() && this.getX() > middleRange))
		{
			// Removes the running horizontal move so it stops changing X, then snaps X onto the
			// track.
			this.clearEntityModifiers();
			this.setPosition(middleRange, this.getY());
			registerEntityModifier(new MoveYModifier(2, topRange, bottomRange, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// Whatever Y the trolley had, the drop starts from topRange.
					setPosition(middleRange, topRange);
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Cleared before moveHorizontal, which returns without moving while the flag
					// is set.
					isVerticalMove = false;
					moveHorizontal();
				}
			}));
			isVerticalMove = true;
		}
	}
	
	public void moveToUp() {
		// Both heading branches test the same window, so direction does not matter here: with
		// middle 200 and 5 scaling to 5, X must lie strictly between 195 and 205.
		if (!isVerticalMove && this.getY() > topRange + StagePosition.applyV(10)
				&& (
						isMoveLeft() && this.getX() < middleRange + StagePosition.applyH(5)
						&& this.getX() > middleRange - StagePosition.applyH(5)
						|| 
						isMoveRight() && this.getX() < middleRange + StagePosition.applyH(5)
						&& this.getX() > middleRange - StagePosition.applyH(5)
					)
			)
		{
			this.clearEntityModifiers();
			this.setPosition(middleRange, this.getY());
			registerEntityModifier(new MoveYModifier(2, bottomRange, topRange, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					setPosition(middleRange, bottomRange);
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					isVerticalMove = false;
					moveHorizontal();
				}
			}));
			isVerticalMove = true;
		}
	}
	
	public void moveHorizontal(){
		
		if (!isVerticalMove)
		{
			int currMoveTime;
			// An exact float match holds after a vertical move, since setPosition stores
			// middleRange and the vertical modifier leaves X alone; the half run from the middle
			// then takes one second instead of two.
			if(this.getX() == middleRange)
				currMoveTime = 1;
			else
				currMoveTime = moveTime;
			
			if (direction == LEFT){
				// Away from the middle, the run starts at the far edge, not at the current X.
				float startRange = this.getX() == middleRange ? middleRange : rightRange;
				registerEntityModifier(new MoveXModifier(currMoveTime, startRange, leftRange, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						endMove();
					}
				}));
			}
			else{
				float startRange = this.getX() == middleRange ? middleRange : leftRange;
				registerEntityModifier(new MoveXModifier(currMoveTime, startRange , rightRange, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						endMove();
					}
				}));
			}
		}
	}
	
	private void endMove(){
		direction = direction == LEFT ? RIGHT : LEFT;
		moveHorizontal();
	}
}
