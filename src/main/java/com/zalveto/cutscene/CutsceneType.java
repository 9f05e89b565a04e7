/*
 * Names the world events a cutscene is played for; each CutsceneInstance carries one as its type.
 */
package com.zalveto.cutscene;

/**
 * Sinematiği tetikleyen dünya olayları.
 */
public enum CutsceneType {
    FIRST_WORLD_JOIN,
    END_ENTER,
    FIRST_SUNSET,
    BED_WAKE_UP,
    END_EYE_PLACE,
    ENDER_DRAGON_DEATH,
    NETHER_ENTER,
    FIRST_VILLAGE,
    NETHER_FORTRESS
}
