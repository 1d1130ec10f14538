// Stand-in for the host class net.minecraft.commands.CommandSource (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.commands;

/** Where a command's feedback goes. */
public interface CommandSource {
	/** NULL: feedback goes nowhere */
	CommandSource f_80164_ = new CommandSource() {
	};
}
