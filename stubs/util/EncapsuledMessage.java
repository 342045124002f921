/*
 * Stand-in for the maker's utility library (util.*), which no registry serves; written from its callers.
 */
package util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

import utilities.MarshallerUtil;

/**
 * One exchange with a tax authority's web service: the request as sent, the reply as received
 * and read, and what the caller attaches to it.
 */
public class EncapsuledMessage<T> {

    private int codUf;
    private String xmlSend;
    private String xmlReceive;
    private T toReceive;
    private Object auxiliar;
    private String msgProcessada;

    /**
     * Keeps the request's XML, signed at each element of that name when one is given, once the
     * address it goes to is a valid URL.
     */
    public void preparar(String url, int codUf, Object pedido, String assinado) throws JAXBException, MalformedURLException, GeneralSecurityException {
        new URL(url);
        this.codUf = codUf;
        String xml = MarshallerUtil.mashall(pedido);
        try {
            this.xmlSend = assinado == null ? xml : SefazStandIn.assinar(xml, assinado);
        } catch (SAXException | IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Keeps the reply and reads it as an object of the reply's type.
     */
    public void receber(String xml, Class<T> tipo) throws JAXBException {
        this.xmlReceive = xml;
        this.toReceive = tipo.cast(MarshallerUtil.umarshall(xml, tipo));
    }

    public int getCodUf() {
        return codUf;
    }

    public String getXmlSend() {
        return xmlSend;
    }

    public String getXmlReceive() {
        return xmlReceive;
    }

    public T getToReceive() {
        return toReceive;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public void setMsgProcessada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }
}
