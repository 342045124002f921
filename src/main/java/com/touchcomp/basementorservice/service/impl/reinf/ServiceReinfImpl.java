/*
 * Sends a lot of Reinf events to a web service as XML, then queries the processing result and
 * saves the answers on the lot and its events. sendLoteEventosEsocial builds one evento element
 * per event, POSTs it through chamar and stores the returned protocol and status.
 * consultaLoteEventosEsocial GETs the lot by that protocol and copies each event's return code,
 * description and receipt back. The id attribute of each evento, "ID" plus the pre-event
 * identifier, ties an answer to its event, so a lot must be sent before it can be queried.
 */
package com.touchcomp.basementorservice.service.impl.reinf;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import org.apache.commons.io.IOUtils;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;
import org.springframework.stereotype.Service;

@Service
public class ServiceReinfImpl extends ServiceGenericImpl implements ServiceReinf {

    /**
     * Base address comes from the system property mentor.reinf.url, with a built-in local default;
     * it is read on each call, so a changed property applies to the next request.
     */
    static String getUrl() {
        return System.getProperty("mentor.reinf.url", "http://localhost:8095/reinf");
    }

    @Override
    public ReinfLoteEventos sendLoteEventosEsocial(ReinfLoteEventos lote, R1000 r1000) throws ExceptionJDom, ExceptionReinf, ExceptionIO, ExceptionAxis {
        // Checked before anything is built, so a lot with no events never reaches the service.
        if (lote.getEventos() == null || lote.getEventos().isEmpty()) {
            throw new ExceptionReinf("O lote não possui eventos.");
        }
        Element raiz = new Element("loteEventos");
        // Every event carries the same registration number, taken from the R1000's company.
        String nrInsc = ToolString.refina(r1000.getEmpresa().getPessoa().getComplemento().getCnpj());
        for (ReinfEvento e : lote.getEventos()) {
            // consultaLoteEventosEsocial matches returned answers to events through this id.
            Element ev = new Element("evento").setAttribute("id", "ID" + e.getPreEvento().getIdentificador());
            // An empty tipo is sent when the lot has no event type.
            ev.addContent(new Element("tipo").setText(lote.getTipoEvento() != null ? lote.getTipoEvento().getCodigo() : ""));
            ev.addContent(new Element("tpEvento").setText(String.valueOf(e.getPreEvento().getTipoEvento())));
            ev.addContent(new Element("nrInsc").setText(nrInsc));
            // Validity dates are optional and are sent as year and month only.
            if (e.getPreEvento().getDataInicioValidade() != null) {
                ev.addContent(new Element("iniValid").setText(new SimpleDateFormat("yyyy-MM").format(e.getPreEvento().getDataInicioValidade())));
            }
            if (e.getPreEvento().getDataFimVal() != null) {
                ev.addContent(new Element("fimValid").setText(new SimpleDateFormat("yyyy-MM").format(e.getPreEvento().getDataFimVal())));
            }
            raiz.addContent(ev);
        }
        Element ret = chamar("POST", getUrl() + "/lote", new XMLOutputter().outputString(new Document(raiz)));
        lote.setNumeroProtEnvio(ret.getChildText("protocolo"));
        // Long.valueOf throws NumberFormatException when cdResposta is missing or not numeric;
        // this happens before the lot is saved.
        lote.setCodStatusEnvio(Long.valueOf(ret.getChildText("cdResposta")));
        lote.setDescricaoEnvio(ret.getChildText("descResposta"));
        return (ReinfLoteEventos) saveOrUpdate(lote);
    }

    @Override
    public ReinfLoteEventos consultaLoteEventosEsocial(ReinfLoteEventos lote, R1000 r1000) throws ExceptionJDom, ExceptionReinf, ExceptionIO, ExceptionAxis {
        Element ret;
        try {
            // URLEncoder.encode with a charset name declares UnsupportedEncodingException, an
            // IOException, which is why this catch is here; chamar already wraps its own I/O
            // failures.
            ret = chamar("GET", getUrl() + "/lote?protocolo=" + URLEncoder.encode(lote.getNumeroProtEnvio(), "UTF-8"), null);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
        lote.setCodStatusEnvio(Long.valueOf(ret.getChildText("cdResposta")));
        lote.setDescricaoEnvio(ret.getChildText("descResposta"));
        for (Element ev : ret.getChildren("evento")) {
            for (ReinfEvento e : lote.getEventos()) {
                // Events without a pre-event are skipped, and an answer whose id matches no event
                // changes nothing.
                if (e.getPreEvento() != null && ev.getAttributeValue("id").equals("ID" + e.getPreEvento().getIdentificador())) {
                    e.setStatus(Long.valueOf(ev.getChildText("cdRetorno")));
                    e.setDescricaoStatusDetalhada(ev.getChildText("descRetorno"));
                    e.setNrRecibo(ev.getChildText("nrRecibo"));
                }
            }
        }
        // The lot does not cascade to its events: their answers are saved with it.
        return executeWork(s -> {
            lote.getEventos().forEach(s::saveOrUpdate);
            s.saveOrUpdate(lote);
            return lote;
        });
    }

    /**
     * The XML answer of the web service to the request.
     */
    private static Element chamar(String metodo, String url, String corpo) throws ExceptionJDom, ExceptionIO, ExceptionAxis {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(metodo);
            // Only a non-null body turns on output, so the GET request sends no body.
            if (corpo != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(corpo.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200 becomes an ExceptionAxis with the code and message;
            // getResponseCode also triggers sending the request.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ExceptionAxis("Web service do Reinf respondeu " + con.getResponseCode() + " " + con.getResponseMessage());
            }
            try (InputStream in = con.getInputStream()) {
                // The whole response is read as UTF-8 text and parsed, and its root element is
                // returned.
                return ToolJdom.getDocument(IOUtils.toString(in, StandardCharsets.UTF_8)).getRootElement();
            }
        } catch (IOException ex) {
            // Connection, write and read failures all surface as ExceptionIO.
            throw new ExceptionIO("Erro de comunicação com o web service do Reinf: " + ex.getMessage(), ex);
        }
    }
}
