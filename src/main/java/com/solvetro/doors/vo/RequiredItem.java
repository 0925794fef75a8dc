package com.solvetro.doors.vo;

/**
 * User data of a thing that needs an inventory item, by the item's key.
 */
public class RequiredItem {

	private int requiredKey;

	public RequiredItem(int requiredKey) {
		this.requiredKey = requiredKey;
	}

	public int getRequiredKey() {
		return requiredKey;
	}
}
