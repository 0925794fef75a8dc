/*
 * Models one of three pegs in a disk-stacking puzzle: a stem sprite and a list used as a stack of
 * disk sprites, whose last element is the top. The four-texture constructor builds a full stack of
 * four disks. getLastDisk, deleteLastDisk and addDisk all work on the top, but only addDisk moves
 * a sprite. Positions are design units passed through StagePosition.
 */
package com.solvetro.doors.objects;

import com.solvetro.doors.scenes.stages.Stage68Scene;
import com.solvetro.doors.utils.StagePosition;
import com.solvetro.doors.vo.ObjectData;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stem {
    private static final String TAG = Stage68Scene.class.getSimpleName();

    /**
     * Design-space X of the three stems; stemNumber 0, 1 or 2 picks one, and any other value falls
     * back to the first.
     */
    private float stemp1X = 52;
    private float stemp2X = 195;
    private float stemp3X = 337;

    /**
     * Y of the bottom disk; each disk above it sits 26 units higher.
     */
    private float downY = 559;
    private float stemX;
    private int zIndex;

    private StageSprite stem;
    private ArrayList<StageSprite> disks;

    private TextureRegion disk1, disk2, disk3, disk4;

    public Stem(int stemNumber, TextureRegion stemTexture, int index) {

        switch (stemNumber) {
            case 0:
                stemX = stemp1X;
                break;
            case 1:
                stemX = stemp2X;
                break;
            case 2:
                stemX = stemp3X;
                break;
            default:
                stemX = stemp1X;
        }
        zIndex = index;
        stem = new StageSprite(StagePosition.applyH(stemX), StagePosition.applyV(463), stemTexture, zIndex);

        disks = new ArrayList<StageSprite>();
    }

    public Stem(int stemNumber, TextureRegion stemTexture, TextureRegion disk1Texture, TextureRegion disk2Texture, TextureRegion disk3Texture, TextureRegion disk4Texture, int index) {
        switch (stemNumber) {
            case 0:
                stemX = stemp1X;
                break;
            case 1:
                stemX = stemp2X;
                break;
            case 2:
                stemX = stemp3X;
                break;
            default:
                stemX = stemp1X;
        }
        zIndex = index;

        disk1 = disk1Texture;
        disk2 = disk2Texture;
        disk3 = disk3Texture;
        disk4 = disk4Texture;


        stem = new StageSprite(StagePosition.applyH(stemX), StagePosition.applyV(463), stemTexture, zIndex);

        // Double-brace init stacks the disks bottom to top, each 26 units above the last and 19
        // left of the stem. They are labelled "4" down to "1", at depths zIndex+3 to zIndex+6.
        disks = new ArrayList<StageSprite>() {
            {

                add(new StageSprite(StagePosition.applyH(stemX - 19), StagePosition.applyV(downY), disk1, zIndex + 3).setData(new ObjectData("4")));
                add(new StageSprite(StagePosition.applyH(stemX - 19), StagePosition.applyV(downY - 26), disk2, zIndex + 4).setData(new ObjectData("3")));
                add(new StageSprite(StagePosition.applyH(stemX - 19), StagePosition.applyV(downY - 52), disk3, zIndex + 5).setData(new ObjectData("2")));
                add(new StageSprite(StagePosition.applyH(stemX - 19), StagePosition.applyV(downY - 78), disk4, zIndex + 6).setData(new ObjectData("1")));
            }
        };
    }

    public StageSprite getStem() {
        return stem;
    }

    public StageSprite getDisk(int index) {
        // Index 0 is the bottom disk; an index outside the list throws.
        return disks.get(index);
    }

    /**
     * Removes the top disk from the list only; its sprite stays where it is, and an empty stack is
     * left alone.
     */
    public void deleteLastDisk() {
        if (disks.size() > 0)
            disks.remove(disks.size() - 1);
    }

    public StageSprite getLastDisk() {
        // Null when the stem has no disks.
        return (disks.size() > 0) ? disks.get(disks.size() - 1) : null;
    }

    public void addDisk(StageSprite disk) {
        disks.add(disk);

        // Puts the disk one slot above the previous top; for example the third disk goes to 559 -
        // 2 * 26 = 507 before scaling, at depth zIndex + 3.
        disks.get(disks.size() - 1).setPosition(StagePosition.applyH(stemX - 19), StagePosition.applyV(downY - (disks.size() - 1) * 26));
        disks.get(disks.size() - 1).setZIndex(zIndex + disks.size());


    }

    public int getSize() {
        return disks.size();
    }
}
