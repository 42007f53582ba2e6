/*
 * Builds magic bucket items and handles the magicbucket command that gives them out. onCommand
 * accepts only players and parses the arguments into a target, a stack count and a uses-left
 * number. It passes the last two to magicBucket, which stores the uses in the item's custom model
 * data and shows them in the lore. The listeners recognise these items by the configured display
 * name and read the uses count back from the custom model data.
 */
package technik.magicbucket.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import technik.magicbucket.MagicBucket;
import technik.magicbucket.Utils.ColorUtil;

public class MagicBucketCommand implements CommandExecutor {

    /**
     * Returns a bucket stack of count items whose custom model data holds customModelDataValue as
     * the uses count. For example, magicBucket(2, 5) yields two buckets whose lore has every
     * %uses_left% replaced by 5. The name and each lore line are read from the config and passed
     * through ColorUtil.hexColor.
     */
    public ItemStack magicBucket(int count, int customModelDataValue) {
        ItemStack magicBucket = new ItemStack(Material.BUCKET);
        ItemMeta magicBucketMeta = magicBucket.getItemMeta();
        magicBucket.setAmount(count);
        magicBucketMeta.setCustomModelData(customModelDataValue);
        magicBucketMeta.setDisplayName(ColorUtil.hexColor(MagicBucket.plugin.getConfig().getString("bucket-name")));
        // The unbreaking enchant together with the hide flag gives the item the enchanted glint
        // without showing an enchant line.
        magicBucketMeta.addEnchant(Enchantment.DURABILITY, 1, true);
        magicBucketMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        List<String> lore = new ArrayList<>();
        for (String ws : MagicBucket.plugin.getConfig().getStringList("lore.magicbucket-lore")) {
            lore.add(ColorUtil.hexColor(ws.replace("%uses_left%", String.valueOf(customModelDataValue))));
        }
        magicBucketMeta.setLore(lore);
        magicBucket.setItemMeta(magicBucketMeta);
        return magicBucket;
    }

    /**
     * Always returns true, so Bukkit never prints the command's usage text. Errors go to the
     * player as chat messages or to the server log instead.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player) sender;

            if (command.getName().equalsIgnoreCase("magicbucket")) {

                if (args.length<1){
                    p.sendMessage(ColorUtil.hexColor("&7[&cMagicBucket&7] &c\"/magicbucket\" is not a valid command. Use \"/magicbucket help\" for commands."));
                }

                else if (args.length==1 && args[0].equalsIgnoreCase("help")){
                    p.sendMessage(ColorUtil.hexColor("&e>----------------<"));
                    p.sendMessage(ColorUtil.hexColor("&7Other aliases that you can use are: \"/mb\""));
                    p.sendMessage(ColorUtil.hexColor(""));
                    p.sendMessage(ColorUtil.hexColor(""));
                    p.sendMessage(ColorUtil.hexColor("&6/magicbucket help - &bDisplays all available commands."));
                    p.sendMessage(ColorUtil.hexColor("&6/magicbucket give (Player) (Count) (UsesLeft) - &bGives specified player Magic Bucket, if player not specified gives Magic Bucket to sender."));
                    p.sendMessage(ColorUtil.hexColor(""));
                    p.sendMessage(ColorUtil.hexColor("&e>----------------<"));
                }

                else if (args.length >=3 && args.length<5) {

                    if (args[0].equalsIgnoreCase("give")) {
                        // An online player with exactly this name wins over the count form, so a
                        // player whose name is all digits is taken as the target.
                        if (Bukkit.getPlayerExact(args[1]) != null) {
                            // The count must be all digits. For example, "give Steve 2 5" gives
                            // Steve two buckets with five uses, while "give Steve 2" gives two
                            // buckets with zero uses.
                            if (args[2].matches("\\d+")){
                                int count = Integer.parseInt(args[2]);
                                if (args.length==4){
                                    Player exactPlayer = Bukkit.getPlayerExact(args[1]);
                                    int usesLeft = Integer.parseInt(args[3]);
                                    exactPlayer.getInventory().addItem(magicBucket(count, usesLeft));
                                }
                                else if (args.length<4){
                                    Player exactPlayer = Bukkit.getPlayerExact(args[1]);
                                    exactPlayer.getInventory().addItem(magicBucket(count, 0));
                                }
                                else{
                                    p.sendMessage(ColorUtil.hexColor("&7[&cMagicBucket&7] &cUnknown command. Use \"/magicbucket help\" for commands."));
                                }
                            }
                            else{
                                p.sendMessage(ColorUtil.hexColor("&7[&cMagicBucket&7] &cUnknown command. Use \"/magicbucket help\" for commands."));
                            }
                        } else if (args[1].matches("\\d+")) {
                            // No online player named: arguments are (Count) (UsesLeft) for the sender
                            int count = Integer.parseInt(args[1]);
                            int usesLeft = Integer.parseInt(args[2]);
                            p.getInventory().addItem(magicBucket(count, usesLeft));
                        } else {
                            p.sendMessage(ColorUtil.hexColor("&7[&cMagicBucket&7] &cUnknown command. Use \"/magicbucket help\" for commands."));
                        }
                    }
                }
                else{
                    p.sendMessage(ColorUtil.hexColor("&7[&cMagicBucket&7] &cUnknown command. Use \"/magicbucket help\" for commands."));
                }
            }
        }
        else{
            // Console senders get no item because the buckets go into a player's inventory; only a
            // server log entry is written.
            Bukkit.getLogger().log(Level.SEVERE, "Command cannot be executed as console!");
        }
        return true;
    }
}
