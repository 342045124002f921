/* Stand-in for the maps service (geocoding and distance matrix JSON API) that cannot be reached
 * from here; written from the program's calls (ToolGoogleLocations). Positions come from a file of
 * known addresses ("address;latitude;longitude" a line); distances are the great-circle distance
 * between the positions. Run it on this machine, where the setting mentor.google.url points. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class GoogleLocationsStandIn {

    private final HttpServer server;
    private final Map<String, double[]> enderecos = new HashMap<>();

    public GoogleLocationsStandIn(int porta, Map<String, double[]> enderecos) throws IOException {
        enderecos.forEach((k, v) -> this.enderecos.put(k.toUpperCase(), v));
        server = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        server.createContext("/maps/api/geocode/json", ex -> responder(ex, geocode(parametros(ex).get("address"))));
        server.createContext("/maps/api/distancematrix/json", ex -> {
            Map<String, String> p = parametros(ex);
            responder(ex, distancia(p.get("origins"), p.get("destinations")));
        });
        server.start();
    }

    public void parar() {
        server.stop(0);
    }

    private String geocode(String endereco) {
        // Only a listed address is found, with case ignored; the Geocoding API also resolves
        // addresses written in other forms.
        double[] pos = enderecos.get(String.valueOf(endereco).toUpperCase());
        if (pos == null) {
            return "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
        }
        return "{\"status\":\"OK\",\"results\":[{\"geometry\":{\"location\":{\"lat\":" + pos[0] + ",\"lng\":" + pos[1] + "}}}]}";
    }

    private String distancia(String origem, String destino) {
        // The origins and destinations texts are each looked up whole, as one address, and one
        // element with no duration comes back; the Distance Matrix API takes several places
        // separated by | and gives a duration with each distance.
        double[] a = enderecos.get(String.valueOf(origem).toUpperCase());
        double[] b = enderecos.get(String.valueOf(destino).toUpperCase());
        if (a == null || b == null) {
            return "{\"status\":\"OK\",\"rows\":[{\"elements\":[{\"status\":\"NOT_FOUND\"}]}]}";
        }
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        long metros = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        return "{\"status\":\"OK\",\"rows\":[{\"elements\":[{\"status\":\"OK\",\"distance\":{\"value\":" + metros + "}}]}]}";
    }

    private static Map<String, String> parametros(HttpExchange ex) {
        Map<String, String> ret = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String par : query.split("&")) {
                String[] kv = par.split("=", 2);
                ret.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return ret;
    }

    private static void responder(HttpExchange ex, String json) throws IOException {
        byte[] corpo = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
    }

    public static void main(String[] args) throws IOException {
        Map<String, double[]> enderecos = new HashMap<>();
        for (String linha : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            String[] c = linha.split(";");
            if (c.length == 3) {
                enderecos.put(c[0].trim(), new double[]{Double.parseDouble(c[1].trim()), Double.parseDouble(c[2].trim())});
            }
        }
        new GoogleLocationsStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 8096, enderecos);
    }
}
