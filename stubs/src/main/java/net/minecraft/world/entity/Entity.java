// Stand-in for the host class net.minecraft.world.entity.Entity (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Anything in a level: id, UUID, position (feet), rotation, velocity, box from its type's size,
 * tags, Forge persistent data and capabilities (attached through AttachCapabilitiesEvent when it
 * is built). No physics: a tick moves a non-player entity by its velocity.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	private final EntityType<?> type;
	private final Level level;
	private int id = NEXT_ID.getAndIncrement();
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	/** xo, yo, zo: the position at the start of the last tick */
	public double f_19854_;
	public double f_19855_;
	public double f_19856_;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.f_82478_;
	/** fallDistance */
	public float f_19789_;
	/** hurtMarked: the velocity changed and should be sent to clients */
	public boolean f_19864_;
	private boolean onGround;
	private RemovalReason removalReason;
	private final Set<String> tags = new LinkedHashSet<>();
	private CompoundTag persistentData;
	private Pose pose = Pose.STANDING;
	private boolean sprinting;
	private boolean shiftKeyDown;

	public Entity(EntityType<?> type, Level level) {
		super(Entity.class);
		this.type = type;
		this.level = level;
		gatherCapabilities();
	}

	// ── identity ──

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** setId */
	public void m_20234_(int id) {
		this.id = id;
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** getStringUUID */
	public String m_20149_() {
		return uuid.toString();
	}

	/** setUUID */
	public void m_20084_(UUID uuid) {
		this.uuid = uuid;
	}

	/** getName */
	public Component m_7755_() {
		return Component.m_237115_(type.m_20675_());
	}

	/** getDisplayName */
	public Component m_5446_() {
		return m_7755_();
	}

	/** getScoreboardName */
	public String m_6302_() {
		return m_20149_();
	}

	/** getServer */
	@Nullable
	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	/** createCommandSourceStack: this entity as a command's source (@s), at permission level 0 (the stand-in has no operators). */
	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(CommandSource.f_80164_, m_20182_(), m_20155_(), level instanceof ServerLevel s ? s : null, 0,
				m_7755_().getString(), m_5446_(), m_20194_(), this);
	}

	// ── position, rotation, motion ──

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	/** position */
	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	/** getPosition(partialTick): between the last tick's position and the current one */
	public Vec3 m_20318_(float partialTick) {
		return new Vec3(f_19854_ + (x - f_19854_) * partialTick, f_19855_ + (y - f_19855_) * partialTick, f_19856_ + (z - f_19856_) * partialTick);
	}

	/** setPos */
	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** moveTo: position (last tick's too) and rotation */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		this.f_19854_ = x;
		this.f_19855_ = y;
		this.f_19856_ = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	/** teleportTo */
	public void m_6021_(double x, double y, double z) {
		m_7678_(x, y, z, yRot, xRot);
	}

	/** lerpTo: the stand-in goes there at once */
	public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
		m_6034_(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	/** getYRot */
	public float m_146908_() {
		return yRot;
	}

	/** getXRot */
	public float m_146909_() {
		return xRot;
	}

	/** setYRot */
	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	/** setXRot */
	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	/** getViewYRot */
	public float m_5675_(float partialTick) {
		return yRot;
	}

	/** getViewXRot */
	public float m_5686_(float partialTick) {
		return xRot;
	}

	/** getRotationVector: (xRot, yRot) */
	public Vec2 m_20155_() {
		return new Vec2(xRot, yRot);
	}

	/** getLookAngle */
	public Vec3 m_20154_() {
		return m_20252_(1.0F);
	}

	/** getViewVector: unit vector of the look (yaw 0 faces +z, pitch 90 faces down) */
	public Vec3 m_20252_(float partialTick) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		double cosPitch = Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
	}

	/** getEyeY */
	public double m_20188_() {
		return y + type.eyeHeight();
	}

	/** getEyePosition */
	public Vec3 m_146892_() {
		return new Vec3(x, m_20188_(), z);
	}

	/** getEyePosition(partialTick) */
	public Vec3 m_20299_(float partialTick) {
		return m_20318_(partialTick).m_82520_(0.0, type.eyeHeight(), 0.0);
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	/** setDeltaMovement */
	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_20334_(double dx, double dy, double dz) {
		m_20256_(new Vec3(dx, dy, dz));
	}

	/** distanceTo */
	public float m_20270_(Entity other) {
		return (float) m_20182_().m_82554_(other.m_20182_());
	}

	// ── size ──

	/** getBoundingBox: the type's size around the feet position */
	public AABB m_20191_() {
		double half = type.width() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
	}

	/** getBbWidth */
	public float m_20205_() {
		return type.width();
	}

	/** getBbHeight */
	public float m_20206_() {
		return type.height();
	}

	// ── state ──

	/** onGround */
	public boolean m_20096_() {
		return onGround;
	}

	/** setOnGround */
	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	/** isInWater */
	public boolean m_20069_() {
		return touches(Fluids.WATER);
	}

	/** isInLava */
	public boolean m_20077_() {
		return touches(Fluids.LAVA);
	}

	private boolean touches(Fluid fluid) {
		AABB box = m_20191_().m_82400_(-0.001);
		for (int bx = (int) Math.floor(box.f_82288_); bx <= Math.floor(box.f_82291_); bx++)
			for (int by = (int) Math.floor(box.f_82289_); by <= Math.floor(box.f_82292_); by++)
				for (int bz = (int) Math.floor(box.f_82290_); bz <= Math.floor(box.f_82293_); bz++)
					if (level.m_6425_(new BlockPos(bx, by, bz)).m_76152_() == fluid) return true;
		return false;
	}

	/** getPose */
	public Pose m_20089_() {
		return pose;
	}

	/** setPose */
	public void m_20124_(Pose pose) {
		this.pose = pose;
	}

	/** isSprinting */
	public boolean m_20142_() {
		return sprinting;
	}

	/** setSprinting */
	public void m_6858_(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/** isShiftKeyDown */
	public boolean m_6144_() {
		return shiftKeyDown;
	}

	/** setShiftKeyDown */
	public void m_20260_(boolean down) {
		this.shiftKeyDown = down;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return false;
	}

	/** isPickable: can a look or a shot hit it */
	public boolean m_6087_() {
		return false;
	}

	/** isAlive */
	public boolean m_6084_() {
		return !m_213877_();
	}

	/** isRemoved */
	public boolean m_213877_() {
		return removalReason != null;
	}

	/** remove: the level drops it at the end of its tick */
	public void m_142687_(RemovalReason reason) {
		if (removalReason == null) removalReason = reason;
	}

	/** discard */
	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	/** hurt: only living entities take damage */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/** isInvulnerableTo */
	public boolean m_6673_(DamageSource source) {
		return m_213877_();
	}

	/** getTags */
	public Set<String> m_19880_() {
		return Collections.unmodifiableSet(tags);
	}

	/** addTag */
	public boolean m_20049_(String tag) {
		return tags.add(tag);
	}

	/** Forge: data kept with the entity and saved under "ForgeData". */
	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	/** pick: the block the look hits within the distance (a miss ends at the end of the look line) */
	public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
		Vec3 eye = m_20299_(partialTick);
		Vec3 end = eye.m_82549_(m_20252_(partialTick).m_82490_(distance));
		return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
	}

	// ── tick ──

	/** tick: remembers the position, then a non-player entity moves by its velocity. */
	public void m_8119_() {
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		if (!(this instanceof Player)) m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
	}

	// ── save / load ──

	/** saveWithoutId */
	public CompoundTag m_20240_(CompoundTag tag) {
		tag.m_128347_("PosX", x);
		tag.m_128347_("PosY", y);
		tag.m_128347_("PosZ", z);
		tag.m_128347_("MotionX", deltaMovement.f_82479_);
		tag.m_128347_("MotionY", deltaMovement.f_82480_);
		tag.m_128347_("MotionZ", deltaMovement.f_82481_);
		tag.m_128350_("Yaw", yRot);
		tag.m_128350_("Pitch", xRot);
		tag.m_128350_("FallDistance", f_19789_);
		tag.m_128379_("OnGround", onGround);
		tag.m_128362_("UUID", uuid);
		if (!tags.isEmpty()) {
			CompoundTag names = new CompoundTag();
			for (String t : tags) names.m_128379_(t, true);
			tag.m_128365_("Tags", names);
		}
		if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
		CompoundTag caps = serializeCaps();
		if (caps != null && !caps.m_128456_()) tag.m_128365_("ForgeCaps", caps);
		m_7380_(tag);
		return tag;
	}

	/** load: reads what saveWithoutId wrote (missing keys are left as they are) */
	public void m_20258_(CompoundTag tag) {
		if (tag.m_128441_("PosX")) m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
		if (tag.m_128441_("MotionX")) m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
		f_19789_ = tag.m_128457_("FallDistance");
		onGround = tag.m_128471_("OnGround");
		if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
		tags.clear();
		tags.addAll(tag.m_128469_("Tags").m_128431_());
		if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
		if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
		m_7378_(tag);
	}

	/** addAdditionalSaveData: what a subclass saves */
	protected void m_7380_(CompoundTag tag) {
	}

	/** readAdditionalSaveData */
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[id=" + id + ", " + x + ", " + y + ", " + z + "]";
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
