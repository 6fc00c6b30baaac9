// Stand-in for the Bukkit server API and server: a real server supplies this class.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	private static final CommandSender console = new CommandSender() {};
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		if(!Thread.currentThread().getName().equals("Server thread"))
			throw new IllegalStateException("Dispatch off the server thread");
		System.out.println("[Server] Console issued server command: /" + commandLine);
		return true;
	}

	// Starts like a server in the working folder: loads the plug-in that plugin.yml names and enables it.
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdir();
		InputStream yml = Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml");
		Scanner scanner = new Scanner(yml, "UTF-8");
		while(scanner.hasNextLine()) {
			String line = scanner.nextLine();
			if(line.startsWith("main:")) {
				((JavaPlugin)Class.forName(line.substring(5).trim()).getDeclaredConstructor().newInstance()).onEnable();
			}
		}
		scanner.close();
	}
}
