package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The stand-in host's launcher, in place of Forge's. Its class loader defines the game's, the
 * mod's and the example's classes itself, each through the real Mixin with zalveto.mixins.json
 * applied; the libraries come from its parent. The tests run with it as the system class loader
 * (-Djava.system.class.loader=host.Launcher); main runs the class it names through it, the
 * example when it names none.
 */
public class Launcher extends ClassLoader {
    private static final String[] OWN = { "net.minecraft", "com.mojang.", "com.zalveto.", "example." };
    static Launcher current;
    private IMixinTransformer transformer;

    public Launcher(ClassLoader parent) {
        super(parent);
        current = this;
    }

    public static void main(String[] args) throws Exception {
        Launcher loader = new Launcher(Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        Method main = Class.forName(args.length > 0 ? args[0] : "example.Example", true, loader).getMethod("main", String[].class);
        main.invoke(null, (Object) Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
    }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (Arrays.stream(OWN).noneMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** Boots Mixin on first use, after the JVM has set up its class loaders. */
    private synchronized IMixinTransformer transformer() {
        if (transformer != null) return transformer;
        MixinBootstrap.init();
        Mixins.addConfiguration("zalveto.mixins.json");
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin to its default phase", e);
        }
        transformer = ((HostService) MixinService.getService()).createTransformer();
        return transformer;
    }
}
