// Stand-in for the Bukkit server API: a real server supplies this class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public class JavaPlugin {
	private final Logger logger = Logger.getLogger(getClass().getSimpleName());

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
