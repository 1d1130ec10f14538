// Stand-in for the host class net.minecraftforge.common.capabilities.Capability (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.common.capabilities;

/** One per capability type (named by the type), shared by every CapabilityManager.get of that type. */
public class Capability<T> {
	private final String name;

	Capability(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Capability[" + name + "]";
	}
}
