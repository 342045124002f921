/*
 * Reads a whole file or stream as UTF-8 text through commons-io. Any IOException, a missing file
 * included, is wrapped in ExceptionIO with the same message and cause.
 */
package com.touchcomp.basementortools.tools.file;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.apache.commons.io.IOUtils;

/**
 * Reads whole text files (UTF-8).
 */
public class ToolFile {

    public static String getConteudoArquivo(File file) throws ExceptionIO {
        // try-with-resources closes the file stream even when reading fails.
        try (InputStream in = new FileInputStream(file)) {
            return getConteudoArquivo(in);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }

    /**
     * Does not close the stream, so the caller that opened it keeps that duty.
     */
    public static String getConteudoArquivo(InputStream in) throws ExceptionIO {
        try {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }
}
