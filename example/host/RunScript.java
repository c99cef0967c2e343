/*
 * Runs a script of calls against the module host under Robolectric and prints what each line
 * causes. The STS server is started first because the OSS server is given it, and the finally
 * closes both whatever happens. Each line is a grant, a pay result, or a module call passed to
 * ScriptHost.call. After each line, the activities it started and the broadcasts sent since it
 * began are printed. A permission request intent seen among started activities is kept until the
 * next grant line answers it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.beldetro.kxt.stubs.OssService;
import com.beldetro.kxt.stubs.StsBackend;
import com.beldetro.kxt.stubs.WeChat;
import com.beldetro.kxt.wxapi.WXPayEntryActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The example: runs a script file (-Dscript=FILE), one call a line, and prints every answer and
 * each activity or broadcast a call started. "grant a,b" grants permissions and answers the
 * permission request left open, as the system's dialog does;
 * "wechat.payResult {"errCode":0}" has the WeChat stand-in hand a pay result to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class RunScript {

    @Test
    public void run() throws Exception {
        ScriptHost host = new ScriptHost();
        // Milliseconds each module call may wait for its final answer: 3000 unless -Dwait is
        // given.
        long wait = Long.getLong("wait", 3000);
        StsBackend sts = StsBackend.start(Integer.getInteger("sts.port", 18081));
        OssService oss = OssService.start(Integer.getInteger("oss.port", 18082), sts);
        Application app = RuntimeEnvironment.getApplication();
        // The open permission request, kept across lines until a grant line answers it and clears
        // it.
        Intent asked = null;
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
                // Only a '#' in the first column makes a comment; an indented '#' line is run as a
                // call.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // Broadcasts recorded so far, so that only those this line sends are printed
                // below.
                int broadcasts = shadowOf(app).getBroadcastIntents().size();
                try {
                    if (line.startsWith("grant ")) {
                        // Drops the 6 characters of "grant " and splits on commas, so names must
                        // not have spaces after the commas.
                        shadowOf(app).grantPermissions(line.substring(6).trim().split(","));
                        // Each grant line sets the overlay switch anew: on only if this line names
                        // SYSTEM_ALERT_WINDOW, off otherwise.
                        ShadowSettings.setCanDrawOverlays(line.contains("SYSTEM_ALERT_WINDOW"));
                        if (asked != null) {
                            String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                            int[] results = new int[names.length];
                            for (int i = 0; i < names.length; i++) {
                                // Results are read back for each requested name, so a name granted
                                // by neither this nor an earlier line reports denied.
                                results[i] = app.checkSelfPermission(names[i]);
                            }
                            shadowOf(host.activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                            // Cleared so a later grant line does not answer the same request
                            // twice.
                            asked = null;
                        }
                    } else if (line.startsWith("wechat.payResult ")) {
                        // 17 is the length of "wechat.payResult "; a missing errCode reads as 0.
                        int errCode = new JSONObject(line.substring(17)).optInt("errCode");
                        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.payResp(app, errCode)).setup();
                    } else {
                        UZModuleContext ctx = host.call(line, wait);
                        for (String answer : ctx.answers) {
                            System.out.println("  " + answer);
                        }
                    }
                } catch (InvocationTargetException e) {
                    // A throw inside the called method is printed and the script goes on; any
                    // other exception ends the run.
                    System.out.println("  threw " + e.getCause());
                }
                Intent started;
                while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                    System.out.println("  started " + started + " " + started.getExtras());
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                        // If one line starts several permission requests, only the last one is
                        // kept.
                        asked = started;
                    }
                }
                List<Intent> sent = shadowOf(app).getBroadcastIntents();
                for (Intent intent : sent.subList(broadcasts, sent.size())) {
                    System.out.println("  broadcast " + intent + " " + intent.getExtras());
                }
            }
        } finally {
            sts.close();
            oss.close();
        }
    }
}
