/*
 * Checks the numbers the cutscene jobs rest on: the eye handler's pace and end, the overhead
 * camera's retarget distance and ceiling limit, the sunset window's edges, and a second dimension
 * change coming too soon. Each test starts from joinAndSettle on the HostTest client and ticks it,
 * stepping the eye handler alone where timing must be exact.
 */
package com.zalveto;

import static com.zalveto.cutscene.CutsceneType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zalveto.event.EndPortalCutsceneHandler;
import com.zalveto.gamerule.CinematicGamerules;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The rules the world's jobs rest on: the eye cutscene's pace, the overhead camera, the tracker. */
class WorldRulesTest extends HostTest {

    @Test
    void theEyeCutscenePlacesFasterDownToAFloorAndEndsOneAndAHalfSecondsAfterThePortalIsFull() {
        BlockPos centre = portal(joinAndSettle(Level.f_46428_));
        // Thirteen items: one for the player's frame, eleven for the others, one left over.
        player.m_150109_().give(0, new ItemStack(Items.f_42545_, 13));
        tick(1);
        useEye(centre.m_7918_(-1, 0, -2));
        tick(31);
        // The handler alone, in 0.01 s steps: 1.85 s after the player's own eye (the ticks above
        // took 1.55 s of the first), 0.15 s less after each eye, down to the 0.4 s floor.
        for (int eyes = 2; eyes <= 12; eyes++) {
            int steps = 0;
            while (eyes(centre) < eyes && steps < 300) {
                EndPortalCutsceneHandler.tick(mc, 0.01f);
                steps++;
            }
            // For eyes 3, 4 and 11 the expected steps are 170, 155 and 50; the formula gives 35
            // for the twelfth, so only there does the 40-step floor apply, and eyes 2 subtracts
            // the 155 already spent.
            assertEquals(Math.max(40, 185 - 15 * (eyes - 2)) - (eyes == 2 ? 155 : 0), steps, 1);
        }
        // At 28 ticks, 1.4 s after the portal fills, the cutscene still plays; it ends within 20
        // more, and 13 minus 12 placed leaves one in slot 0.
        tick(28);
        assertEquals(END_EYE_PLACE, playing());
        runUntil(() -> playing() == null, 20);
        assertEquals(1, player.m_150109_().m_8020_(0).getCount());
    }

    @Test
    void theOverheadCameraRetargetsOnlyAfterFortyBlocksAndStaysUnderACeiling() {
        ClientLevel end = joinAndSettle(Level.f_46430_);
        end.biome = new Holder<>(BiomeTags.f_207603_);
        // A block 28 above the player caps the overhead camera 1.5 below it, at 90.5.
        end.setBlock(new BlockPos(0, 64 + 28, 0), Blocks.STONE.defaultBlockState());
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        tick(500);
        assertEquals(64 + 28 - 1.5, camera().getPosition().f_82480_, 0.05);
        // A 30-block move is under the 40-block retarget distance, so the camera stays over x 0.5;
        // at 40.5 blocks it moves to x 41, 35 up in this biome.
        player.setPos(30.5, 64, 0.5);
        tick(300);
        assertEquals(0.5, camera().getPosition().f_82479_, 0.05);
        player.setPos(41, 64, 0.5);
        tick(500);
        assertEquals(41, camera().getPosition().f_82479_, 0.05);
        assertEquals(64 + 35, camera().getPosition().f_82480_, 0.05);
    }

    @Test
    void theSunsetWindowRunsFrom12500To12599() {
        ClientLevel level = joinAndSettle(Level.f_46428_);
        level.m_46469_().set(CinematicGamerules.SUNSET_EVERY_DAY, true);
        // 12498 and 12599 lie on either side of the window and play nothing; 24000 + 12598, the
        // same time of day one day on, plays.
        level.dayTime = 12498;
        tick(1);
        level.dayTime = 12599;
        tick(1);
        assertNull(playing());
        level.dayTime = 24000 + 12598;
        tick(1);
        assertEquals(FIRST_SUNSET, playing());
    }

    @Test
    void aSecondDimensionChangeWithinASecondIsDropped() throws InterruptedException {
        joinAndSettle(Level.f_46428_);
        ClientLevel end = new ClientLevel(Level.f_46430_, 40);
        end.setBlock(new BlockPos(0, 45, 0), Blocks.STONE.defaultBlockState());
        player.setPos(0.5, 40, 0.5);
        mc.changeDimension(end);
        tick(1);
        // The second change comes 50 ms after the first and is dropped, while the first, into the
        // End under a block, has nothing playing yet either.
        Thread.sleep(50);
        mc.changeDimension(new ClientLevel(Level.f_46429_, 40));
        tick(1);
        assertNull(playing());
    }
}
