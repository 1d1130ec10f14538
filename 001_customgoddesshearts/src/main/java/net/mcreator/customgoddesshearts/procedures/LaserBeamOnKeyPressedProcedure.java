/*
 * Provides a no-argument execute entry point whose body is empty.
 */
package net.mcreator.customgoddesshearts.procedures;

public class LaserBeamOnKeyPressedProcedure {
	public static void execute() {
	}
}
