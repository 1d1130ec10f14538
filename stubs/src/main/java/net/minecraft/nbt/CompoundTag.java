// Stand-in for the host class net.minecraft.nbt.CompoundTag (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Named values: numbers, strings, int arrays (UUIDs are four ints) and nested compounds. Numeric
 * getters read any stored number; a missing or mistyped key reads as 0, "" or an empty compound.
 */
public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void m_128344_(String key, byte value) {
		values.put(key, value);
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void m_128356_(String key, long value) {
		values.put(key, value);
	}

	public void m_128350_(String key, float value) {
		values.put(key, value);
	}

	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void m_128362_(String key, UUID value) {
		long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
		values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	/** put */
	public Tag m_128365_(String key, Tag value) {
		Object old = values.put(key, value);
		return old instanceof Tag t ? t : null;
	}

	/** get: a stored compound (the stand-in's only tag kind), else null */
	public Tag m_128423_(String key) {
		return values.get(key) instanceof Tag t ? t : null;
	}

	private Number number(String key) {
		return values.get(key) instanceof Number n ? n : 0;
	}

	public byte m_128445_(String key) {
		return number(key).byteValue();
	}

	public int m_128451_(String key) {
		return number(key).intValue();
	}

	public long m_128454_(String key) {
		return number(key).longValue();
	}

	public float m_128457_(String key) {
		return number(key).floatValue();
	}

	public double m_128459_(String key) {
		return number(key).doubleValue();
	}

	public boolean m_128471_(String key) {
		return m_128445_(key) != 0;
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public int[] m_128465_(String key) {
		return values.get(key) instanceof int[] a ? a : new int[0];
	}

	public CompoundTag m_128469_(String key) {
		return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** hasUUID */
	public boolean m_128403_(String key) {
		return values.get(key) instanceof int[] a && a.length == 4;
	}

	public UUID m_128342_(String key) {
		int[] a = m_128465_(key);
		// Gives a UUID of two zero longs when the key is absent or not four ints, where Minecraft
		// throws instead.
		if (a.length != 4) return new UUID(0L, 0L);
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	/** contains */
	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	public void m_128473_(String key) {
		values.remove(key);
	}

	/** getAllKeys */
	public Set<String> m_128431_() {
		return Collections.unmodifiableSet(values.keySet());
	}

	public boolean m_128456_() {
		return values.isEmpty();
	}

	/** merge: copies every entry of the other tag into this one, merging nested compounds. */
	public CompoundTag m_128391_(CompoundTag other) {
		for (Map.Entry<String, Object> e : other.values.entrySet()) {
			if (e.getValue() instanceof CompoundTag c && values.get(e.getKey()) instanceof CompoundTag mine) {
				mine.m_128391_(c);
			} else {
				values.put(e.getKey(), copyValue(e.getValue()));
			}
		}
		return this;
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		for (Map.Entry<String, Object> e : values.entrySet())
			copy.values.put(e.getKey(), copyValue(e.getValue()));
		return copy;
	}

	private static Object copyValue(Object v) {
		if (v instanceof Tag t) return t.m_6426_();
		if (v instanceof int[] a) return a.clone();
		return v;
	}

	private static int typeOf(Object v) {
		if (v instanceof Byte) return 1;
		if (v instanceof Short) return 2;
		if (v instanceof Integer) return 3;
		if (v instanceof Long) return 4;
		if (v instanceof Float) return 5;
		if (v instanceof Double) return 6;
		if (v instanceof String) return 8;
		if (v instanceof CompoundTag) return 10;
		if (v instanceof int[]) return 11;
		return 0;
	}

	/** Stand-in: binary form, as a packet carries it. */
	public void write(DataOutput out) throws IOException {
		// This leading entry count is not part of Minecraft's NBT format, and read discards it,
		// relying on the closing zero byte to end the entries.
		out.writeInt(values.size());
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object v = e.getValue();
			int type = typeOf(v);
			// Any value with no type code here, such as a Tag other than a compound, is silently
			// left out, whereas Minecraft writes every tag kind.
			if (type == 0) continue;
			out.writeByte(type);
			out.writeUTF(e.getKey());
			switch (type) {
				case 1 -> out.writeByte((Byte) v);
				case 2 -> out.writeShort((Short) v);
				case 3 -> out.writeInt((Integer) v);
				case 4 -> out.writeLong((Long) v);
				case 5 -> out.writeFloat((Float) v);
				case 6 -> out.writeDouble((Double) v);
				case 8 -> out.writeUTF((String) v);
				case 10 -> ((CompoundTag) v).write(out);
				case 11 -> {
					int[] a = (int[]) v;
					out.writeInt(a.length);
					for (int i : a) out.writeInt(i);
				}
				default -> {
				}
			}
		}
		out.writeByte(0);
	}

	/** Stand-in: reads what write wrote. */
	public static CompoundTag read(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		in.readInt();
		for (int type = in.readByte(); type != 0; type = in.readByte()) {
			String key = in.readUTF();
			Object v = switch (type) {
				case 1 -> in.readByte();
				case 2 -> in.readShort();
				case 3 -> in.readInt();
				case 4 -> in.readLong();
				case 5 -> in.readFloat();
				case 6 -> in.readDouble();
				case 8 -> in.readUTF();
				case 10 -> read(in);
				case 11 -> {
					int[] a = new int[in.readInt()];
					for (int i = 0; i < a.length; i++) a[i] = in.readInt();
					yield a;
				}
				default -> throw new IOException("unknown tag type " + type);
			};
			tag.values.put(key, v);
		}
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CompoundTag c) || c.values.size() != values.size()) return false;
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object other = c.values.get(e.getKey());
			if (e.getValue() instanceof int[] a ? !(other instanceof int[] b && java.util.Arrays.equals(a, b)) : !e.getValue().equals(other))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return values.keySet().hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (sb.length() > 1) sb.append(',');
			Object v = e.getValue();
			// Unlike Minecraft's SNBT text, numbers carry no type suffix such as b or L, and
			// quotes inside strings are not escaped.
			sb.append(e.getKey()).append(':').append(v instanceof int[] a ? java.util.Arrays.toString(a) : v instanceof String s ? '"' + s + '"' : v);
		}
		return sb.append('}').toString();
	}
}
