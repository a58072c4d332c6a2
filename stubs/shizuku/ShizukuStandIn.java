// Stand-in (stubs/, test sources only) for the Shizuku app, its server and the device shell that
// it runs commands in. It hands its binder to the app through the app's ShizukuProvider, answers
// permission checks and requests as its user chose, and runs newProcess commands with the host's
// sh, the app's device folder mapped to getExternalFilesDir(null) and stubs/bin first on PATH;
// destroying a process closes its streams.
package shizuku;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;

public class ShizukuStandIn extends IShizukuService.Default {
    public static final String DEVICE_FILES = "/storage/emulated/0/Android/data/com.Jalretix.luo/files";
    private static final String DESCRIPTOR = "moe.shizuku.server.IShizukuService";
    private static final int ATTACH_APPLICATION = 14;
    private static ShizukuStandIn current;

    private final File files;
    private final StandInBinder binder = new StandInBinder();
    private boolean granted;
    private final boolean userAllows;
    private IShizukuApplication application;

    private ShizukuStandIn(Context context, boolean granted, boolean userAllows) {
        this.files = context.getExternalFilesDir(null);
        this.granted = granted;
        this.userAllows = userAllows;
        binder.attachInterface(this, DESCRIPTOR);
    }

    /** Starts the stand-in and hands its binder to the app, as Shizuku's app does. */
    public static ShizukuStandIn handOver(Context context, boolean granted, boolean userAllows) {
        goAway();
        current = new ShizukuStandIn(context, granted, userAllows);
        Bundle extras = new Bundle();
        extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(current.binder));
        context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".shizuku"), "sendBinder", null, extras);
        return current;
    }

    /** Stops the stand-in's server: its binder dies, as when Shizuku stops. */
    public static void goAway() {
        if (current != null) {
            current.binder.die();
            current = null;
        }
    }

    /** The stand-in device's settings file, which stubs/bin/settings keeps. */
    public File settingsFile() {
        return new File(files, "settings.txt");
    }

    @Override
    public boolean checkSelfPermission() {
        return granted;
    }

    @Override
    public void requestPermission(int requestCode) {
        // The user answers the permission prompt after the app has asked.
        new Handler(Looper.getMainLooper()).post(() -> {
            granted = userAllows;
            Bundle reply = new Bundle();
            reply.putBoolean("shizuku:request-permission-reply-allowed", userAllows);
            try {
                application.dispatchRequestPermissionResult(requestCode, reply);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        // Only cmd is used: env and dir are ignored in this stub, whereas Shizuku's newProcess
        // hands them to the process it starts.
        return new StandInProcess(cmd);
    }

    private void attachApplication(IShizukuApplication app) throws RemoteException {
        application = app;
        Bundle reply = new Bundle();
        reply.putInt("shizuku:attach-reply-uid", 2000);
        reply.putInt("shizuku:attach-reply-version", 12);
        reply.putBoolean("shizuku:attach-reply-permission-granted", granted);
        app.bindApplication(reply);
    }

    private class StandInBinder extends Binder {
        private boolean dead;
        private DeathRecipient recipient;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != ATTACH_APPLICATION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            attachApplication(IShizukuApplication.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }

        @Override
        public boolean pingBinder() {
            return !dead;
        }

        @Override
        public boolean isBinderAlive() {
            return !dead;
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            this.recipient = recipient;
        }

        @Override
        public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
            this.recipient = null;
            return true;
        }

        void die() {
            dead = true;
            if (recipient != null) {
                recipient.binderDied();
            }
        }
    }

    /** A device shell process: it runs once the app has written and closed its stdin. */
    private class StandInProcess extends IRemoteProcess.Stub {
        private final String[] cmd;
        private final File stdin, stdout, stderr;
        private final List<ParcelFileDescriptor> streams = new ArrayList<>();
        private boolean destroyed;
        private Process process;
        private int exitCode;

        StandInProcess(String[] cmd) {
            this.cmd = cmd;
            stdin = tempFile("stdin");
            stdout = tempFile("stdout");
            stderr = tempFile("stderr");
        }

        private File tempFile(String name) {
            try {
                File file = File.createTempFile(name, ".txt");
                file.deleteOnExit();
                return file;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private synchronized void run() {
            if (process != null) {
                return;
            }
            try {
                String text = new String(Files.readAllBytes(stdin.toPath()), StandardCharsets.UTF_8);
                Files.write(stdin.toPath(), text.replace(DEVICE_FILES, files.getPath()).getBytes(StandardCharsets.UTF_8));
                ProcessBuilder builder = new ProcessBuilder(cmd).directory(files)
                        .redirectInput(stdin).redirectOutput(stdout).redirectError(stderr);
                builder.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
                builder.environment().put("SETTINGS_FILE", settingsFile().getPath());
                process = builder.start();
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        private synchronized ParcelFileDescriptor open(File file, int mode) {
            try {
                ParcelFileDescriptor stream = ParcelFileDescriptor.open(file, mode);
                streams.add(stream);
                if (destroyed) {
                    stream.close();
                }
                return stream;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ParcelFileDescriptor getOutputStream() {
            return open(stdin, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE);
        }

        @Override
        public ParcelFileDescriptor getInputStream() {
            // Here the process starts only when its output, exit code or end is first asked for,
            // and run() blocks until it exits, so the output can be read only once the command has
            // ended; a Shizuku remote process starts in newProcess and streams its output while it
            // runs.
            run();
            return open(stdout, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public ParcelFileDescriptor getErrorStream() {
            run();
            return open(stderr, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public int waitFor() {
            run();
            return exitCode;
        }

        @Override
        public int exitValue() {
            return waitFor();
        }

        /** Ends the process and, as a device's server does, closes its streams. */
        @Override
        public synchronized void destroy() {
            if (process != null) {
                process.destroyForcibly();
            }
            destroyed = true;
            for (ParcelFileDescriptor stream : streams) {
                try {
                    stream.close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public boolean alive() {
            return process == null || process.isAlive();
        }

        @Override
        public boolean waitForTimeout(long timeout, String unit) {
            // timeout and unit are ignored, and this returns true only after the process ends;
            // Shizuku's waitForTimeout, like Process.waitFor with a timeout, returns false when
            // the time runs out first.
            run();
            return true;
        }
    }
}
