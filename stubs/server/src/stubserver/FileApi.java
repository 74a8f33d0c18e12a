// Part of the stand-in shop server (see ShopServer): plain files. Placeholder images made in code
// (/img/NAME.png, ?w=&h= for the size), videos (/video/N.mp4, the app's placeholder clip), the web
// pages of stubs/server/web (/web/NAME.html) and the update APK (/download/NAME.apk, a small archive
// made in code: a stand-in for the real package). /images/NAME.png are the avatars that the QQ and
// Weibo sign-in stand-ins (and WeChat's, seed/account.json) name: placeholders too.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class FileApi {

    private FileApi() {
    }

    static void register() {
        ShopServer.plain("/img/", exchange -> {
            Map<String, String> query = ShopServer.form(exchange);
            String name = exchange.getRequestURI().getPath().substring(5);
            ShopServer.send(exchange, 200, "image/png", png(name, size(query.get("w"), 360), size(query.get("h"), 250)));
        });
        ShopServer.plain("/images/", exchange -> ShopServer.send(exchange, 200, "image/png",
                png(new File(exchange.getRequestURI().getPath()).getName(), 100, 100)));
        ShopServer.plain("/web/", exchange -> {
            File page = new File(ShopServer.HOME, "web/" + new File(exchange.getRequestURI().getPath()).getName());
            if (page.isFile()) ShopServer.send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
            else ShopServer.send(exchange, 404, "text/plain", new byte[0]);
        });
        // Every video is the app's own placeholder clip (no real footage here).
        ShopServer.plain("/video/", exchange -> ShopServer.send(exchange, 200, "video/mp4",
                Files.readAllBytes(new File("src/main/res/raw/splash_start.mp4").toPath())));
        ShopServer.plain("/download/", exchange -> ShopServer.send(exchange, 200, "application/vnd.android.package-archive",
                apk(exchange.getRequestURI().getPath())));
    }

    private static int size(String value, int absent) {
        return value == null ? absent : Math.max(1, Math.min(2000, Integer.parseInt(value)));
    }

    /** A plain placeholder: one solid colour taken from the name, with a lighter band. */
    private static byte[] png(String name, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(color.brighter());
        g.fillRect(0, h * 2 / 5, w, h / 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            byte[] line = ("stand-in update package " + path + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 200; i++) zip.write(line);
        }
        return out.toByteArray();
    }
}
