/*
 * Drives each part of the mod through the entry points the game uses. Launcher.start loads the mod
 * once per JVM and gives every test instance a new server with one level. Blocks go in with
 * setBlockEntity, item and fluid access goes through level.getCapability, and clicks are posted on
 * the NeoForge bus. Time passes through server.tick. Sound and message checks read what System.out
 * received while an action ran.
 */
package com.lorralix.faautomation;

import static com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeLevel.*;
import static com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lorralix.faautomation.automode.AutoModeData;
import com.lorralix.faautomation.fluid.ModFluids;
import com.stal111.forbidden_arcanus.common.block.HephaestusForgeBlock;
import com.stal111.forbidden_arcanus.common.block.entity.*;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.forge.*;
import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;
import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.RitualManager;
import com.stal111.forbidden_arcanus.common.block.properties.ModBlockStateProperties;
import com.stal111.forbidden_arcanus.core.init.ModDataComponents;

import java.io.*;
import java.lang.ref.WeakReference;
import java.util.Map;

import launcher.Launcher;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

/** Each job as the game drives it: the launcher's server and level, capabilities and posted events. */
class JobsTest {
    /**
     * POS holds the block under test; OTHER is a second spot in the same level, for a pedestal or
     * a second forge.
     */
    private static final BlockPos POS = new BlockPos(-7, -60, 123456), OTHER = new BlockPos(1, 0, 0);
    private static final BlockState BLOCK = new Block().defaultBlockState();
    private static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;
    private static final Fluid WATER = new Fluid() {
        public FluidType getFluidType() { return null; }
    };

    /**
     * The mod is loaded only on the first start, so each test gets a new server and level but the
     * same registrations.
     */
    private final MinecraftServer server = Launcher.start();
    private final ServerLevel level = server.getAllLevels().get(0);
    private final ServerPlayer player = new ServerPlayer();
    private final Item ingredient = new Item(), result = new Item();

    private HephaestusForgeBlockEntity forge(BlockPos pos, HephaestusForgeLevel forgeLevel) {
        // RITUALS is static and grows with each call. Earlier entries never match here, because
        // getValidRitual compares the main slot's item by identity and each test instance makes
        // its own ingredient. The ritual takes 100 aureal and leaves one result item after 3
        // ticks.
        RitualManager.RITUALS.add(new RitualManager.Ritual(ingredient, Map.of(AUREAL, 100), new ItemStack(result, 1), 3));
        return place(new HephaestusForgeBlockEntity(pos, new HephaestusForgeBlock(forgeLevel).defaultBlockState()));
    }

    private <T extends BlockEntity> T place(T blockEntity) {
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    private IItemHandler items(BlockPos pos, Direction side) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side);
    }

    private IFluidHandler fluids(BlockPos pos) {
        return level.getCapability(Capabilities.FluidHandler.BLOCK, pos, UP);
    }

    /**
     * Posts a right-click on POS as the game does and returns the event, so the caller can see
     * whether a handler canceled it.
     */
    private RightClickBlock click(InteractionHand hand, ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new RightClickBlock(player, level, POS, hand, stack));
    }

    private ItemStack starter() {
        ItemStack starter = new ItemStack(new Item(), 1);
        starter.set(ModDataComponents.RITUAL_STARTER.get(), true);
        // Leaves the player sneaking, which a starter click needs to toggle auto mode; a test
        // wanting a plain click must reset it afterwards.
        player.setShiftKeyDown(true);
        return starter;
    }

    private boolean autoMode() {
        return AutoModeData.get(level).isEnabled(POS);
    }

    /**
     * Replaces the forge's block state with ACTIVATED set; auto mode starts a ritual only while it
     * is true.
     */
    private void activate(HephaestusForgeBlockEntity forge, boolean activated) {
        forge.setBlockState(forge.getBlockState().setValue(HephaestusForgeBlock.ACTIVATED, activated));
    }

    /** What the stand-ins print (sounds, messages) while the action runs. */
    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        action.run();
        System.setOut(out);
        return printed.toString();
    }

    @Test
    void startGivesEveryBlockItsCapabilities() {
        // Held weakly so the test can tell, after the block is removed, whether anything still
        // holds the forge.
        var forge = new WeakReference<>(forge(POS, ONE));
        assertNotNull(items(POS, null));
        assertNotNull(items(POS, UP));
        assertNotNull(fluids(POS));
        place(new PedestalBlockEntity(OTHER, BLOCK));
        assertNotNull(items(OTHER, UP));
        assertNull(fluids(OTHER));
        level.removeBlockEntity(POS);
        // One System.gc call is only a request, so it is repeated up to nine times and stops once
        // the forge is collected.
        for (int i = 0; i < 9 && forge.get() != null; i++) System.gc();
        assertNull(forge.get());
    }

    @Test
    void essenceFluidsMapBothWaysWithTheirNamesAndTextures() {
        for (EssenceType type : EssenceType.values()) {
            assertEquals(type, ModFluids.getEssenceType(ModFluids.getFluid(type)));
        }
        assertNull(ModFluids.getEssenceType(WATER));
        assertEquals("essence.forbidden_arcanus.souls", ModFluids.SOULS.get().getFluidType().getDescriptionId());
        IClientFluidTypeExtensions[] textures = new IClientFluidTypeExtensions[2];
        // initializeClient hands its extensions to a consumer; the array lets the lambdas store
        // them, since a lambda cannot assign a local.
        ModFluids.SOULS.get().getFluidType().initializeClient(t -> textures[0] = t);
        ModFluids.BLOOD.get().getFluidType().initializeClient(t -> textures[1] = t);
        assertEquals("fa_automation:fluid/souls_still", textures[0].getStillTexture().toString());
        assertEquals("fa_automation:fluid/souls_flow", textures[0].getFlowingTexture().toString());
        assertEquals("forbidden_arcanus:block/liquid/blood_still", textures[1].getStillTexture().toString());
    }

    @Test
    void forgeFillsEssenceUpToItsLevelsCapacityAndDrainsWhatItHolds() {
        var forge = forge(POS, ONE);
        Fluid souls = ModFluids.SOULS.get();
        // Level ONE holds 2000 souls. A simulated 2001 fills 2000 and changes nothing, 1900 fills
        // 1900, and the next 500 fits only the last 100. Water fits none, and draining 2001 gives
        // back the 2000 held.
        int capacity = ONE.getMaxAmount(SOULS);
        assertEquals(capacity, fluids(POS).fill(new FluidStack(souls, capacity + 1), IFluidHandler.FluidAction.SIMULATE));
        assertEquals(capacity - 100, fluids(POS).fill(new FluidStack(souls, capacity - 100), EXECUTE));
        assertEquals(100, fluids(POS).fill(new FluidStack(souls, 500), EXECUTE));
        assertEquals(0, fluids(POS).fill(new FluidStack(WATER, 500), EXECUTE));
        assertEquals(capacity, fluids(POS).drain(new FluidStack(souls, capacity + 1), EXECUTE).getAmount());
        forge.getEssenceManager().setEssence(BLOOD, 300);
        // Souls is now at 0 and blood is the only essence held, so a drain by amount alone gives
        // its 300 as blood fluid.
        assertEquals(new FluidStack(ModFluids.BLOOD.get(), 300), fluids(POS).drain(1000, EXECUTE));
        forge(OTHER, TWO);
        assertEquals(TWO.getMaxAmount(SOULS), fluids(OTHER).fill(new FluidStack(souls, 100000), EXECUTE));
    }

    @Test
    void jarFillsAndDrainsOnlyItsOwnEssence() {
        var jar = place(new EssenceUtremJarBlockEntity(POS, BLOCK.setValue(ModBlockStateProperties.ESSENCE_TYPE, SOULS)));
        assertEquals(0, fluids(POS).fill(new FluidStack(ModFluids.BLOOD.get(), 100), EXECUTE));
        // With a limit of 1000, filling 1001 takes 1000. Draining blood then gives nothing, and
        // draining 300 gives souls and leaves 700.
        assertEquals(jar.getLimit(), fluids(POS).fill(new FluidStack(ModFluids.SOULS.get(), jar.getLimit() + 1), EXECUTE));
        assertTrue(fluids(POS).drain(new FluidStack(ModFluids.BLOOD.get(), 100), EXECUTE).isEmpty());
        assertEquals(new FluidStack(ModFluids.SOULS.get(), 300), fluids(POS).drain(300, EXECUTE));
        assertEquals(jar.getLimit() - 300, jar.getAmount());
    }

    @Test
    void sneakClickWithAStarterTogglesAutoModeAndOtherClicksDoNot() {
        forge(POS, ONE);
        // An off-hand starter click and a main-hand plain item both leave the event uncanceled.
        assertFalse(click(OFF_HAND, starter()).isCanceled());
        assertFalse(click(MAIN_HAND, new ItemStack(new Item(), 1)).isCanceled());
        ItemStack starter = starter();
        player.setShiftKeyDown(false);
        click(MAIN_HAND, starter);
        assertFalse(autoMode());

        // A sneaking main-hand starter click is canceled and enables auto mode with a 0.9-pitch
        // pickup sound; the next one disables it at pitch 0.7.
        String printed = printed(() -> assertTrue(click(MAIN_HAND, starter()).isCanceled()));
        assertTrue(autoMode());
        assertTrue(printed.contains("experience_orb.pickup at " + POS + " pitch 0.9"), printed);
        assertTrue(printed.contains("message block.fa_automation.auto_mode_enabled"), printed);
        printed = printed(() -> click(MAIN_HAND, starter()));
        assertFalse(autoMode());
        assertTrue(printed.contains("pitch 0.7") && printed.contains("auto_mode_disabled"), printed);
    }

    @Test
    void autoModeStartsTheRitualForItsOwnerOnceTheyAreHereAndTheForgeIsActivated() {
        // 500 aureal and the ingredient meet the ritual's needs, so only the owner's presence and
        // activation decide below.
        HephaestusForgeBlockEntity forge = forge(POS, ONE);
        forge.getEssenceManager().setEssence(AUREAL, 500);
        forge.getItemStackHandler().setStackInSlot(4, new ItemStack(ingredient, 1));
        click(MAIN_HAND, starter());
        activate(forge, true);
        // Activated, but the owner is not yet among the level's players, so no ritual starts.
        server.tick();
        level.players().add(player);
        activate(forge, false);
        // The owner is present but the forge is no longer activated, so still no start: both
        // conditions are needed.
        server.tick();
        assertFalse(forge.getRitualManager().isRitualActive());

        activate(forge, true);
        assertTrue(printed(server::tick).contains("blacksmith_gavel_ritual_start"));
        // The start takes the ritual's 100: 500 - 100 = 400.
        assertEquals(400, forge.getEssenceManager().getEssence(AUREAL));
        level.removeBlockEntity(POS);
        server.tick();
        assertFalse(autoMode());
    }

    @Test
    void savedForgesAndOwnersLoadBackAndOwnerlessEntriesAreDropped() {
        forge(POS, ONE);
        click(MAIN_HAND, starter());
        // The level's saved data by name, as it would go to disk; a ServerLevel built from this
        // map reads it back.
        Map<String, CompoundTag> disk = level.getDataStorage().save();
        AutoModeData loaded = AutoModeData.get(new ServerLevel(disk));
        CompoundTag saved = disk.values().iterator().next();
        assertTrue(loaded.isEnabled(POS));
        assertEquals(saved, loaded.save(new CompoundTag(), null));
        ((CompoundTag) saved.getList("Forges", Tag.TAG_COMPOUND).get(0)).remove("Owner");
        assertFalse(AutoModeData.get(new ServerLevel(disk)).isEnabled(POS));
    }

    @Test
    void clibanoTakesInputFromAboveFuelFromTheSidesAndGivesResultsBelow() {
        var clibano = place(new ClibanoMainBlockEntity(POS, BLOCK));
        ItemStack stack = new ItemStack(ingredient, 4);
        // The clibano gives no handler for the null side, and each side's handler is the same
        // object on every lookup.
        assertNull(items(POS, null));
        assertSame(items(POS, EAST), items(POS, EAST));
        // From above, only the input slots take items: fuel slot 0 returns the very same stack,
        // while slot 1 takes all four.
        assertSame(stack, items(POS, UP).insertItem(0, stack, false));
        assertTrue(items(POS, UP).insertItem(1, stack, false).isEmpty());
        // From a side it is the reverse: slot 1 refuses, and fuel slot 0 takes the stack.
        assertSame(stack, items(POS, NORTH).insertItem(1, stack, false));
        assertTrue(items(POS, NORTH).insertItem(0, stack, false).isEmpty());
        clibano.getItemStackHandler().setStackInSlot(3, stack);
        assertTrue(items(POS, UP).extractItem(3, 4, false).isEmpty());
        assertEquals(4, items(POS, DOWN).extractItem(3, 4, false).getCount());
    }

    @Test
    void forgeTakesTheIngredientFromAboveAndGivesOnlyTheRitualsResultBelow() {
        HephaestusForgeBlockEntity forge = forge(POS, ONE);
        forge.getEssenceManager().setEssence(AUREAL, 100);
        // From above, the main slot takes one of the three and returns two.
        assertEquals(2, items(POS, UP).insertItem(4, new ItemStack(ingredient, 3), false).getCount());
        assertTrue(forge.getRitualManager().startRitual(player, forge.getEssenceManager().getStorage()));
        // The ritual lasts 3 ticks, and nothing comes out below until the third tick has run.
        for (int tick = 0; tick < 3; tick++) {
            assertTrue(items(POS, DOWN).extractItem(4, 1, false).isEmpty());
            server.tick();
        }
        assertTrue(items(POS, UP).extractItem(4, 1, false).isEmpty());
        // A hand-set ingredient is refused below, while the result item in its place comes out and
        // empties the slot.
        forge.getItemStackHandler().setStackInSlot(4, new ItemStack(ingredient, 1));
        assertTrue(items(POS, DOWN).extractItem(4, 1, false).isEmpty());
        forge.getItemStackHandler().setStackInSlot(4, new ItemStack(result, 1));
        assertSame(result, items(POS, DOWN).extractItem(4, 1, false).getItem());
        assertTrue(forge.getStack(4).isEmpty());
    }

    @Test
    void forgeRefusesEveryOtherMove() {
        HephaestusForgeBlockEntity forge = forge(POS, ONE);
        ItemStack stack = new ItemStack(ingredient, 1);
        // Each refused move returns the very same stack: into the main slot from below, into an
        // essence input from above, and into an enhancer from no side.
        assertSame(stack, items(POS, DOWN).insertItem(4, stack, false));
        assertSame(stack, items(POS, UP).insertItem(5, stack, false));
        assertSame(stack, items(POS, null).insertItem(0, stack, false));
        assertTrue(items(POS, WEST).insertItem(5, stack, false).isEmpty());
        assertTrue(items(POS, null).extractItem(5, 1, false).isEmpty());
        // A simulated side-less insert reports success but leaves the main slot empty. The real
        // one fills it, after which the top refuses a second item and a side-less extract finds no
        // ritual result.
        assertTrue(items(POS, null).insertItem(4, stack, true).isEmpty());
        assertTrue(forge.getStack(4).isEmpty());
        assertTrue(items(POS, null).insertItem(4, stack, false).isEmpty());
        assertSame(stack, items(POS, UP).insertItem(4, stack, false));
        assertTrue(items(POS, null).extractItem(4, 1, false).isEmpty());
    }

    @Test
    void pedestalTakesOneItemAndGivesItBack() {
        var pedestal = place(new PedestalBlockEntity(POS, BLOCK));
        // Three items leave two behind, and a full pedestal returns a single item whole; the
        // bottom then takes the held one out.
        assertEquals(2, items(POS, UP).insertItem(0, new ItemStack(ingredient, 3), false).getCount());
        assertEquals(1, items(POS, UP).insertItem(0, new ItemStack(ingredient, 1), false).getCount());
        assertEquals(1, items(POS, DOWN).extractItem(0, 1, false).getCount());
        assertTrue(pedestal.getStack().isEmpty());
    }
}
