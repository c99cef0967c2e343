package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.beldetro.kxt.stubs.CalendarProvider;
import com.dalvovex.baseservice.BaseTools;
import com.telravia.module.AliyunOSS;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The engine's part, under Robolectric: the engine's activity, a web view, the modules by the
 * names scripts use, and calls "module.method {json}" made on their jsmethod_ methods.
 */
public class ScriptHost {

    public final UZAppActivity activity = Robolectric.buildActivity(UZAppActivity.class).setup().get();
    private final UZWebView webView = new UZWebView(activity);
    private final Map<String, UZModule> modules = new HashMap<>();
    /** Services started and not yet stopped, by class name. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public ScriptHost() {
        // Static because settle and runServices are static; cleared here so each host starts with
        // no services.
        services.clear();
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    }

    public UZModule module(String name) throws Exception {
        // Each module is built once per name, through a constructor taking UZWebView, and reused.
        // Names other than "base" and "AliyunOSS" throw.
        if (!modules.containsKey(name)) {
            Class<?> cls = name.equals("base") ? BaseTools.class : name.equals("AliyunOSS") ? AliyunOSS.class : null;
            if (cls == null) {
                throw new IllegalArgumentException("no module " + name);
            }
            modules.put(name, (UZModule) cls.getConstructor(UZWebView.class).newInstance(webView));
        }
        return modules.get(name);
    }

    /** Calls one line "module.method {json}", then waits up to waitMs for its final answer. */
    public UZModuleContext call(String line, long waitMs) throws Exception {
        // "base.foo {"a":1}" gives name "base.foo" and params {"a":1}; without a space params are
        // {}. The name must hold a dot.
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        int dot = name.indexOf('.');
        UZModuleContext ctx = new UZModuleContext(new JSONObject(space < 0 ? "{}" : line.substring(space + 1)));
        UZModule module = module(name.substring(0, dot));
        // An exception from the method arrives wrapped in InvocationTargetException; a missing
        // method throws NoSuchMethodException.
        module.getClass().getMethod("jsmethod_" + name.substring(dot + 1), UZModuleContext.class).invoke(module, ctx);
        // Returns even if not finished in time; ctx.answers then holds whatever arrived.
        settle(() -> ctx.finished, waitMs);
        return ctx;
    }

    /** Runs the main looper (its clock too) and lets other threads work, until done or waitMs. */
    public static boolean settle(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        // Wall time bounds the wait. Each round moves the looper clock 50 ms so delayed posts run,
        // and the sleep lets background threads progress.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // One more round after done or timeout, so work posted by the final answer still runs.
        runServices();
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Android's part for services: creates and starts each started one, destroys each stopped one. */
    @SuppressWarnings("unchecked")
    private static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Robolectric only records startService. Each class is created once and every start intent
        // goes to onStartCommand.
        while ((intent = app.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService((Class<Service>) Class.forName(name), intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.get(name).withIntent(intent).startCommand(0, 0);
        }
        // Starts run before stops, so a start and stop in one round creates then destroys.
        // Stopping an unknown service is ignored.
        while ((intent = app.getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }
}
