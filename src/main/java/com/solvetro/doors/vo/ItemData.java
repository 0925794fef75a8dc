package com.solvetro.doors.vo;

/**
 * User data of an item that can be picked up into the inventory.
 */
public class ItemData {

	public int key;
	public boolean isInventoryItem;
	public boolean isSelected;

	public ItemData(int key, boolean isInventoryItem) {
		this.key = key;
		this.isInventoryItem = isInventoryItem;
	}
}
