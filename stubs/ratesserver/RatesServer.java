// Stand-in for the exchange-rates web server (a service that can't be reached here): a small HTTP
// server on 127.0.0.1 that answers the two requests the app makes, /latest and /history, with
// cross rates computed from the table of dated EUR reference rates in eur-rates.csv. Between two
// table dates a day's rate is interpolated; after the last one the last rates hold.
package ratesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RatesServer {
    private final TreeMap<LocalDate, Map<String, Double>> table = new TreeMap<>();
    private final List<String> codes = new ArrayList<>();
    private HttpServer server;

    public RatesServer(Path csv) throws IOException {
        String[] header = null;
        for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.isBlank()) continue;
            String[] cells = line.split(",");
            if (header == null) {
                header = cells;
                codes.add("EUR");
                codes.addAll(Arrays.asList(cells).subList(1, cells.length));
                continue;
            }
            Map<String, Double> rates = new HashMap<>();
            rates.put("EUR", 1.0);
            for (int i = 1; i < cells.length; i++) rates.put(header[i], Double.parseDouble(cells[i]));
            table.put(LocalDate.parse(cells[0]), rates);
        }
    }

    /** Starts on 127.0.0.1 at the given port (0 for any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** EUR rate of a currency on a day; null when the day is before the table. */
    Double eurRate(String code, LocalDate day) {
        Map.Entry<LocalDate, Map<String, Double>> before = table.floorEntry(day);
        Map.Entry<LocalDate, Map<String, Double>> after = table.ceilingEntry(day);
        if (before == null) return null;
        if (after == null || after.getKey().equals(before.getKey())) return before.getValue().get(code);
        double span = after.getKey().toEpochDay() - before.getKey().toEpochDay();
        double t = (day.toEpochDay() - before.getKey().toEpochDay()) / span;
        double a = before.getValue().get(code);
        return a + (after.getValue().get(code) - a) * t;
    }

    private String rates(LocalDate day, String base, List<String> symbols) {
        StringBuilder sb = new StringBuilder("{");
        for (String code : symbols) {
            if (sb.length() > 1) sb.append(',');
            double rate = eurRate(code, day) / eurRate(base, day);
            sb.append('"').append(code).append("\":").append(String.format(Locale.ROOT, "%.6f", rate));
        }
        return sb.append('}').toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String base = query.getOrDefault("base", "EUR");
        List<String> symbols = query.containsKey("symbols") ? Arrays.asList(query.get("symbols").split(",")) : codes;
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        if (!codes.contains(base) || !codes.containsAll(symbols)) {
            status = 400;
            body = "{\"error\":\"unknown currency\"}";
        } else if (path.equals("/latest")) {
            // Today is used even on a weekend, capped at the last table date, while the published
            // reference rates only carry business-day dates.
            LocalDate day = LocalDate.now().isAfter(table.lastKey()) ? table.lastKey() : LocalDate.now();
            body = "{\"base\":\"" + base + "\",\"date\":\"" + day + "\",\"rates\":" + rates(day, base, symbols) + "}";
        } else if (path.equals("/history") && query.containsKey("start_at") && query.containsKey("end_at")) {
            // Business days, newest first: the keys of a JSON object carry no order.
            StringBuilder sb = new StringBuilder();
            LocalDate start = LocalDate.parse(query.get("start_at"));
            for (LocalDate day = LocalDate.parse(query.get("end_at")); !day.isBefore(start); day = day.minusDays(1)) {
                // Only weekends are skipped here, so holidays on which no reference rates are
                // published still get interpolated rates.
                if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
                if (eurRate(base, day) == null) continue;
                if (sb.length() > 0) sb.append(',');
                sb.append('"').append(day).append("\":").append(rates(day, base, symbols));
            }
            body = "{\"base\":\"" + base + "\",\"rates\":{" + sb + "}}";
        } else {
            status = 404;
            body = "{\"error\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RatesServer server = new RatesServer(Path.of(args.length > 1 ? args[1] : "stubs/ratesserver/eur-rates.csv"));
        System.out.println("Rates server at " + server.start(port));
    }
}
