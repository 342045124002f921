/*
 * Consults the status of one CT-e through the versao300 service classes and stores the answer on
 * local records. consultaSituacaoCte builds a TConsSitCTe, resolves the endpoint from the
 * connection configurations and sends it. atualizarCte then applies any authorization protocol
 * through atualizarConteudoAprovacao and any returned events through
 * atualizarDadosCancelamentoCTe. Afterwards a summary text is attached to the reply holder, and
 * updateStatusXMLCTeNFe writes an observation on each linked NF-e XML record. The Cte passed in is
 * the shared state that each step mutates.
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
import cteapplication2.versao300.model.TConsSitCTe;
import cteapplication2.versao300.model.TProcEvento;
import cteapplication2.versao300.model.TProtCTe;
import cteapplication2.versao300.service.CteConsultaCte;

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
 * Holds no instance state; callers in this package reach it through the package-private
 * consultaSituacaoCte.
 */
public class UtilSefazCteConsultaCteV300 {

    private static Logger logger = Logger.getLogger(UtilSefazCteConsultaCteV300.class);

    /**
     * Returns the reply holder after the records are updated; any exception, parse, service or
     * runtime, is logged and rethrown as CteException carrying only the original message text.
     */
    CteConsultaCte.EncapsuledMessageRec consultaSituacaoCte(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int codUf, String versao, Cte cte) throws CteException {
        try {
            // The request carries only the CT-e access key plus the caller's environment and
            // schema version.
            TConsSitCTe t = getTConsultaCte(cte.getChaveCte(), versao, tmAmb);
            // getURL runs before prepareMessage, so a missing endpoint throws before any message
            // is built.
            CteConsultaCte.EncapsuledMessageRec e = new cteapplication2.versao300.service.CteConsultaCte().prepareMessage(t, getURL(confConexaoCTeUf, tmAmb, cte.getPeriodoEmissaoCte().getTipoEmissaoCTe()), codUf);
            new cteapplication2.versao300.service.CteConsultaCte().consultaSituacaoCte(e);

            // Updates run before the summary so that failures abort the whole consultation instead
            // of reporting a status that was not stored.
            atualizarCte(cte, e);

            String ret = new String();
            ret += "Resultado da Consulta do Cte " + cte.getNumero() + ":";
            ret += "\n" + "Status: " + e.getToReceive().getCStat();
            ret += "\n" + "SUF: " + e.getToReceive().getCUF();
            ret += "\n" + "Motivo: " + e.getToReceive().getXMotivo();

            e.setMsgProcessada(ret);
            e.setAuxiliar(cte);
            // Runs last so that the NF-e observations use the motivo that
            // atualizarConteudoAprovacao has just set.
            updateStatusXMLCTeNFe(cte);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao consultar o status do Cte.\n" + ex.getMessage());
        }
    }

    /**
     * The environment is sent as the text of its short value, for example "2"; the service field
     * is always CONSULTAR.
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
     * Scans the events in reply order and handles the first whose status equals 135, returning the
     * Cte produced by the eventoCte service; with no such event, cte is returned untouched. A
     * non-numeric status throws NumberFormatException, which is not caught here.
     */
    private Cte atualizarDadosCancelamentoCTe(CteConsultaCte.EncapsuledMessageRec te, Cte cte) throws CteException {
        for (TProcEvento t : te.getToReceive().getProcEventoCTe()) {
            if (Short.valueOf(t.getRetEventoCTe().getInfEvento().getCStat()) == 135) {
                try {
                    Document doc = null;
                    SAXBuilder builder = new SAXBuilder();
                    // Disallowing DOCTYPE declarations blocks inline DTDs and external entity
                    // resolution while the reply is parsed.
                    builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
                    // A document that still fails to parse after special-character clearing raises
                    // JDOMException, which is wrapped below.
                    doc = builder.build(new ByteArrayInputStream(ToolString.clearSpecialCharacXML(te.getXmlReceive()).getBytes()));
                    Element e = doc.detachRootElement();

                    StringWriter s = new StringWriter();
                    XMLOutputter xout = new XMLOutputter();
                    xout.output(e, s);

                    EvtCTeCancelamento eventoCancelamento = cte.getEvtCTeCancelamento();
                    // The CT-e info takes the top-level reply's motivo and status, while the event
                    // record takes the values from this event's own result.
                    eventoCancelamento.getCte().getCteInfo().setMotivo(te.getToReceive().getXMotivo());
                    eventoCancelamento.getCte().getCteInfo().setStatus(new Short(te.getToReceive().getCStat()));
                    eventoCancelamento.setMotivo(t.getRetEventoCTe().getInfEvento().getXMotivo());
                    eventoCancelamento.setStatus(new Short(t.getRetEventoCTe().getInfEvento().getCStat()));

                    // The protocol number always goes to the event record, and also to the
                    // cancellation field when the type matches this code, or to the
                    // correction-letter field otherwise.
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
                        // The context holds both the Cte and the event so the email service can
                        // include either; its failure does not stop the steps that follow.
                        ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao enviar o email.");
                    }


                    // Only this event type replaces the event's Cte with the result of
                    // cancelamentoCTe; other types keep the existing Cte.
                    if (t.getRetEventoCTe().getInfEvento().getTpEvento().equals("110111")) {
                        eventoCancelamento.setCte((Cte) ServiceFactory.getCteService().execute(r, "cancelamentoCTe"));
                    }
                    r.setAttribute("eventoCte", eventoCancelamento);
                    // The context now also carries eventoCte, and the returned event replaces the
                    // local one before its Cte is returned.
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
     * The protocol branch runs first, so its saved CteInfo is in place before any event handling
     * reads the event's Cte.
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
     * Stores the authorization result: the status, protocol and motivo go on the CteInfo, the
     * protCTe XML goes on the XMLCTe record, and then the email is sent. Every failure except the
     * email's is wrapped as CteException.
     */
    private void atualizarConteudoAprovacao(CteConsultaCte.EncapsuledMessageRec ret, Cte cte) throws CteException {
        try {
            TProtCTe t = ret.getToReceive().getProtCTe();
            // The status text must be numeric for Short.valueOf; otherwise the catch below wraps
            // the error.
            cte.getCteInfo().setStatus(Short.valueOf(t.getInfProt().getCStat()));
            cte.getCteInfo().setNumProtocolo(t.getInfProt().getNProt());
            String motivo = t.getInfProt().getXMotivo();
            // This keeps at most 255 characters, so a 256-character motivo loses only its final
            // character.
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
            // This selects the protCTe child in the CT-e namespace, so the approval content holds
            // only the protocol element.
            e = e.getChild("protCTe", n);
            StringWriter s = new StringWriter();
            XMLOutputter xout = new XMLOutputter();
            xout.output(e, s);

            // The record is found or created for this Cte and linked to its identifier before the
            // approval content is saved.
            XMLCTe x = UtilCte.findCreateXMLCTe(cte);
            x.setIdCTe(cte.getIdentificador());
            x.setConteudoAprovacao(s.toString());
            UtilCte.saveOrUpdateXMLCTe(x);


            // The persisted CteInfo replaces the in-memory one, so later steps and the email work
            // with the saved instance.
            cte.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), cte.getCteInfo()));
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cte", cte);

            try {
                // An email failure is logged and shown in a dialog without rethrowing, so the
                // saved status and protocol stay in place.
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
     * Each NF-e key of the Cte that has a stored XML record gets the observation "motivo: number",
     * for example "Autorizado: 15", or "Cte enviado" when any of these parts is null.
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
     * Returns the URL from the first configuration matching the emission type, the homologation
     * one when the environment value is 2 and the production one otherwise. If nothing matches, it
     * throws CteException.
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
