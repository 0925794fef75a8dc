/*
 * Holds an object's parameters in the form its constructor chose: a string code, three ints, or a
 * boolean that can be set, read or flipped; unset fields keep Java defaults (null or false).
 */
package com.solvetro.doors.vo;

public class ObjectData {

	private String objectCode;			//код объекта
	private int[] values;				//параметры объекта
	private boolean boolValue;			//логический параметр
	
	public ObjectData(String objectCode) {
		this.objectCode = objectCode;
	}
	
	public ObjectData(int v1, int v2, int v3) {
		values = new int[3];
		values[0] = v1;
		values[1] = v2;
		values[2] = v3;
	}
	
	public ObjectData(boolean valBool, String objectCode) {
		this.boolValue = valBool;
		this.objectCode = objectCode;
	}
	
	public ObjectData(boolean valBool) {
		this.boolValue = valBool;	
	}
	
	public String getObjectCode() {
		return this.objectCode;
	}
	
	/**
	 * Works only after the three-int constructor, with n from 0 to 2; otherwise values is null and
	 * this throws.
	 */
	public int getValue(int n) {
		return values[n];
	}
	
	public void setBoolean(boolean valBool) {
		this.boolValue = valBool;
	}
	
	public boolean getBoolean() {
		return this.boolValue;
	}
	
	public void reverseBoolean() {
		this.boolValue = !this.boolValue;
	}
	
	
	
	
	
	
	
	
}
