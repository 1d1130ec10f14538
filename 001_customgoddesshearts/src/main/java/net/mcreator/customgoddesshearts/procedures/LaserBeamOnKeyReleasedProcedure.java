/*
 * Provides a no-argument execute entry point with an empty body.
 */
package net.mcreator.customgoddesshearts.procedures;

public class LaserBeamOnKeyReleasedProcedure {
	public static void execute() {
	}
}
