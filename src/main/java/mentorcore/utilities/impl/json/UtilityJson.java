/*
 * Serializes any object to a JSON string with a new Jackson 1.x ObjectMapper on each call, writing
 * dates either as formatted text or as numbers.
 */
package mentorcore.utilities.impl.json;

import java.io.IOException;
import java.text.SimpleDateFormat;

import mentorcore.exceptions.ExceptionService;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Objects as JSON text.
 */
public class UtilityJson {

    /**
     * Dates are written with formatoData when one is given, else as milliseconds.
     */
    public String toJsonString(Object object, String formatoData) throws ExceptionService {
        // A new mapper on each call keeps one caller's date format from affecting another caller.
        ObjectMapper mapper = new ObjectMapper();
        if (formatoData != null) {
            // Timestamps must be turned off, otherwise the date format set below would not be
            // used.
            mapper.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);
            mapper.setDateFormat(new SimpleDateFormat(formatoData));
        }
        try {
            return mapper.writeValueAsString(object);
        } catch (IOException ex) {
            // Serialization errors are rethrown as ExceptionService.
            throw new ExceptionService("Erro ao gerar o JSON: " + ex.getMessage(), ex);
        }
    }
}
