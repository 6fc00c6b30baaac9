// Stand-in for the Bukkit server API: a real server supplies this type.
package org.bukkit.command;

public interface CommandSender {
}
