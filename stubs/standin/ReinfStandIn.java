/* Stand-in for the Receita Federal's EFD-Reinf web service, which cannot be reached from here;
 * written from the program's calls (ServiceReinfImpl). It takes lots of events (POST /reinf/lote)
 * and answers their processing (GET /reinf/lote?protocolo=). Run it on this machine, where the
 * setting mentor.reinf.url points. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.commons.io.IOUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class ReinfStandIn {

    private final HttpServer server;
    private final AtomicLong protocolos = new AtomicLong(1);
    private final Map<String, List<Element>> lotes = new ConcurrentHashMap<>();

    public ReinfStandIn(int porta) throws IOException {
        // No TLS or client certificate is asked here, while the Receita Federal's EFD-Reinf
        // service takes only connections authenticated by a digital certificate.
        server = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        server.createContext("/reinf/lote", this::atender);
        server.start();
    }

    public void parar() {
        server.stop(0);
    }

    /**
     * A lot is accepted when it is a well formed list of events; the consultation answers each
     * event: rejected (1) without a 14-digit CNPJ, else processed (0) with a receipt.
     */
    private void atender(HttpExchange ex) throws IOException {
        Element ret = new Element("retornoLoteEventos");
        if ("POST".equals(ex.getRequestMethod())) {
            try {
                Document d = new SAXBuilder().build(new StringReader(IOUtils.toString(ex.getRequestBody(), StandardCharsets.UTF_8)));
                String protocolo = "1." + protocolos.getAndIncrement();
                lotes.put(protocolo, d.getRootElement().getChildren("evento"));
                ret.addContent(new Element("protocolo").setText(protocolo));
                resposta(ret, "0", "Lote recebido com sucesso.");
            } catch (JDOMException e) {
                resposta(ret, "2", "Lote mal formado: " + e.getMessage());
            }
        } else {
            String query = ex.getRequestURI().getQuery();
            List<Element> eventos = query != null ? lotes.get(query.replace("protocolo=", "")) : null;
            if (eventos == null) {
                resposta(ret, "3", "Protocolo não encontrado.");
            } else {
                resposta(ret, "0", "Lote processado.");
                for (Element e : eventos) {
                    // Only the 14-digit form of nrInsc is checked here, not its check digits, the
                    // event's signature or any other field, all of which the Receita Federal's
                    // service validates.
                    boolean valido = e.getChildText("nrInsc") != null && e.getChildText("nrInsc").matches("\\d{14}");
                    Element ev = new Element("evento").setAttribute("id", e.getAttributeValue("id"));
                    ev.addContent(new Element("cdRetorno").setText(valido ? "0" : "1"));
                    ev.addContent(new Element("descRetorno").setText(valido ? "" : "CNPJ do contribuinte inválido."));
                    ev.addContent(new Element("nrRecibo").setText(valido ? e.getAttributeValue("id").substring(2) + "-" + e.getChildText("iniValid") : ""));
                    ret.addContent(ev);
                }
            }
        }
        byte[] corpo = new XMLOutputter().outputString(new Document(ret)).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
    }

    private static void resposta(Element ret, String codigo, String descricao) {
        ret.addContent(new Element("cdResposta").setText(codigo));
        ret.addContent(new Element("descResposta").setText(descricao));
    }

    public static void main(String[] args) throws IOException {
        new ReinfStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
    }
}
