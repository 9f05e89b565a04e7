/*
 * Drives an END_EYE_PLACE cutscene by placing eyes into portal frames on a timer that shortens
 * after each placement. onEyePlaced records the portal center and the eye count whenever an eye
 * appears. tick, called with the elapsed time, runs one of three states kept in static fields:
 * finishing after a delay, waiting for the player to get more eyes, or counting down to
 * placeNextEye. placeNextEye rescans the frames through EventTracker, takes one eye from the
 * inventory and sends select and use-item packets aimed at an empty frame. All state is static, so
 * reset must run before a new cutscene.
 */
package com.zalveto.event;

import com.zalveto.cutscene.CutsceneInstance;
import com.zalveto.cutscene.CutsceneManager;
import com.zalveto.cutscene.CutsceneType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPickItemPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class EndPortalCutsceneHandler {

    private static BlockPos portalCenter = null;
    private static float eyePlaceTimer = 0;
    /**
     * Seconds between automatic placements: it starts at 2.0 and drops by 0.15 per eye (2.0, 1.85,
     * 1.7, ...), and Math.max holds it at 0.4 after eleven reductions.
     */
    private static float currentInterval = 2.0f;
    private static final float MIN_INTERVAL = 0.4f;
    private static final float INTERVAL_REDUCTION = 0.15f;

    private static boolean portalCompleted = false;
    private static float completionTimer = 0;
    private static final float COMPLETION_DELAY = 1.5f;

    /**
     * Seconds spent waiting with no eye in the inventory; once it reaches NO_EYE_TIMEOUT the
     * cutscene is skipped.
     */
    private static float noEyeWaitTimer = 0;
    private static final float NO_EYE_TIMEOUT = 3.0f;

    // How many eyes the cutscene itself has placed
    private static int eyesWeAdded = 0;

    public static void reset() {
        portalCenter = null;
        eyePlaceTimer = 0;
        currentInterval = 2.0f;
        portalCompleted = false;
        completionTimer = 0;
        noEyeWaitTimer = 0;
        eyesWeAdded = 0;
    }

    /**
     * Every call sets portalCenter, which placeNextEye needs before it can act. The interval
     * shortens only while an END_EYE_PLACE cutscene is active, but the check for 12 eyes runs
     * regardless.
     */
    public static void onEyePlaced(Minecraft mc, BlockPos center, int totalEyesNow) {
        portalCenter = center;
        noEyeWaitTimer = 0;

        CutsceneInstance active = CutsceneManager.getActiveCutscene();
        if (active != null && active.type == CutsceneType.END_EYE_PLACE) {
            // Reset the timer so we wait after a manual eye
            active.waitingForMoreEyes = false;
            // Update eyesPlaced to reflect whatever we actually see
            active.eyesPlaced = totalEyesNow;
            eyePlaceTimer = 0;
            currentInterval = Math.max(MIN_INTERVAL, currentInterval - INTERVAL_REDUCTION);
        }

        if (totalEyesNow >= 12) {
            portalCompleted = true;
            completionTimer = 0;
        }
    }

    public static void tick(Minecraft mc, float delta) {
        if (!CutsceneManager.isCutsceneActive()) return;
        CutsceneInstance active = CutsceneManager.getActiveCutscene();
        if (active == null || active.type != CutsceneType.END_EYE_PLACE) return;

        // Once the portal is complete, tick only counts toward COMPLETION_DELAY, and skip is
        // called on every tick after the delay until the cutscene is no longer active.
        if (portalCompleted) {
            completionTimer += delta;
            if (completionTimer >= COMPLETION_DELAY) {
                active.skip();
            }
            return;
        }

        if (active.waitingForMoreEyes) {
            LocalPlayer player = mc.f_91074_;
            if (player == null) return;

            // An eye in any inventory slot ends the wait and restarts the placement countdown from
            // zero.
            if (hasEye(player)) {
                active.waitingForMoreEyes = false;
                eyePlaceTimer = 0;
                noEyeWaitTimer = 0;
            } else {
                noEyeWaitTimer += delta;
                if (noEyeWaitTimer >= NO_EYE_TIMEOUT) {
                    active.skip();
                }
            }
            return;
        }

        eyePlaceTimer += delta;
        if (eyePlaceTimer >= currentInterval) {
            eyePlaceTimer = 0;
            placeNextEye(mc, active);
        }
    }

    private static void placeNextEye(Minecraft mc, CutsceneInstance active) {
        LocalPlayer player = mc.f_91074_;
        // Without a portalCenter from onEyePlaced nothing is placed, and because eyePlaceTimer was
        // already zeroed the countdown simply repeats.
        if (player == null || mc.f_91073_ == null || portalCenter == null) return;

        // Re-count actual eyes on block — don't use cached eyesPlaced as source of truth
        int realEyes = EventTracker.countEyes(mc, portalCenter);

        // If portal is already complete via scan, handle that
        if (realEyes >= 12) {
            portalCompleted = true;
            completionTimer = 0;
            active.eyesPlaced = 12;
            return;
        }

        BlockPos emptyFrame = EventTracker.findNextEmptyFrame(mc, portalCenter);
        // Finding no empty frame counts as completion, even if the scanned count is below 12.
        if (emptyFrame == null) {
            portalCompleted = true;
            completionTimer = 0;
            return;
        }

        int slot = findEyeSlot(player);
        // -1 means no slot holds an eye, so tick waits up to NO_EYE_TIMEOUT for one to appear.
        if (slot == -1) {
            active.waitingForMoreEyes = true;
            noEyeWaitTimer = 0;
            return;
        }

        // Consume one eye
        ItemStack stack = player.m_150109_().m_8020_(slot);
        stack.m_41774_(1);
        if (stack.m_41619_()) {
            player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        }

        // The server uses the eye in its own view of the hand, so the eye's hotbar slot is briefly
        // selected there too, or an eye from the rest of the inventory is picked into the hand;
        // then the previous slot is selected again.
        int selectedSlot = player.m_150109_().f_35977_;
        // Slots 0 to 8 are selected directly; any higher slot is requested with the pick packet
        // instead.
        if (slot < 9) {
            player.m_150109_().f_35977_ = slot;
            mc.m_91403_().m_104955_(new ServerboundSetCarriedItemPacket(slot));
        } else {
            mc.m_91403_().m_104955_(new ServerboundPickItemPacket(slot));
        }

        // The hit targets the top face of the frame: the block's center raised by 0.5, with
        // Direction.UP.
        Vec3 hitVec = Vec3.m_82512_(emptyFrame).m_82520_(0, 0.5, 0);
        BlockHitResult hit = new BlockHitResult(hitVec, Direction.UP, emptyFrame, false);
        mc.m_91403_().m_104955_(new ServerboundUseItemOnPacket(InteractionHand.MAIN_HAND, hit, 0));

        player.m_150109_().f_35977_ = selectedSlot;
        mc.m_91403_().m_104955_(new ServerboundSetCarriedItemPacket(selectedSlot));

        // Update our tracked eye count AFTER placing
        eyesWeAdded++;
        // If the scan found 11, this becomes 12 and the check below marks completion without
        // waiting for another scan.
        active.eyesPlaced = realEyes + 1; // Trust the real count + 1

        currentInterval = Math.max(MIN_INTERVAL, currentInterval - INTERVAL_REDUCTION);

        // Check if portal would be complete after this eye
        if (active.eyesPlaced >= 12) {
            portalCompleted = true;
            completionTimer = 0;
        }
    }

    /**
     * The held item is checked first, so the selected slot wins; otherwise the lowest-indexed
     * matching slot is returned.
     */
    private static int findEyeSlot(LocalPlayer player) {
        if (player.m_21205_().m_41720_() == Items.f_42545_) {
            return player.m_150109_().f_35977_;
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() == Items.f_42545_) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This is the same scan as findEyeSlot without the held-item shortcut, and it reports only
     * whether a match exists.
     */
    private static boolean hasEye(LocalPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() == Items.f_42545_) {
                return true;
            }
        }
        return false;
    }
}
