/*
 * Defines three boolean game-rule keys, all filled in by register(): cinematicEnabled and
 * cinematicBedWakeup default to true, cinematicSunsetEveryDay to false, and each sits in the MISC
 * category.
 */
package com.zalveto.gamerule;

import net.minecraft.world.level.GameRules;

public class CinematicGamerules {

    /**
     * These keys stay null until register() has run, so any code reading them must run after it.
     */
    public static GameRules.Key<GameRules.BooleanValue> CUTSCENES_ENABLED;
    public static GameRules.Key<GameRules.BooleanValue> SUNSET_EVERY_DAY;
    public static GameRules.Key<GameRules.BooleanValue> BED_WAKEUP_CUTSCENE;

    public static void register() {
        CUTSCENES_ENABLED = GameRules.m_46189_(
            "cinematicEnabled",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(true)
        );
        SUNSET_EVERY_DAY = GameRules.m_46189_(
            "cinematicSunsetEveryDay",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(false)
        );
        BED_WAKEUP_CUTSCENE = GameRules.m_46189_(
            "cinematicBedWakeup",
            GameRules.Category.MISC,
            GameRules.BooleanValue.m_46250_(true)
        );
    }
}
