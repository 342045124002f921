/*
 * Both lookups build a query path from the URL-encoded addresses and key, then send it through
 * consultar to the base address from getUrl. They then walk the returned JSON tree to its first
 * result. consultar rejects any reply whose status is not "OK", so the lookups only look at
 * successful answers and throw ExceptionGoogle when the node they expect is absent.
 */
package com.touchcomp.basementortools.tools.googlelocations;

import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The geocoding and distance services (JSON API of the maps service); their address is the
 * setting mentor.google.url (this machine by default).
 */
public class ToolGoogleLocations {

    /**
     * Read again on every call, so a system property set at runtime takes effect on the next
     * request.
     */
    static String getUrl() {
        return System.getProperty("mentor.google.url", "http://localhost:8096/maps/api");
    }

    public static GoogleGeographicPosition getGeographicPosition(String chave, GoogleAddress endereco, Proxy proxy) throws ExceptionGoogle {
        JsonNode ret = consultar("/geocode/json?address=" + codificar(endereco.toString()) + "&key=" + codificar(chave), proxy);
        // path never returns null: a missing step gives a missing node, and further path calls
        // keep it missing, so one isMissingNode check covers every level.
        JsonNode local = ret.path("results").path(0).path("geometry").path("location");
        if (local.isMissingNode()) {
            throw new ExceptionGoogle("Endereço não encontrado: " + endereco);
        }
        return new GoogleGeographicPosition(local.path("lat").getDoubleValue(), local.path("lng").getDoubleValue());
    }

    /**
     * The distance by road between the addresses, in kilometres.
     */
    public static double getDistance(String chave, GoogleAddress origem, GoogleAddress destino, Proxy proxy) throws ExceptionGoogle {
        JsonNode ret = consultar("/distancematrix/json?origins=" + codificar(origem.toString()) + "&destinations=" + codificar(destino.toString())
                + "&key=" + codificar(chave), proxy);
        JsonNode distancia = ret.path("rows").path(0).path("elements").path(0).path("distance").path("value");
        if (distancia.isMissingNode()) {
            throw new ExceptionGoogle("Não foi possível calcular a distância entre " + origem + " e " + destino + ".");
        }
        // The service reports metres, so 12345 becomes 12.345 km.
        return distancia.getDoubleValue() / 1000.0;
    }

    private static String codificar(String texto) throws ExceptionGoogle {
        try {
            // A null text is sent as an empty parameter, and spaces become "+".
            return URLEncoder.encode(texto != null ? texto : "", "UTF-8");
        } catch (IOException ex) {
            throw new ExceptionGoogle(ex.getMessage(), ex);
        }
    }

    private static JsonNode consultar(String caminho, Proxy proxy) throws ExceptionGoogle {
        // A null proxy means a direct connection. The whole body is read as UTF-8 before parsing.
        try (InputStream in = new URL(getUrl() + caminho).openConnection(proxy != null ? proxy : Proxy.NO_PROXY).getInputStream()) {
            JsonNode ret = new ObjectMapper().readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!"OK".equals(ret.path("status").getTextValue())) {
                throw new ExceptionGoogle("Serviço de localização respondeu " + ret.path("status").getTextValue());
            }
            return ret;
        } catch (IOException ex) {
            throw new ExceptionGoogle("Erro ao consultar o serviço de localização: " + ex.getMessage(), ex);
        }
    }
}
