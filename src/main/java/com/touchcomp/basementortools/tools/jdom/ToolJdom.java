/*
 * Turns XML strings or files into JDOM trees with a new SAXBuilder on each call, and wraps parse
 * and read failures in ExceptionJDom. For strings, the chosen EnumToolJdomEncoding decides how the
 * text becomes bytes before parsing.
 */
package com.touchcomp.basementortools.tools.jdom;

import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Parses XML texts and files with JDOM.
 */
public class ToolJdom {

    /**
     * Each constant carries the Charset that String.getBytes uses. Characters the charset cannot
     * represent are replaced, so ISO_8889_1 loses any text beyond Latin-1.
     */
    public enum EnumToolJdomEncoding {

        UTF_8(StandardCharsets.UTF_8),
        ISO_8889_1(StandardCharsets.ISO_8859_1);

        private final Charset charset;

        EnumToolJdomEncoding(Charset charset) {
            this.charset = charset;
        }
    }

    public static Document getDocument(String xml) throws ExceptionJDom {
        return getDocument(xml, EnumToolJdomEncoding.UTF_8);
    }

    /**
     * The text is turned into bytes in the given encoding, which the XML declaration must match.
     */
    public static Document getDocument(String xml, EnumToolJdomEncoding encoding) throws ExceptionJDom {
        // A null text is refused here, before it can reach getBytes.
        if (xml == null) {
            throw new ExceptionJDom("XML vazio.");
        }
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(encoding.charset)));
        } catch (JDOMException | IOException ex) {
            throw new ExceptionJDom(ex.getMessage(), ex);
        }
    }

    public static Element getRootElement(File file) throws ExceptionJDom {
        try {
            // Builds the whole document and keeps only its root element.
            return new SAXBuilder().build(file).getRootElement();
        } catch (JDOMException | IOException ex) {
            throw new ExceptionJDom(ex.getMessage(), ex);
        }
    }
}
