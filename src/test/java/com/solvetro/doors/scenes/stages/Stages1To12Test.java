package com.solvetro.doors.scenes.stages;

import com.solvetro.doors.GameTestCase;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class Stages1To12Test extends GameTestCase {

	@Test
	public void stage1TheLeverOpensTheDoors() {
		playStage(Stage1Scene.class);
		tap((IEntity) stageField("controller"));
		leaveThroughArrow();
	}
}
