/*
 * Hooks the end of class_3324's onPlayerConnect to notify join listeners for each connecting
 * player, and first-join listeners as well when the player's recorded statistic is below one.
 */
package net.garnenor.sws.mixin;

import net.garnenor.sws.event.PlayerFirstJoinCallback;
import net.garnenor.sws.event.PlayerJoinCallback;
import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3468;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_3324.class)
public class PlayerManagerMixin {

    /**
     * TAIL runs this after the original connect logic has finished for the player.
     */
    @Inject(at = @At("TAIL"), method = "onPlayerConnect")
    private void onPlayerJoin(class_2535 connection, class_3222 player, class_8792 clientData, CallbackInfo ci){
        PlayerJoinCallback.INSTANCE.getJOIN().invoker().joinServer(player, player.method_5682());

        // A player who has never left the game is joining for the first time
        if (player.method_14248().method_15025(class_3468.field_15419.method_14956(class_3468.field_15389)) < 1){
            // Fires after the general join event, so join listeners run before first-join
            // listeners for the same player.
            PlayerFirstJoinCallback.INSTANCE.getEVENT().invoker().joinServerForFirstTime(player, player.method_5682());
        }
    }
}
