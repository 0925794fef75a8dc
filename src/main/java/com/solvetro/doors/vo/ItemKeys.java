package com.solvetro.doors.vo;

/**
 * Item ids are plain ints that are not final, so they are not compile-time constants and cannot be
 * used as switch case labels.
 */
public class ItemKeys
{
	public static int KEY = 0;
	public static int BALL = 1;						//мячик
	public static int AXE = 2;						//топор
	public static int FISH = 3;						//рыба
	public static int BIG_LAMP = 4;					//большая лампа
	public static int FIRE = 5;						//вспышка
	public static int STICKS = 6;					//спички
	public static int SWORD = 7;					//меч
	public static int BUCKET = 8;					//пустое ведро
	public static int FULLBUCKET = 9;				//полное ведро
	public static int BALOON = 10;					//шарик			
	public static int KEY_1 = 11;
	public static int KEY_2 = 12;
	public static int KEY_3 = 13;
}
