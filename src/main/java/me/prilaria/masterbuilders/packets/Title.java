package me.prilaria.masterbuilders.packets;

import org.bukkit.entity.Player;

public class Title {

	/**
	 * Shows the title and subtitle. The 1.8.8 API's Player.sendTitle takes no times, so fadeIn,
	 * stay and fadeOut are not passed on.
	 */
	public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		player.sendTitle(title, subtitle);
	}

}
