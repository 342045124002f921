/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written
 * from its callers. It would call the CT-e web service, which this machine cannot reach: the
 * request goes to util.SefazStandIn, which answers as the authority does.
 */
package cteapplication2.services;

import cteapplication2.exception.CteException;
import cteapplication2.model.TCTe;
import cteapplication2.model.TEnviCTe;
import cteapplication2.model.TRetEnviCte;
import cteapplication2.xmlvalidacao.versao2.exceptions.ValidateException;

import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

import javax.xml.bind.JAXBException;

import util.EncapsuledMessage;
import util.SefazStandIn;
import utilities.MarshallerUtil;

public class CteRecepcao {

    public static class EncapsuledMessageRec extends EncapsuledMessage<TRetEnviCte> {

        public void setMsgProcesada(String msgProcessada) {
            setMsgProcessada(msgProcessada);
        }
    }

    public EncapsuledMessageRec prepareMessage(TEnviCTe pedido, String url, int codUf) throws CteException, MalformedURLException, JAXBException {
        EncapsuledMessageRec e = new EncapsuledMessageRec();
        try {
            e.preparar(url, codUf, pedido, "infCte");
        } catch (GeneralSecurityException ex) {
            throw new CteException("Erro ao assinar a mensagem.\n" + ex.getMessage(), ex);
        }
        return e;
    }

    public void recepcaoLote(EncapsuledMessageRec e) throws CteException, JAXBException {
        e.receber(SefazStandIn.CTE.recepcaoLote(e.getXmlSend(), e.getCodUf()), TRetEnviCte.class);
    }

    /**
     * The XML of the CT-e as it stands, unsigned: a document with no fiscal validity.
     */
    public String gerarXMLSemValidade(TCTe documento) throws MalformedURLException, JAXBException, CteException, ValidateException {
        return MarshallerUtil.mashall(documento);
    }

    /**
     * The XML of the batch as it stands, unsigned: a document with no fiscal validity.
     */
    public String gerarXMLSemValidade(TEnviCTe documento) throws MalformedURLException, JAXBException, CteException, ValidateException {
        return MarshallerUtil.mashall(documento);
    }
}
