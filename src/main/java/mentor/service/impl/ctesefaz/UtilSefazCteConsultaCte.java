/*
 * Queries the CT-e status consultation web service for one CT-e by its access key and writes the
 * answer back into local records. consultaSituacaoCte builds the request with getTConsultaCte,
 * picks the endpoint with getURL and sends it through CteConsultaCte. It then hands the reply to
 * atualizarCte, which routes a protocol block to atualizarConteudoAprovacao and a non-empty event
 * list to atualizarDadosCancelamentoCTe. The passed Cte is changed in place, and
 * updateStatusXMLCTeNFe then marks its linked NF-e XML records.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.model.TConsSitCTe;
import cteapplication2.model.TProcEvento;
import cteapplication2.model.TProtCTe;
import cteapplication2.services.CteConsultaCte;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Package-private helper with no instance fields; only the static logger is shared.
 */
class UtilSefazCteConsultaCte {

    private static Logger logger = Logger.getLogger(UtilSefazCteConsultaCte.class);

    /**
     * Runs the whole consultation and returns the filled holder, with a readable summary in
     * msgProcessada and the Cte in auxiliar. Any failure, including one from the update steps, is
     * logged and rethrown as a CteException whose text ends with the original message.
     */
    CteConsultaCte.EncapsuledMessageRec consultaSituacaoCte(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, Cte cte) throws CteException {
        try {
            TConsSitCTe t = getTConsultaCte(cte.getChaveCte(), versao, tmAmb);
            // The endpoint depends on the emission type of the Cte's emission period, so a missing
            // matching configuration aborts before anything is sent.
            CteConsultaCte.EncapsuledMessageRec e = new CteConsultaCte().prepareMessage(t, getURL(confConexaoCTeUf, tmAmb, cte.getPeriodoEmissaoCte().getTipoEmissaoCTe()), codUf);
            new CteConsultaCte().consultaSituacaoCte(e);

            // Local records are updated before the summary is built, so a failed update skips the
            // summary and the NF-e marking.
            atualizarCte(cte, e);

            // The summary is a header line with the CT-e number, followed by Status, SUF and
            // Motivo lines from the top-level reply.
            String ret = new String();
            ret += "Resultado da Consulta do Cte " + cte.getNumero() + ":";
            ret += "\n" + "Status: " + e.getToReceive().getCStat();
            ret += "\n" + "SUF: " + e.getToReceive().getCUF();
            ret += "\n" + "Motivo: " + e.getToReceive().getXMotivo();

            e.setMsgProcessada(ret);
            e.setAuxiliar(cte);
            updateStatusXMLCTeNFe(cte);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao consultar o status do Cte.\n" + ex.getMessage());
        }
    }

    /**
     * The tpAmb field holds the environment's short value as text, xServ is fixed to CONSULTAR and
     * chCTe carries the access key.
     */
    private TConsSitCTe getTConsultaCte(String chave, String versao, CteConstTipoAmbiente tmAmb) {
        TConsSitCTe t = new TConsSitCTe();
        t.setTpAmb(String.valueOf(tmAmb.shortValue()));
        t.setVersao(versao);
        t.setXServ("CONSULTAR");
        t.setChCTe(chave);
        return t;
    }

    /**
     * Acts only on the first returned event whose status is 135 and returns the Cte from the
     * eventoCte service, or the unchanged cte when no event qualifies. It expects cte to already
     * hold an EvtCTeCancelamento whose Cte has a CteInfo.
     */
    private Cte atualizarDadosCancelamentoCTe(CteConsultaCte.EncapsuledMessageRec te, Cte cte) throws CteException {
        for (TProcEvento t : te.getToReceive().getProcEventoCTe()) {
            if (Short.valueOf(t.getRetEventoCTe().getInfEvento().getCStat()).shortValue() == 135) {
                try {
                    Document doc = null;
                    SAXBuilder builder = new SAXBuilder();
                    // Rejecting DOCTYPE declarations stops the parser from processing inline DTDs
                    // or external entities.
                    builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
                    doc = builder.build(new ByteArrayInputStream(ToolString.clearSpecialCharacXML(te.getXmlReceive()).getBytes()));
                    Element e = doc.detachRootElement();
                    StringWriter s = new StringWriter();
                    XMLOutputter xout = new XMLOutputter();
                    xout.output(e, s);
                    EvtCTeCancelamento eventoCancelamento = cte.getEvtCTeCancelamento();
                    eventoCancelamento.getCte().getCteInfo().setMotivo(te.getToReceive().getXMotivo());
                    eventoCancelamento.getCte().getCteInfo().setStatus(new Short(te.getToReceive().getCStat()));
                    eventoCancelamento.setMotivo(t.getRetEventoCTe().getInfEvento().getXMotivo());
                    eventoCancelamento.setStatus(new Short(t.getRetEventoCTe().getInfEvento().getCStat()));
                    // The event type decides where the protocol number goes: the compared code
                    // stores it as the cancellation protocol, any other type as the
                    // correction-letter protocol.
                    if (t.getRetEventoCTe().getInfEvento().getTpEvento().equals("110111")) {
                        eventoCancelamento.getCte().getCteInfo().setNumProtocoloCancelamento(t.getRetEventoCTe().getInfEvento().getNProt());
                        eventoCancelamento.setNrProtocolo(t.getRetEventoCTe().getInfEvento().getNProt());
                    } else {
                        eventoCancelamento.getCte().getCteInfo().setNumProtocoloCartaCorrecao(t.getRetEventoCTe().getInfEvento().getNProt());
                        eventoCancelamento.setNrProtocolo(t.getRetEventoCTe().getInfEvento().getNProt());
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("cte", eventoCancelamento.getCte());
                    r.setAttribute("eventoCancelamento", eventoCancelamento);
                    //Enviar email:
                    try {
                        // An email failure is only logged and shown in a dialog, so the services
                        // below still run.
                        ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao enviar o email.");
                    }
                    // Only the compared event type runs cancelamentoCTe, whose returned Cte
                    // replaces the one on the event before it is saved.
                    if (t.getRetEventoCTe().getInfEvento().getTpEvento().equals("110111")) {
                        eventoCancelamento.setCte((Cte) ServiceFactory.getCteService().execute(r, "cancelamentoCTe"));
                    }
                    r.setAttribute("eventoCte", eventoCancelamento);
                    // Returning here ends the loop, so later qualifying events are not processed.
                    eventoCancelamento = (EvtCTeCancelamento) ServiceFactory.getCteService().execute(r, "eventoCte");
                    return eventoCancelamento.getCte();
                } catch (JDOMException ex) {
                    logger.error(ex.getClass(), ex);
                    throw new CteException("Erro ao atualizar os dados do Cte.", ex);
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    throw new CteException("Erro ao atualizar os dados do Cte.", ex);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new CteException("Erro ao atualizar os dados do Cte.", ex);
                }
            }
        }
        return cte;
    }

    /**
     * Both updates may run for one reply: approval data first when a protocol block is present,
     * then event handling when the event list is non-empty.
     */
    private void atualizarCte(Cte cte, CteConsultaCte.EncapsuledMessageRec toReceive) throws CteException {
        if (toReceive.getToReceive().getProtCTe() != null) {
            atualizarConteudoAprovacao(toReceive, cte);
        }
        if (toReceive.getToReceive() != null && !toReceive.getToReceive().getProcEventoCTe().isEmpty()) {
            atualizarDadosCancelamentoCTe(toReceive, cte);
        }
    }

    /**
     * Copies status, protocol number and motivo from the protocol block into the CteInfo, then
     * stores the approval XML, saves the CteInfo and sends the email.
     */
    private void atualizarConteudoAprovacao(CteConsultaCte.EncapsuledMessageRec ret, Cte cte) throws CteException {
        try {
            TProtCTe t = ret.getToReceive().getProtCTe();
            cte.getCteInfo().setStatus(Short.valueOf(t.getInfProt().getCStat()));
            cte.getCteInfo().setNumProtocolo(t.getInfProt().getNProt());
            String motivo = t.getInfProt().getXMotivo();
            // Motivo is cut to its first 255 characters; for example, a 300-character text keeps
            // characters 0 to 254. A null motivo passes through unchanged.
            if (motivo != null && motivo.length() > 255) {
                motivo = motivo.substring(0, 255);
            }
            cte.getCteInfo().setMotivo(motivo);
            Document doc = null;
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
            doc = builder.build(new ByteArrayInputStream(ToolString.clearSpecialCharacXML(ret.getXmlReceive()).getBytes()));
            Element e = doc.detachRootElement();
            // Only the protCTe child in the CT-e namespace is serialized, so the stored approval
            // content is that element, not the whole reply.
            e = e.getChild("protCTe", n);
            StringWriter s = new StringWriter();
            XMLOutputter xout = new XMLOutputter();
            xout.output(e, s);
            XMLCTe x = UtilCte.findCreateXMLCTe(cte);
            x.setIdCTe(cte.getIdentificador());
            x.setConteudoAprovacao(s.toString());
            UtilCte.saveOrUpdateXMLCTe(x);
            cte.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), cte.getCteInfo()));
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cte", cte);
            try {
                // A failing email is logged and shown but not rethrown, so the saved approval data
                // stays in place.
                ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao enviar o email.");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao atualizar os dados do Cte.", ex);
        }
    }

    /**
     * For each NF-e linked to the Cte, this looks up its XML record by NF-e key and sets the
     * observation to motivo and number, for example "Autorizado: 15". It falls back to "Cte
     * enviado" when the CteInfo, the motivo or the number is null, and skips keys that have no
     * record.
     */
    private void updateStatusXMLCTeNFe(Cte x) throws Exception {
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        for (CTeNFe c : x.getCteNfe()) {
            XMLNFeCTe xs = service.getXMlNfeCTeChaveNFe(c.getChaveNFe());
            if (xs != null) {
                if (x.getCteInfo() != null && x.getCteInfo().getMotivo() != null && x.getNumero() != null) {
                    xs.setObservacao(x.getCteInfo().getMotivo() + ": " + x.getNumero());
                } else {
                    xs.setObservacao("Cte enviado");
                }
                service.saveOrUpdate(xs);
            }
        }
    }

    /**
     * Uses the first configuration whose emission type equals tipoEmissao: an environment value of
     * 2 returns the homologation URL, and any other value returns the production URL. An empty
     * list or no match throws CteException.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(tipoEmissao)) {
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlConsProtocoloHom();
                } else {
                    return c.getUrlConsProtocoloProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }


}
