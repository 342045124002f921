/*
 * Converts objects to and from JSON text with a new Jackson ObjectMapper on each call.
 * Serialization and parsing failures become an ExceptionIO that keeps the cause.
 */
package com.touchcomp.basementortools.tools.json;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.io.IOException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON form of beans (getters and setters), as stored in the BI preferences.
 */
public class ToolJson {

    public static String toJson(Object obj) throws ExceptionIO {
        try {
            return new ObjectMapper().writeValueAsString(obj);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws ExceptionIO {
        try {
            // The target class is filled through Jackson's default mapping, so JSON properties the
            // class does not know make readValue fail.
            return new ObjectMapper().readValue(json, clazz);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }
}
