/*
 * Lets a player switch a magic bucket between filling and emptying by changing its item type. A
 * plain bucket triggers fill events and a water bucket triggers empty events, which the two bucket
 * listeners handle. On every interaction with an item that has custom model data and the
 * configured name, both forms are built with the same uses count and stack size. A sneaking
 * right-click in the air then swaps the held item for the other form.
 */
package technik.magicbucket.Listeners;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import technik.magicbucket.MagicBucket;
import technik.magicbucket.Utils.ColorUtil;

public class PlayerInteractListener implements Listener {

    @EventHandler
    public void onEvent (PlayerInteractEvent e){
        Player p = e.getPlayer();

        // getItemInHand reads the main-hand item, the same one getItemInMainHand returns.
        boolean hasItemMeta = e.getPlayer().getInventory().getItemInHand().hasItemMeta();

        if (hasItemMeta){
            boolean hasCustomModelDataValue = e.getPlayer().getInventory().getItemInHand().getItemMeta().hasCustomModelData();
            // The name comparison identifies a magic bucket, and the custom model data supplies
            // its uses count.
            if (hasCustomModelDataValue && p.getInventory().getItemInHand().getItemMeta().getDisplayName().equals(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("bucket-name")))){
                int customModelDataValue = p.getInventory().getItemInHand().getItemMeta().getCustomModelData();

                // Both versions are built before the sneak and click checks, so this work happens
                // on every interaction with a magic bucket, even when nothing is swapped.
                ItemStack emptyBucket = new ItemStack(Material.BUCKET);
                ItemMeta emptyBucketMeta = emptyBucket.getItemMeta();
                List<String> emptyBucketLore = new ArrayList<>();
                for (String ws : MagicBucket.plugin.getConfig().getStringList("lore.magicbucket-lore")) {
                    emptyBucketLore.add(ColorUtil.hexColor(ws.replace("%uses_left%", String.valueOf(customModelDataValue))));
                }
                emptyBucketMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                emptyBucketMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                emptyBucketMeta.setLore(emptyBucketLore);
                emptyBucketMeta.setDisplayName(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("bucket-name")));
                // Carrying the same custom model data over keeps the stored uses across the
                // switch; a bucket at 4 becomes a water bucket at 4.
                emptyBucketMeta.setCustomModelData(customModelDataValue);
                emptyBucket.setItemMeta(emptyBucketMeta);
                // Copying the held amount keeps a stacked magic bucket at the same size when its
                // type changes.
                emptyBucket.setAmount(p.getInventory().getItemInHand().getAmount());

                ItemStack waterBucket = new ItemStack(Material.WATER_BUCKET);
                ItemMeta waterBucketMeta = waterBucket.getItemMeta();
                waterBucketMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                waterBucketMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                waterBucketMeta.setCustomModelData(customModelDataValue);
                waterBucketMeta.setDisplayName(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("bucket-name")));
                List<String> waterBucketLore = new ArrayList<>();
                for (String ws : MagicBucket.plugin.getConfig().getStringList("lore.magicbucket-lore")) {
                    waterBucketLore.add(ColorUtil.hexColor(ws.replace("%uses_left%", String.valueOf(customModelDataValue))));
                }
                waterBucketMeta.setLore(waterBucketLore);
                waterBucket.setItemMeta(waterBucketMeta);
                waterBucket.setAmount(p.getInventory().getItemInHand().getAmount());

                // Sneak + right-click in the air toggles between fill and empty mode
                if(p.isSneaking()){
                    if (e.getAction().equals(Action.RIGHT_CLICK_AIR)){
                        // A water bucket in hand is switched to the empty bucket, which the fill
                        // listener then handles.
                        if (e.getMaterial().equals(Material.WATER_BUCKET)){
                            // Volume 10 and pitch 1 are passed to playSound as the audible
                            // feedback for the switch.
                            p.playSound(p.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 10, 1);
                            p.getInventory().setItemInMainHand(emptyBucket);
                            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("messages.fill-mode"))));
                        }
                        else if (e.getMaterial().equals(Material.BUCKET)){
                            p.playSound(p.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 10, 1);
                            p.getInventory().setItemInMainHand(waterBucket);
                            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("messages.empty-mode"))));
                        }
                    }
                }
            }
        }

    }
}
