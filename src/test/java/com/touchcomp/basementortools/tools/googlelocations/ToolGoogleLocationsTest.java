/*
 * Starts a local server on port 18096, given coordinates for two addresses, and points the tool at
 * it through the mentor.google.url system property. It then checks a geocoded position, the
 * distance between the two addresses, and the failure on an address the server holds nothing for.
 */
package com.touchcomp.basementortools.tools.googlelocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import standin.GoogleLocationsStandIn;

/**
 * The person screen's position and distance buttons, against the maps service the setting
 * points at (here its stand-in).
 */
public class ToolGoogleLocationsTest {

    @Test
    public void posicaoEDistanciaDosEnderecos() throws Exception {
        Map<String, double[]> enderecos = new HashMap<>();
        // Latitude first and then longitude, in the order the position assertions below read them
        // back.
        enderecos.put("Av. Paulista, 1000, Bela Vista, São Paulo - SP", new double[]{-23.5640, -46.6527});
        enderecos.put("Av. Atlântica, 10, Copacabana, Rio de Janeiro - RJ", new double[]{-22.9711, -43.1822});
        GoogleLocationsStandIn servidor = new GoogleLocationsStandIn(18096, enderecos);
        // Set before the first call, so that the tool's requests go to the local server instead of
        // the public service.
        System.setProperty("mentor.google.url", "http://localhost:18096/maps/api");
        try {
            GoogleAddress sp = new GoogleAddress("Av. Paulista", "1000", "Bela Vista", "São Paulo", "SP");
            GoogleAddress rj = new GoogleAddress("Av. Atlântica", "10", "Copacabana", "Rio de Janeiro", "RJ");
            GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition("chave", sp, null);
            assertEquals(-23.5640, pos.getLongLat().getLatitude(), 0.0001);
            assertEquals(-46.6527, pos.getLongLat().getLongitude(), 0.0001);
            // The expected 360 allows a difference of 5 either way.
            assertEquals(360.0, ToolGoogleLocations.getDistance("chave", sp, rj, null), 5.0);
            try {
                // An address with no coordinates on the server must raise ExceptionGoogle and
                // return no position.
                ToolGoogleLocations.getGeographicPosition("chave", new GoogleAddress("Rua X", null, null, "Lugar", "ZZ"), null);
                fail("endereço desconhecido");
            } catch (ExceptionGoogle ex) {
                // expected
            }
        } finally {
            // Stopping the server and clearing the property inside finally frees the port and the
            // URL for other tests, even when an assertion fails.
            servidor.parar();
            System.clearProperty("mentor.google.url");
        }
    }
}
