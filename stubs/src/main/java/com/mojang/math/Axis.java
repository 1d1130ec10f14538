// Stand-in for the host class com.mojang.math.Axis (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
	/** Rotation about +X. */
	Axis f_252529_ = radians -> new Quaternionf().rotationAxis(radians, new Vector3f(1.0F, 0.0F, 0.0F));
	/** Rotation about +Y. */
	Axis f_252436_ = radians -> new Quaternionf().rotationAxis(radians, new Vector3f(0.0F, 1.0F, 0.0F));

	/** Stand-in: the rotation by an angle in radians. */
	Quaternionf rotation(float radians);

	/** rotationDegrees */
	default Quaternionf m_252977_(float degrees) {
		return rotation((float) Math.toRadians(degrees));
	}
}
