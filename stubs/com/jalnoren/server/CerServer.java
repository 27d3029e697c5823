/*
 * Serves a folder over HTTP on the loopback address: /cer/list answers with the encrypted list
 * that list() builds, and /res/ with the named file from the folder. Port 0 takes a free port,
 * which getPort reads back.
 */
package com.jalnoren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the certificate server, which can't be had here. It listens on 127.0.0.1 and serves
 * a folder: one sub-folder a domain, one certificate file in it an entry.
 * <ul>
 * <li>/cer/list: {"status":1,"data":...}, data the Base64 of the AES/CBC/PKCS5Padding encryption,
 * with the key and IV that CerUpdater holds, of the JSON list of the folder's certificates;</li>
 * <li>/res/ + file: that file's bytes, 404 for what isn't there.</li>
 * </ul>
 * Usage: CerServer PORT FOLDER
 */
public class CerServer {
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "YOUR_AES_IV_0016";
    private final Path root;
    private final HttpServer server;

    public CerServer(int port, Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cer/list", exchange -> {
            try {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", 1);
                answer.addProperty("data", encrypt(list().toString()));
                reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            } catch (GeneralSecurityException e) {
                reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/res/", exchange -> {
            Path file = this.root.resolve(exchange.getRequestURI().getPath().substring("/res/".length())).normalize();
            // A path that normalizes outside root, or names no regular file, gets 404.
            if (file.startsWith(this.root) && Files.isRegularFile(file)) {
                reply(exchange, 200, Files.readAllBytes(file));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * [{"domain":..., "cert_list":[{"file":..., "expiretime":..., "updatetime":...}]}], times in seconds.
     */
    private JsonArray list() throws IOException {
        JsonArray domains = new JsonArray();
        File[] folders = root.toFile().listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            JsonArray cerList = new JsonArray();
            for (File file : folder.listFiles(File::isFile)) {
                JsonObject cer = new JsonObject();
                cer.addProperty("file", folder.getName() + "/" + file.getName());
                try (InputStream in = new FileInputStream(file)) {
                    X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
                    cer.addProperty("expiretime", certificate.getNotAfter().getTime() / 1000);
                } catch (GeneralSecurityException e) {
                    // A file that is not a certificate is left out of cert_list; a folder with
                    // none still appears with an empty list.
                    continue; // no certificate
                }
                cer.addProperty("updatetime", file.lastModified() / 1000);
                cerList.add(cer);
            }
            JsonObject domain = new JsonObject();
            domain.addProperty("domain", folder.getName());
            domain.add("cert_list", cerList);
            domains.add(domain);
        }
        return domains;
    }

    private static String encrypt(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        // Length -1 tells HttpServer there is no body.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        CerServer server = new CerServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Certificate server stand-in on http://127.0.0.1:" + server.getPort() + "/ serving " + server.root);
    }
}
