// Stand-in host (stubs/): the Java agent that applies the mod's mixins with sponge-mixin.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static final List<String> SKIPPED = List.of(
        "java/", "jdk/", "sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/", "standin/");

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> classBeingRedefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (name == null || classBeingRedefined != null || SKIPPED.stream().anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
        if (args != null && !args.isEmpty()) {
            Launcher.mixins(args);
        }
    }
}
