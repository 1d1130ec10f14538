// Stand-in for the host class net.minecraft.world.item.ItemStack (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	/** isEmpty */
	public boolean m_41619_() {
		return item == null || item == Items.f_41852_ || count <= 0;
	}

	/** getItem (air when empty) */
	public Item m_41720_() {
		return m_41619_() ? Items.f_41852_ : item;
	}

	/** getCount */
	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	/** grow */
	public void m_41769_(int n) {
		m_41764_(count + n);
	}

	/** shrink */
	public void m_41774_(int n) {
		m_41764_(count - n);
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return m_41720_().m_41459_();
	}

	/** copy */
	public ItemStack m_41777_() {
		if (m_41619_()) return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null) copy.tag = tag.m_6426_();
		return copy;
	}

	/** split: takes up to n items off into a new stack */
	public ItemStack m_41620_(int n) {
		int taken = Math.min(n, m_41613_());
		ItemStack out = m_41777_();
		if (taken <= 0) return f_41583_;
		out.m_41764_(taken);
		m_41774_(taken);
		return out;
	}

	/** getTag */
	@Nullable
	public CompoundTag m_41783_() {
		return tag;
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	/** isSameItem */
	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_();
	}

	/** isSameItemSameTags */
	public static boolean m_150942_(ItemStack a, ItemStack b) {
		// Unlike the real class, which compares tags with Objects.equals, this stub treats a null
		// tag on a as matching an empty tag on b, but not the reverse: an empty tag on a against a
		// null tag on b does not match.
		return m_41656_(a, b) && (a.tag == null ? b.tag == null || b.tag.m_128456_() : a.tag.equals(b.tag));
	}

	/** save */
	public CompoundTag m_41739_(CompoundTag out) {
		ResourceLocation key = BuiltInRegistries.ITEM.m_7981_(m_41720_());
		out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
		out.m_128344_("Count", (byte) m_41613_());
		if (tag != null) out.m_128365_("tag", tag.m_6426_());
		return out;
	}

	/** of: the stack save wrote */
	public static ItemStack m_41712_(CompoundTag in) {
		Item item = BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(in.m_128461_("id")));
		if (item == null) return f_41583_;
		ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
		if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
		return stack.m_41619_() ? f_41583_ : stack;
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
