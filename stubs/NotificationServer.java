// A stand-in for the city's notification server: POST /notifications with form data index=N answers
// page N of a data file's notifications as a JSON array, read at each request (500 if it can't be).
// Start: java stubs/NotificationServer.java [PORT] [DATAFILE]  (defaults: 8080 stubs/notifications.txt)
// Data file lines: timestamp|isRead|title|description, timestamp in seconds since the epoch, isRead 1 if read.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

public class NotificationServer {

    private static final int PAGE_SIZE = 50;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/notifications.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/notifications", exchange -> {
            int code = 200;
            String body;
            try {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                int index = Integer.parseInt(form.replaceFirst("^index=", "").trim());
                StringJoiner json = new StringJoiner(",", "[", "]");
                Files.readAllLines(data).stream().filter(line -> !line.isBlank())
                        .skip((long) index * PAGE_SIZE).limit(PAGE_SIZE).forEach(line -> {
                            String[] field = line.split("\\|", 4);
                            json.add("{\"timestamp\":" + quote(field[0]) + ",\"isRead\":" + quote(field[1])
                                    + ",\"title\":" + quote(field[2]) + ",\"description\":" + quote(field[3]) + "}");
                        });
                body = json.toString();
            } catch (IOException | RuntimeException e) {
                code = 500;
                body = "Cannot serve " + data + ": " + e;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Notification server on port " + port + ", data " + data);
    }

    private static String quote(String text) {
        return "\"" + text.strip().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
