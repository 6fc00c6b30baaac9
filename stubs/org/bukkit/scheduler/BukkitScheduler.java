// Stand-in for the Bukkit scheduler: a real server supplies this class.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ExecutorService serverThread = Executors.newSingleThreadExecutor(task -> new Thread(task, "Server thread"));

	public void runTask(JavaPlugin plugin, Runnable task) {
		serverThread.execute(task);
	}
}
