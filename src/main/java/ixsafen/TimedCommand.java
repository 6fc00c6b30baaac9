/*
 * Counts second() calls and dispatches the command from the console whenever the count reaches the
 * interval.
 */
package ixsafen;

import org.bukkit.Bukkit;

public class TimedCommand  {
	private String command;
	private int seconds;
	
	private int currentSeconds = 0;
	
	public TimedCommand(String command, int seconds){
		this.command = command;
		this.seconds = seconds;
	}

	public void second() {
		currentSeconds++;
		// With seconds 3 it runs on calls 3, 6, 9; an interval of 0 or less runs it every call.
		if(currentSeconds >= seconds){
			run();
			currentSeconds = 0;
		}
	}

	public void run() {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
	}

}
