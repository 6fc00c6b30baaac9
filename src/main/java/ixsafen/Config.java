/*
 * Loads console commands with their intervals from a text file in the plugin folder, copying the
 * bundled resource of the same name into it when the file is missing. The constructor seeds the
 * file before calling read(), which rebuilds the list from scratch, so getList() holds only the
 * latest read.
 */
package ixsafen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.LinkedList;

public class Config {
	private File cfg;
	private final String defaultName = "config.txt";
	private LinkedList<TimedCommand> commands;
	
	public Config() throws Exception{
		cfg = new File(Plugin.pluginDir.getPath() + "/" + defaultName);
		if(!cfg.exists()) {
			cfg.createNewFile();
			copyDefaults();
		}
		read();
	}

	public void copyDefaults() throws Exception {
		InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream(defaultName));
		BufferedReader br = new BufferedReader(isr);
		FileWriter fw = new FileWriter(cfg);
		String buffer;
		while((buffer = br.readLine()) != null){
			fw.write(buffer+"\n");
		}
		fw.flush();
		fw.close();
		isr.close();
		br.close();
	}
	
	public void reset() {
		commands = new LinkedList<TimedCommand>();
	}

	public void read() throws Exception {
		reset();
		int count = 0;
		FileReader fr = new FileReader(cfg);
		BufferedReader br = new BufferedReader(fr);
		String buffer;
		while((buffer = br.readLine()) != null){
			// Each line is "<seconds>=<command>"; lines starting with '#' are comments
			String[] split = buffer.split("=", 2);
			// Lines without '=' (blank ones too) split into one part and are skipped; the limit of
			// 2 keeps any '=' inside the command.
			if(split.length < 2 || split[0].charAt(0) == '#')
				continue;
			
			// The interval is parsed as a double and truncated, so "2.9=say hi" runs every 2
			// seconds.
			commands.add(new TimedCommand(split[1], (int)Double.parseDouble(split[0])));
			count++;
		}
		br.close();
		fr.close();
		System.out.println(Plugin.prefix + "Loaded " + count + " Commands!");
	}
	
	public LinkedList<TimedCommand> getList(){
		return commands;
	}

}
