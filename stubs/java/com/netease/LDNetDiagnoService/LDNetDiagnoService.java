// Stands for LDNetDiagnoService (Lede-Inc/LDNetDiagnoService_Android, shipped as source, not served
// by any registry), adapted as the app calls it: a list of domains instead of one. No ping or
// traceroute here: for each domain it resolves the host and opens a TCP connection to its port.
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import diagnose.DetectionListener;

/**
 * A network diagnosis over the given domains (host names or URLs). execute() runs it on a worker
 * thread; each line goes to the listener's onOutput on the main thread as it is found, and the
 * whole log to onFinished at the end. cancel / stopNetDialogsis stop it; a stopped run reports
 * nothing more.
 */
public class LDNetDiagnoService {
    private static final int TIMEOUT_MS = 3000;

    private final String appCode, appName, appVersion, uid;
    private final List<String> domains;
    private final DetectionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StringBuilder log = new StringBuilder();
    private volatile boolean cancelled;
    private Thread worker;

    public LDNetDiagnoService(Context context, String theAppCode, String theAppName, String theAppVersion,
                              String theUID, String theDeviceID, ArrayList<String> theDomains,
                              String theCarrierName, String theISOCountryCode, String theMobileCountryCode,
                              String theMobileNetworkCode, DetectionListener listener) {
        this.appCode = theAppCode;
        this.appName = theAppName;
        this.appVersion = theAppVersion;
        this.uid = theUID;
        this.domains = theDomains == null ? new ArrayList<>() : new ArrayList<>(theDomains);
        this.listener = listener;
    }

    /** The JNI traceroute of the library; there is none here. */
    public void setIfUseJNICTrace(boolean use) {
    }

    public void execute(String... params) {
        worker = new Thread(this::run, "LDNetDiagnoService");
        worker.setDaemon(true);
        worker.start();
    }

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        if (mayInterrupt && worker != null) worker.interrupt();
        return true;
    }

    public void stopNetDialogsis() {
        cancel(true);
    }

    private void run() {
        out("开始诊断...\n应用code:\t" + appCode + "\n应用名称:\t" + appName + "\n应用版本:\t" + appVersion + "\n用户id:\t" + uid + "\n");
        for (String domain : domains) {
            if (cancelled) return;
            if (domain == null || domain.trim().isEmpty()) continue;
            String host = domain.trim();
            int port = 80;
            if (host.contains("://")) {
                URI uri = URI.create(host);
                host = uri.getHost();
                port = uri.getPort() > 0 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
            }
            out("\n诊断域名 " + host + "...\n");
            InetAddress[] addresses;
            long start = System.currentTimeMillis();
            try {
                addresses = InetAddress.getAllByName(host);
            } catch (Exception e) {
                out("DNS解析结果:\t解析失败 (" + e.getMessage() + ")\n");
                continue;
            }
            StringBuilder ips = new StringBuilder();
            for (InetAddress a : addresses) ips.append(ips.length() == 0 ? "" : ",").append(a.getHostAddress());
            out("DNS解析结果:\t" + ips + " (" + (System.currentTimeMillis() - start) + "ms)\n");
            for (InetAddress a : addresses) {
                if (cancelled) return;
                long t = System.currentTimeMillis();
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(a, port), TIMEOUT_MS);
                    out("connect to host " + a.getHostAddress() + ":" + port + " ... " + (System.currentTimeMillis() - t) + "ms\n");
                } catch (Exception e) {
                    out("connect to host " + a.getHostAddress() + ":" + port + " ... 失败 (" + e.getMessage() + ")\n");
                }
            }
        }
        if (cancelled) return;
        out("\n网络诊断结束\n");
        String all = log.toString();
        main.post(() -> {
            if (!cancelled) listener.onFinished(all);
        });
    }

    private void out(String text) {
        log.append(text);
        main.post(() -> {
            if (!cancelled) listener.onOutput(text);
        });
    }
}
