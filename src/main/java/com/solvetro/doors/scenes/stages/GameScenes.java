package com.solvetro.doors.scenes.stages;

/**
 * A stage that GameScene can build; each stage lays itself out on the GameScene it is given.
 */
public interface GameScenes {
}
