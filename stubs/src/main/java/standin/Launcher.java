// Stand-in host (stubs/): the start. Plays Fabric, Forge or NeoForge loading the mod from its own metadata on
// the classpath, starts the game for one tick, prints what the mod registered, then hands over to the session
// class named after the loader, if any. This class names no game class, so that none loads before the mixins.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    private static String mixinsOf;

    private Launcher() {
    }

    /** {@code Launcher fabric|forge|neoforge [session class with a main method]} */
    public static void main(String[] args) throws ReflectiveOperationException {
        start(args[0]);
        if (args.length > 1 && !args[1].isEmpty()) {
            Class.forName(args[1]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        }
    }

    public static void start(String loader) throws ReflectiveOperationException {
        mixins(loader);
        Loaders.load(loader);
    }

    /** Adds the mixin configs that the loader's metadata names; once, before any of their targets loads. */
    public static void mixins(String loader) {
        if (mixinsOf == null) {
            mixinConfigs(loader).forEach(Mixins::addConfiguration);
            mixinsOf = loader;
        } else if (!mixinsOf.equals(loader)) {
            throw new IllegalStateException("The mixins of " + mixinsOf + " are already added");
        }
    }

    static List<String> mixinConfigs(String loader) {
        if (!loader.equals("fabric")) {
            return toml(loader, "config");
        }
        List<String> configs = new ArrayList<>();
        fabricMetadata().getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        return configs;
    }

    static JsonObject fabricMetadata() {
        return JsonParser.parseString(Classpath.read("fabric.mod.json")).getAsJsonObject();
    }

    static String tomlFile(String loader) {
        return switch (loader) {
            case "forge" -> "META-INF/mods.toml";
            case "neoforge" -> "META-INF/neoforge.mods.toml";
            default -> throw new IllegalArgumentException("Unknown loader " + loader + ": fabric, forge or neoforge");
        };
    }

    /** Every value of a key in the loader's mods.toml. */
    static List<String> toml(String loader, String key) {
        Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"")
                .matcher(Classpath.read(tomlFile(loader)));
        List<String> values = new ArrayList<>();
        while (matcher.find()) {
            values.add(matcher.group(1));
        }
        return values;
    }
}
