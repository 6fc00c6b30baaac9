package ixsafen;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin{
	public static final String systemName = "IxsaFen";
	public static final String prefix = "["+systemName+"] ";
	
	public static File pluginDir;
	private Config config;
	private boolean running = false;
	private volatile Thread timer;
	
	@Override
	public void onEnable() {
		// This must be set before new Config(), which builds its file path from it.
		pluginDir = new File(System.getProperty("user.dir") + "/plugins/" + Plugin.systemName );
		
		if(!pluginDir.exists())
			pluginDir.mkdir();
		
		getLogger().info("Starting...");
		
		try {
			config = new Config();
			start();
		}catch(Exception e) {
			// If the config fails to load, the timer is never started.
			handle(e);
		}
	}
	
	private synchronized void start(){
		// This flag ensures repeated calls never start a second timer thread.
		if(!running){
			// Ticks every timed command once per second
			timer = new Thread(){
				@Override
				public void run(){
					// Ticks until onDisable lets go of this timer.
					while(timer == this){
						try {
							// An interruption is only reported, and the loop keeps ticking.
							sleep(1000);
						}catch(Exception e){
							handle(e);
						}
						// The server API is called on its main thread.
						if(timer == this) Bukkit.getScheduler().runTask(Plugin.this, () -> {
							for(TimedCommand timedCommand : config.getList()) timedCommand.second();
						});
					}
				}
			};
			timer.start();
			running = true;
		}
	}
	
	@Override
	public void onDisable() {
		// Stops the timer; a later enable starts one again.
		timer = null;
		running = false;
	}
	
	public static void handle(Exception e){
		System.out.println(prefix + "Exception report:");
		System.out.println(prefix + "Message: " + e.getMessage());
		System.out.println(prefix + "Cause: " + e.getCause());
		System.out.println(prefix + "Stacktrace:");
		e.printStackTrace();
	}
}
