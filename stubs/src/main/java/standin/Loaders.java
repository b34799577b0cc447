// Stand-in host (stubs/): each loader's part of the start: the entry classes its metadata names and its
// registration, setup and creative-tab events in its order; then the report of what the mod registered.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.Channel;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixins;

public final class Loaders {
    /** The mod's container on NeoForge, whose extension points the mod list reads. */
    public static ModContainer neoForgeContainer;

    private Loaders() {
    }

    static void load(String loader) throws ReflectiveOperationException {
        Minecraft minecraft = Game.boot();
        switch (loader) {
            case "fabric" -> fabric();
            case "forge" -> forge(minecraft);
            case "neoforge" -> neoforge();
            default -> throw new IllegalArgumentException("Unknown loader " + loader);
        }
        Game.RECIPES.load();
        Game.join();
        Game.tick();
        report(loader, minecraft);
    }

    private static void fabric() throws ReflectiveOperationException {
        JsonObject entrypoints = Launcher.fabricMetadata().getAsJsonObject("entrypoints");
        // Only string entries are read, while Fabric also accepts an entry written as an object
        // with an adapter and a value, and getAsString throws on such an entry here.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(Class.forName(main.getAsString()))).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(Class.forName(client.getAsString()))).onInitializeClient();
        }
        ClientTooltipComponent.FACTORIES.add(data -> ClientTooltipComponentCallback.EVENT.listeners().stream()
                .map(callback -> callback.getComponent(data)).filter(Objects::nonNull).findFirst().orElse(null));
        tabs((key, tab) -> CreativeModeTabEvents.modifyOutputEvent(key).listeners().forEach(listener ->
                listener.modifyOutput(item -> tab.getDisplayItems().add(new ItemStack(item)))));
        Game.TICK_EVENTS.add(() -> ServerTickEvents.END_SERVER_TICK.listeners().forEach(l -> l.onEndTick(Game.SERVER)));
    }

    private static void forge(Minecraft minecraft) throws ReflectiveOperationException {
        BusGroup modBusGroup = new BusGroup();
        modClass("forge", "Lnet/minecraftforge/fml/common/Mod;").getConstructor(FMLJavaModLoadingContext.class)
                .newInstance(new FMLJavaModLoadingContext(modBusGroup));
        BuiltInRegistries.REGISTRIES.keySet().forEach(key -> net.minecraftforge.registries.RegisterEvent
                .getBus(modBusGroup).post(new net.minecraftforge.registries.RegisterEvent(key)));
        net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent.getBus(modBusGroup)
                .post(new net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent());
        net.minecraftforge.client.event.RegisterKeyMappingsEvent.BUS
                .post(new net.minecraftforge.client.event.RegisterKeyMappingsEvent());
        net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent.BUS
                .post(new net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent());
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(minecraft.gui.hud.layers));
        tabs((key, tab) -> net.minecraftforge.event.BuildCreativeModeTabContentsEvent.BUS
                .post(new net.minecraftforge.event.BuildCreativeModeTabContentsEvent(key, tab)));
        Game.TICK_EVENTS.add(() -> players().forEach(player -> net.minecraftforge.event.TickEvent.PlayerTickEvent.Post.BUS
                .post(new net.minecraftforge.event.TickEvent.PlayerTickEvent.Post(player))));
    }

    private static void neoforge() throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        neoForgeContainer = new ModContainer();
        modClass("neoforge", "Lnet/neoforged/fml/common/Mod;").getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(modBus, neoForgeContainer);
        BuiltInRegistries.REGISTRIES.keySet().forEach(key ->
                modBus.post(new net.neoforged.neoforge.registries.RegisterEvent(key)));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent());
        modBus.post(new net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent());
        modBus.post(new net.neoforged.neoforge.client.event.RegisterMenuScreensEvent());
        modBus.post(new net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent());
        tabs((key, tab) -> modBus.post(new net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent(key, tab)));
        Game.TICK_EVENTS.add(() -> players().forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player))));
    }

    private static Object create(Class<?> type) throws ReflectiveOperationException {
        return type.getConstructor().newInstance();
    }

    private static List<Player> players() {
        return List.of(Game.serverPlayer(), Game.clientPlayer());
    }

    private static void tabs(BiConsumer<ResourceKey<CreativeModeTab>, CreativeModeTab> build) {
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) ->
                build.accept(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id), tab));
    }

    /** The class that carries the loader's {@code @Mod} with the mod id of its mods.toml, read without loading. */
    private static Class<?> modClass(String loader, String annotation) throws ClassNotFoundException {
        // Only the first mod id is used, whereas Forge and NeoForge load every mod that a
        // mods.toml lists.
        String modId = Launcher.toml(loader, "modId").get(0);
        if (Launcher.toml(loader, "license").isEmpty()) {
            throw new IllegalStateException(Launcher.tomlFile(loader) + " names no license, and the loader refuses such a mod file");
        }
        List<String> found = new ArrayList<>();
        for (String name : Classpath.list(Launcher.tomlFile(loader), "")) {
            if (name.endsWith(".class")) {
                new ClassReader(Classpath.bytes(name)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        return !descriptor.equals(annotation) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) {
                                if (modId.equals(value)) {
                                    found.add(name.replace('/', '.').replace(".class", ""));
                                }
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        if (found.size() != 1) {
            throw new IllegalStateException("Expected one class with " + annotation + "(\"" + modId + "\"), found " + found);
        }
        return Class.forName(found.get(0));
    }

    private static void report(String loader, Minecraft minecraft) throws ClassNotFoundException {
        System.out.println("Loaded the mod on " + loader + ":");
        print("items", ours(BuiltInRegistries.ITEM).entrySet().stream().map(e -> e.getKey() + " (stacks to "
                + e.getValue().getDefaultMaxStackSize() + (e.getValue().isFireResistant() ? ", fire resistant)" : ")")).toList());
        print("data components", ours(BuiltInRegistries.DATA_COMPONENT_TYPE).keySet());
        print("recipe serializers", ours(BuiltInRegistries.RECIPE_SERIALIZER).keySet());
        print("recipes", Game.RECIPES.recipes().entrySet().stream().map(e -> e.getKey() + " ("
                + BuiltInRegistries.RECIPE_SERIALIZER.getKey(e.getValue().getSerializer()) + ")").toList());
        print("menus", ours(BuiltInRegistries.MENU).entrySet().stream().map(e -> e.getKey()
                + (MenuScreens.SCREENS.containsKey(e.getValue()) ? " with its screen" : " with no screen")).toList());
        print("combat tab", BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace("combat"))
                .getDisplayItems());
        print("payload receivers", Game.RECEIVERS.keySet());
        print("key mappings", minecraft.options.keyMappings.stream().map(KeyMapping::getName).toList());
        print("tooltip factories", ClientTooltipComponent.FACTORIES.size());
        if (loader.equals("forge")) {
            print("network channels", Channel.BUILT);
            print("config screen factory", MinecraftForge.configScreen != null);
            print("HUD layers", minecraft.gui.hud.layers.layers.keySet());
        } else if (loader.equals("neoforge")) {
            print("config screen factory", neoForgeContainer.getCustomExtension(IConfigScreenFactory.class).isPresent());
        }
        print("mixins applied", mixinsApplied(loader));
    }

    private static void print(String what, Object value) {
        System.out.println("  " + what + ": " + value);
    }

    private static <T> Map<Identifier, T> ours(Registry<T> registry) {
        Map<Identifier, T> entries = new LinkedHashMap<>(registry.entries());
        entries.keySet().removeIf(id -> id.namespace().equals("minecraft"));
        return entries;
    }

    /** Loads every mixin target, then checks that each mixin the configs name was applied. */
    private static List<String> mixinsApplied(String loader) throws ClassNotFoundException {
        for (var config : Mixins.getConfigs()) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target.replace('/', '.'), false, ClassLoader.getSystemClassLoader());
            }
        }
        List<String> applied = new ArrayList<>();
        for (String name : Launcher.mixinConfigs(loader)) {
            JsonObject config = JsonParser.parseString(Classpath.read(name)).getAsJsonObject();
            for (String side : List.of("mixins", "client")) {
                for (JsonElement mixin : config.has(side) ? config.getAsJsonArray(side) : new JsonArray()) {
                    String className = config.get("package").getAsString() + "." + mixin.getAsString();
                    List<String> targets = Mixins.getMixinsForClass(className).stream()
                            .flatMap(info -> info.getTargetClasses().stream()).toList();
                    if (targets.isEmpty()) {
                        throw new IllegalStateException("Mixin " + className + " of " + name + " was not applied");
                    }
                    applied.add(mixin.getAsString() + " -> " + targets);
                }
            }
        }
        return applied;
    }
}
