/*
 * Stand-in for the maker's utility library (utilities.*), which no registry serves; written from its callers.
 */
package utilities;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns the fiscal documents' JAXB objects into XML text and back.
 */
public class MarshallerUtil {

    private static final Map<Class, JAXBContext> CONTEXTS = new ConcurrentHashMap<>();

    /**
     * The XML of the object, in UTF-8. An object that is no document of its own (a group such as
     * a protocol's infProt) is written as an element named after its class, in its package's
     * namespace.
     */
    public static String mashall(Object obj) throws JAXBException {
        Class c = obj.getClass();
        Marshaller m = context(c).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        if (c.isAnnotationPresent(XmlRootElement.class)) {
            m.marshal(obj, w);
        } else {
            XmlSchema schema = c.getPackage().getAnnotation(XmlSchema.class);
            String name = Character.toLowerCase(c.getSimpleName().charAt(0)) + c.getSimpleName().substring(1);
            m.marshal(new JAXBElement(new QName(schema == null ? "" : schema.namespace(), name), c, obj), w);
        }
        return w.toString();
    }

    /**
     * Reads the XML as an object of the class, whatever the name of its root element. Document
     * type declarations are refused.
     */
    public static Object umarshall(String xml, Class clazz) throws JAXBException {
        try {
            XMLInputFactory f = XMLInputFactory.newFactory();
            f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            return context(clazz).createUnmarshaller().unmarshal(f.createXMLStreamReader(new StreamSource(new StringReader(xml))), clazz).getValue();
        } catch (XMLStreamException ex) {
            throw new JAXBException(ex.getMessage(), ex);
        }
    }

    private static JAXBContext context(Class c) throws JAXBException {
        JAXBContext ctx = CONTEXTS.get(c);
        if (ctx == null) {
            ctx = JAXBContext.newInstance(c);
            CONTEXTS.put(c, ctx);
        }
        return ctx;
    }
}
