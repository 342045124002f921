/*
 * Finds a currency's three-letter code in its description, then queries the quotation service day
 * by day, starting at today's midnight and stepping back. The first day with a quotation yields an
 * unsaved CotacaoMoeda. The service address is read from the system property on every call.
 */
package com.touchcomp.basementorservice.components.cotacaomoedabancocentral;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.stereotype.Component;

/**
 * The selling rate of a currency in the central bank's quotation service (PTAX); its address is
 * the setting mentor.bancocentral.url (this machine by default).
 */
@Component
public class CompCotacaoMoedaBancoCentral {

    /**
     * Takes the first standalone run of three capitals after upper-casing. For "dólar dos eua
     * usd", "DOS" is found before "USD".
     */
    private static final Pattern CODIGO = Pattern.compile("\\b([A-Z]{3})\\b");
    /**
     * The loop is inclusive, so up to eight days are queried: today and the seven before it.
     */
    private static final int DIAS_ANTERIORES = 7;

    static String getUrl() {
        return System.getProperty("mentor.bancocentral.url", "http://localhost:8097/olinda/servico/PTAX/versao/v1/odata");
    }

    /**
     * The latest quotation, up to a week back, of the currency whose ISO code ("USD") is in its
     * description; not saved.
     */
    public CotacaoMoeda consultarCotacao(Moeda moeda) throws ExceptionIO {
        // A null description becomes "NULL", which has four letters, so it fails the match and
        // raises the error.
        Matcher m = CODIGO.matcher(String.valueOf(moeda.getDescricao()).toUpperCase());
        if (!m.find()) {
            throw new ExceptionIO("A descrição da moeda deve conter seu código (ex.: USD).");
        }
        // The quotation date set on the result is this midnight value, moved back one day per
        // empty answer.
        Date data = ToolDate.lowDateTime(new Date());
        for (int i = 0; i <= DIAS_ANTERIORES; i++) {
            Double valor = cotacao(m.group(1), data);
            if (valor != null) {
                CotacaoMoeda ret = new CotacaoMoeda();
                ret.setMoeda(moeda);
                ret.setDataCotacao(data);
                ret.setDataCadastro(new Date());
                ret.setValor(valor);
                return ret;
            }
            data = ToolDate.nextDays(data, -1);
        }
        throw new ExceptionIO("Nenhuma cotação da moeda " + m.group(1) + " nos últimos " + DIAS_ANTERIORES + " dias.");
    }

    private static Double cotacao(String codigo, Date data) throws ExceptionIO {
        try {
            // Both parameters are wrapped in single quotes and URL-encoded; the date is formatted
            // as month-day-year.
            String url = getUrl() + "/CotacaoMoedaDia(moeda=@moeda,dataCotacao=@dataCotacao)?"
                    + "@moeda=" + URLEncoder.encode("'" + codigo + "'", "UTF-8") + "&"
                    + "@dataCotacao=" + URLEncoder.encode("'" + new SimpleDateFormat("MM-dd-yyyy").format(data) + "'", "UTF-8") + "&$format=json";
            try (InputStream in = new URL(url).openStream()) {
                // The whole body is read and parsed; a missing "value" array reads as an empty
                // node.
                JsonNode valores = new ObjectMapper().readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8)).path("value");
                // If a day has several entries, the last one's selling rate is used. An empty day
                // returns null so the caller tries the day before.
                return valores.size() > 0 ? valores.get(valores.size() - 1).path("cotacaoVenda").getDoubleValue() : null;
            }
        } catch (IOException ex) {
            // Any I/O error aborts the whole search instead of moving on to an earlier day.
            throw new ExceptionIO("Erro ao consultar a cotação no Banco Central: " + ex.getMessage(), ex);
        }
    }
}
