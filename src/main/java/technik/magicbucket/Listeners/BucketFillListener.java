/*
 * Handles scooping liquid with a magic bucket. Each fill adds one stored use up to the configured
 * pickup limit, and the held item is replaced by an empty bucket with the raised count so it can
 * keep filling. Lava fills, fills at the limit and any fill in creative mode are cancelled.
 */
package technik.magicbucket.Listeners;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import technik.magicbucket.MagicBucket;
import technik.magicbucket.Utils.ColorUtil;

public class BucketFillListener implements Listener {
    @EventHandler
    public void onEvent (PlayerBucketFillEvent e){
        Player p = e.getPlayer();
        boolean hasCustomModelDataValue = e.getPlayer().getInventory().getItemInHand().hasItemMeta() && e.getPlayer().getInventory().getItemInHand().getItemMeta().hasCustomModelData();

        if(hasCustomModelDataValue){
            int customModelDataValue = e.getPlayer().getInventory().getItemInHand().getItemMeta().getCustomModelData();

            // Only counts of zero or more are handled, and the name check separates magic buckets
            // from other items with custom model data.
            if(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("bucket-name"))) && hasCustomModelDataValue && customModelDataValue>=0){

                // The limit excludes the current count. With a pickup limit of 16, a bucket at 15
                // rises to 16, and the next fill at 16 goes to the else branch and is cancelled.
                if (customModelDataValue<MagicBucket.plugin.getConfig().getInt("limits.pickup-limit")){

                    // Lava is excluded here so its count does not rise; that fill is cancelled
                    // further down.
                    if (p.getInventory().getItemInMainHand().getType().equals(Material.BUCKET) && !e.getBlock().getType().equals(Material.LAVA)){

                        int newCustomModelData = customModelDataValue+1;

                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("messages.bucket-now-contains").replaceAll("%uses_left%", String.valueOf(newCustomModelData)))));

                        ItemStack bucket = new ItemStack(Material.BUCKET);
                        ItemMeta bucketMeta = bucket.getItemMeta();
                        bucketMeta.setDisplayName("magicbucket");
                        bucketMeta.setCustomModelData(newCustomModelData);
                        bucketMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                        bucketMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        bucketMeta.setDisplayName(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("bucket-name")));
                        List<String> lore = new ArrayList<>();
                        for (String ws : MagicBucket.plugin.getConfig().getStringList("lore.magicbucket-lore")) {
                            lore.add(ColorUtil.hexColor(ws.replace("%uses_left%", String.valueOf(newCustomModelData))));
                        }
                        bucketMeta.setLore(lore);
                        bucket.setItemMeta(bucketMeta);
                        // Making the result an empty bucket instead of a filled one lets the
                        // player fill again straight away.
                        e.setItemStack(bucket);
                    }
                }
                else{
                    e.setCancelled(true);
                    p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("messages.bucket-is-full"))));
                }

                // These cancellations run after the count branch, so the action bar message and
                // new result item may already be set, but cancelling the event still stops the
                // fill.
                if(e.getBlock().getType().equals(Material.LAVA)){
                    e.setCancelled(true);
                }
                // Creative players get a chat message, and their fills with a magic bucket are
                // always cancelled.
                if(e.getPlayer().getGameMode().equals(GameMode.CREATIVE)){
                    p.sendMessage(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("messages.creative-mode")));
                    e.setCancelled(true);
                }
            }
        }

    }
}
