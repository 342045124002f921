/* Stand-in for the central bank's currency quotation service (PTAX, OData JSON) that cannot be
 * reached from here; written from the program's calls (CompCotacaoMoedaBancoCentral). Quotations
 * come from a file ("USD;2024-03-15;4.98" a line: currency, date, selling rate). Run it on this
 * machine, where the setting mentor.bancocentral.url points. */
package standin;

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

public class BancoCentralStandIn {

    private final HttpServer server;

    /**
     * Quotations by "currency;MM-dd-yyyy".
     */
    public BancoCentralStandIn(int porta, Map<String, Double> cotacoes) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        server.createContext("/olinda/servico/PTAX/versao/v1/odata", ex -> {
            Map<String, String> parametros = new HashMap<>();
            for (String par : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                String[] nv = par.split("=", 2);
                parametros.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8), nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
            }
            String moeda = valor(parametros.get("@moeda"));
            String data = valor(parametros.get("@dataCotacao"));
            Double cotacao = cotacoes.get(moeda + ";" + data);
            String json = "{\"value\":[" + (cotacao != null ? "{\"cotacaoCompra\":" + cotacao + ",\"cotacaoVenda\":" + cotacao + "}" : "") + "]}";
            byte[] corpo = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(corpo);
            }
        });
        server.start();
    }

    /**
     * The value of an OData parameter alias, its quotes taken off ("'USD'" gives USD).
     */
    private static String valor(String alias) {
        return alias == null ? "" : alias.replaceAll("^'|'$", "");
    }

    public void parar() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Map<String, Double> cotacoes = new HashMap<>();
        for (String linha : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            String[] c = linha.split(";");
            if (c.length == 3) {
                String[] d = c[1].trim().split("-");
                cotacoes.put(c[0].trim() + ";" + d[1] + "-" + d[2] + "-" + d[0], Double.valueOf(c[2].trim()));
            }
        }
        new BancoCentralStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 8097, cotacoes);
    }
}
