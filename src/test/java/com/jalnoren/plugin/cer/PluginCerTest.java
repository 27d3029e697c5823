/*
 * Tests the certificate plug-in against a CerServer that serves the test resource folder /server
 * on a free loopback port. setUp clears the CerTrustManager singleton and points the cer.server
 * property at that server before each test; tearDown stops whichever server the field holds then.
 * startPlugin runs onApplicationCreate and blocks until ApiManager's OkHttp dispatcher is idle, so
 * the list request and downloads have ended before the assertions read CerUpdater and the
 * certificate folder.
 */
package com.jalnoren.plugin.cer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.plugin.Singletons;
import com.jalnoren.plugin.cer.model.CerDetailBean;
import com.jalnoren.plugin.cer.trust.CerTrustManager;
import com.jalnoren.plugin.cer.trust.CerUpdater;
import com.jalnoren.server.CerServer;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class PluginCerTest {
    private CerServer server;
    /**
     * The folder downloaded certificates are expected in; a server entry such as
     * example.com/dl.pem is stored there under its bare name, dl.pem.
     */
    private final File cerDir = new File(C.Path.SELF_PATH, C.Path.CER_PATH);

    @Before
    public void setUp() throws Exception {
        Singletons.reset(CerTrustManager.class);
        // Port 0 makes CerServer take a free port; the URL ends in a slash because paths such as
        // cer/list are appended to it.
        server = new CerServer(0, Paths.get(getClass().getResource("/server").toURI()));
        System.setProperty("cer.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static X509Certificate certificate(String name) throws Exception {
        try (InputStream in = PluginCerTest.class.getResourceAsStream("/certs/" + name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    private static boolean trusted(X509TrustManager trustManager, String name) throws Exception {
        try {
            // Only a CertificateException counts as not trusted; any other exception propagates
            // and fails the test.
            trustManager.checkServerTrusted(new X509Certificate[]{certificate(name)}, "ECDHE_ECDSA");
            return true;
        } catch (CertificateException e) {
            return false;
        }
    }

    /** Starts the plug-in as the host does, and waits for its requests and downloads to end. */
    private static void startPlugin() throws InterruptedException {
        new PluginCer().onApplicationCreate();
        Dispatcher dispatcher = ApiManager.get().client().dispatcher();
        // Waits at most 100 × 50 ms, about 5 s; the assertion below then fails the test if calls
        // are still pending.
        for (int i = 0; i < 100 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, dispatcher.runningCallsCount() + dispatcher.queuedCallsCount());
    }

    @Test
    public void trustsBundledAndDownloadedCertificatesAndSkipsUnreadableFiles() throws Exception {
        // mkdirs returns false when the folder already exists, so this also asserts that the test
        // starts with no certificate folder.
        assertTrue(cerDir.mkdirs());
        // An unreadable file beside a valid one: building the trust manager must skip it rather
        // than fail.
        Files.write(new File(cerDir, "broken.pem").toPath(), "no certificate".getBytes(StandardCharsets.UTF_8));
        Files.copy(Paths.get(getClass().getResource("/server/example.com/dl.pem").toURI()), new File(cerDir, "dl.pem").toPath());

        // No onApplicationCreate here, so nothing is downloaded and only what is already on disk
        // or shipped with the plug-in can be trusted.
        X509TrustManager trustManager = (X509TrustManager) new PluginCer().getTrustManager()[0];

        assertTrue(trusted(trustManager, "leaf-host.pem"));
        assertTrue(trusted(trustManager, "leaf-dl.pem"));
        assertFalse(trusted(trustManager, "unknown.pem"));
    }

    @Test
    public void updateDownloadsUnexpiredCertificatesOnce() throws Exception {
        startPlugin();

        List<CerDetailBean.CerFileBean> local = CerUpdater.getInstance().getLocalCerList();
        // Exactly one entry is kept, and old.pem must never be written to the folder.
        assertEquals(1, local.size());
        assertEquals("example.com/dl.pem", local.get(0).getFile());
        assertTrue(new File(cerDir, "dl.pem").isFile());
        assertFalse(new File(cerDir, "old.pem").exists());

        // A second start finds the certificate stored with no newer update and downloads nothing.
        assertTrue(new File(cerDir, "dl.pem").delete());
        startPlugin();
        // The file stays missing although the list still holds it, so skipping rests on the stored
        // list, not on what is on disk.
        assertFalse(new File(cerDir, "dl.pem").exists());
        assertEquals(1, CerUpdater.getInstance().getLocalCerList().size());
    }

    @Test
    public void updateChangesNothingOnRefusedOrUnreadableAnswerNoServerOrOtherProcess() throws Exception {
        String list;
        // Fetches the real answer so the first bad answer differs from it only in status.
        try (InputStream in = new URL(System.getProperty("cer.server") + "cer/list").openStream()) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        server.stop();
        // The replace matches because Gson writes the answer with no spaces, as "status":1; the
        // second answer keeps status 1 but carries a data value the updater is expected to reject.
        for (String answer : new String[]{list.replace("\"status\":1", "\"status\":0"), "{\"status\":1,\"data\":\"bm8gY2lwaGVy\"}"}) {
            HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // Every path gets the same body, so any request the plug-in makes, list or download,
            // sees the bad answer.
            bad.createContext("/", exchange -> {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            bad.start();
            System.setProperty("cer.server", "http://127.0.0.1:" + bad.getAddress().getPort() + "/");
            startPlugin();
            bad.stop(0);
            assertTrue(CerUpdater.getInstance().getLocalCerList().isEmpty());
        }
        // The server's port is closed now.
        startPlugin();
        assertTrue(CerUpdater.getInstance().getLocalCerList().isEmpty());

        // A new server replaces the stopped one, so tearDown stops one that is running.
        server = new CerServer(0, Paths.get(getClass().getResource("/server").toURI()));
        System.setProperty("cer.server", "http://127.0.0.1:" + server.getPort() + "/");
        // Lists the current pid under a name other than the package, so App.isMainProcess answers
        // false; the plug-in must then do nothing, not even create the certificate folder.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                App.get().getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        startPlugin();
        assertTrue(CerUpdater.getInstance().getLocalCerList().isEmpty());
        assertFalse(cerDir.exists());
    }
}
