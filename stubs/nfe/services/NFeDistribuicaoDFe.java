/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its
 * callers. It would call the national distribution web service (Ambiente Nacional), which this
 * machine cannot reach: the request goes to util.SefazStandIn, which answers as the authority does.
 */
package nfe.services;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;

import javax.xml.bind.JAXBException;

import nfe.distdfe.model.TDistDFeInt;
import nfe.distdfe.model.TRetDistDFeInt;
import nfe.exception.NFeException;

import util.EncapsuledMessage;
import util.SefazStandIn;

public class NFeDistribuicaoDFe {

    /**
     * The addresses of the national environment, the same for every state: production (1) and
     * homologation (2).
     */
    public static final String URL_PRODUCAO = "https://www1.nfe.fazenda.gov.br/NFeDistribuicaoDFe/NFeDistribuicaoDFe.asmx";
    public static final String URL_HOMOLOGACAO = "https://hom1.nfe.fazenda.gov.br/NFeDistribuicaoDFe/NFeDistribuicaoDFe.asmx";

    public static class EncapsuledMessageDist extends EncapsuledMessage<TRetDistDFeInt> {
    }

    public static String getURL(String tpAmb) {
        return "1".equals(tpAmb) ? URL_PRODUCAO : URL_HOMOLOGACAO;
    }

    /**
     * The request is not signed; the party is known by the certificate of the connection.
     */
    public EncapsuledMessageDist prepareMessage(TDistDFeInt pedido, String url, int codUf) throws NFeException, MalformedURLException, JAXBException {
        EncapsuledMessageDist e = new EncapsuledMessageDist();
        try {
            e.preparar(url, codUf, pedido, null);
        } catch (GeneralSecurityException ex) {
            throw new NFeException("Erro ao preparar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void distribuicao(EncapsuledMessageDist e) throws NFeException, JAXBException {
        e.receber(SefazStandIn.NFE.distribuicao(e.getXmlSend()), TRetDistDFeInt.class);
    }

    /**
     * The XML of a distributed document, unzipped.
     */
    public static String descompactar(TRetDistDFeInt.DocZip doc) throws NFeException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(doc.getValue()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new NFeException("Documento distribuído ilegível.\n" + ex.getMessage(), ex);
        }
    }
}
