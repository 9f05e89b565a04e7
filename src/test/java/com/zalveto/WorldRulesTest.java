package com.zalveto;

import static com.zalveto.cutscene.CutsceneType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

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
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42545_, 13));
        useEye(centre.m_7918_(-1, 0, -2));
        List<Integer> gaps = new ArrayList<>();
        for (int eyes = 2; eyes <= 12; eyes++) {
            int target = eyes;
            gaps.add(runUntil(() -> eyes(centre) == target, 60));
        }
        // Ticks between eyes: 1.85 s after the player's own eye, 0.15 s less each time, down to
        // the 0.4 s floor; 0.05 s steps added up as floats make some a tick longer.
        assertEquals(List.of(38, 35, 32, 29, 26, 23, 19, 17, 14, 11, 8), gaps);
        tick(28);
        assertEquals(END_EYE_PLACE, playing());
        runUntil(() -> playing() == null, 20);
        assertEquals(1, player.m_150109_().m_8020_(0).getCount());
    }

    @Test
    void theOverheadCameraRetargetsOnlyAfterFortyBlocksAndStaysUnderACeiling() {
        ClientLevel end = joinAndSettle(Level.f_46430_);
        end.biome = new Holder<>(BiomeTags.f_207603_);
        end.setBlock(new BlockPos(0, 64 + 28, 0), Blocks.STONE.defaultBlockState());
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        tick(500);
        assertEquals(64 + 28 - 1.5, camera().getPosition().f_82480_, 0.05);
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
    void aSecondDimensionChangeWithinASecondIsDropped() {
        joinAndSettle(Level.f_46428_);
        ClientLevel end = new ClientLevel(Level.f_46430_, 40);
        end.setBlock(new BlockPos(0, 45, 0), Blocks.STONE.defaultBlockState());
        player.setPos(0.5, 40, 0.5);
        mc.changeDimension(end);
        tick(1);
        mc.changeDimension(new ClientLevel(Level.f_46429_, 40));
        tick(1);
        assertNull(playing());
    }
}
