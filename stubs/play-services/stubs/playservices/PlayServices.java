// Stand-in for the part of Google Play services (package com.google.android.gms) that issues and deletes
// Firebase Cloud Messaging registration tokens; Robolectric's host has no Google Play services.
package stubs.playservices;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The package com.google.android.gms (holding the permission com.google.android.c2dm.permission.SEND)
 * with its registration service: the one bound by the cloud-messaging client for the action
 * com.google.android.c2dm.intent.REGISTER and spoken to through a Messenger. A request (message
 * what 1, its bundle under "data") gets back "registration_id", a token of this stand-in's making
 * for the request's installation id ("appid"): "&lt;installation id&gt;:&lt;random&gt;", the same one
 * until it is deleted; with "delete" = "1" the token is forgotten and "unregistered" answered.
 * Host side only: install() is called by the start command and the tests, never by the app.
 */
public final class PlayServices extends Handler {
    public static final String PACKAGE = "com.google.android.gms";
    static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    static final String SEND_PERMISSION = "com.google.android.c2dm.permission.SEND";
    /** New enough for the bound registration service (12000000 and later). */
    static final int VERSION_CODE = 12451000;

    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** Installs the package into the current Robolectric application's host, with no tokens issued yet. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".gcm.GcmService");

        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = VERSION_CODE;
        info.versionName = "12.4.51";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.enabled = true;
        info.requestedPermissions = new String[] {SEND_PERMISSION};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(REGISTER));

        HandlerThread thread = new HandlerThread("play-services");
        thread.setDaemon(true);
        thread.start();
        Messenger messenger = new Messenger(new PlayServices(thread));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(REGISTER).setPackage(PACKAGE), service, messenger.getBinder());
    }

    private PlayServices(HandlerThread thread) {
        super(thread.getLooper());
    }

    @Override
    public void handleMessage(Message request) {
        Bundle in = request.getData();
        Bundle out = new Bundle();
        if (in.getBoolean("oneWay")) out.putBoolean("ack", true);
        else if (request.what != 1) out.putBoolean("unsupported", true);
        else out.putBundle("data", register(in.getBundle("data")));
        Message reply = Message.obtain();
        reply.what = request.what;
        reply.arg1 = request.arg1;
        reply.setData(out);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private Bundle register(Bundle request) {
        String installationId = request.getString("appid");
        Bundle response = new Bundle();
        if (installationId == null) {
            response.putString("error", "INVALID_PARAMETERS");
        } else if ("1".equals(request.getString("delete"))) {
            tokens.remove(installationId);
            response.putString("unregistered", installationId);
        } else {
            response.putString("registration_id", tokens.computeIfAbsent(installationId,
                    id -> id + ":" + UUID.randomUUID().toString().replace("-", "")));
        }
        return response;
    }
}
