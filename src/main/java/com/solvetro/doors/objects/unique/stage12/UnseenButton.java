package com.solvetro.doors.objects.unique.stage12;

import com.solvetro.doors.vo.ObjectData;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * A touch area that draws nothing: a see-through rectangle over a part of the stage's picture.
 */
public class UnseenButton extends Rectangle {

	private ObjectData data;

	public UnseenButton(float pX, float pY, float pWidth, float pHeight, int zIndex) {
		super(pX, pY, pWidth, pHeight);
		setZIndex(zIndex);
		setAlpha(0);
	}

	public ObjectData getData() {
		return data;
	}

	public UnseenButton setData(ObjectData data) {
		this.data = data;
		return this;
	}
}
