/*
 * Sends cancellation and correction-letter (carta de correção) events for a CT-e to the SEFAZ web
 * service and records the outcome. cancelarCTe builds a TEvento from the domain event, picks the
 * endpoint URL from the per-UF connection settings and stores the sent XML. It then transmits
 * through CteCancelamento and, on an accepted status, stores the returned XML and updates the CTe,
 * the event and the linked NF-e XML records. The two event kinds follow parallel paths, each with
 * its own TEvento builder, detail marshaller and post-response updater.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.model.EvCCeCTe;
import cteapplication2.model.EvCancCTe;
import cteapplication2.model.TEvento;
import cteapplication2.services.CteCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

/**
 * Package-private and stateless apart from the shared logger, so callers create an instance per
 * use.
 */
class UtilSefazCteCancela {

    /**
     * Shared by every catch block here to log the exception class along with its stack trace.
     */
    private static Logger logger = Logger.getLogger(UtilSefazCteCancela.class);

    /**
     * The cancellation event wins when both arguments are given, and both null returns null. Any
     * exception, including a bad status code or a missing response, is logged and passed to
     * AuxProcessaDados.trataExcecoesCTe, and the method then returns null instead of throwing.
     */
    public CteCancelamento.EncapsuledMessageRec cancelarCTe(final List<ConfConexaoCTeUF> confConexaoCTeUf,
            final CteConstTipoAmbiente tmAmb, final int uf, final String versao,
            EvtCTeCancelamento evento, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        try {
            CteCancelamento.EncapsuledMessageRec e = null;
            if (evento != null) {
                // The request is prepared first so that its XML exists before sending. The URL is
                // chosen by the emission type of the CTe's emission period.
                e = new CteCancelamento().prepareMessage(getTCancCte(evento, versao, tmAmb.shortValue()), getURL(confConexaoCTeUf, tmAmb, evento.getCte().getPeriodoEmissaoCte().getTipoEmissaoCTe()), uf);
                // Stores the outgoing XML before transmission, so the request is recorded even if
                // the send fails. The updater later looks up this same record by the event
                // identifier.
                salvaPedEvento(e, evento);
                new CteCancelamento().cancelamentoCte(e);
                // Only a status of 101 or 135 changes anything persisted; otherwise the event
                // comes back unchanged.
                evento = atualizarEventoCancelamento(e, evento);
                e.setAuxiliar(evento);
                String msg = "";
                msg = "Resultado do Processamento:\n";
                msg += "\nStatus: " + e.getToReceive().getInfEvento().getCStat();
                msg += "\nChave CTe: " + e.getToReceive().getInfEvento().getChCTe();
                msg += "\nProtocolo: " + e.getToReceive().getInfEvento().getNProt();
                msg += "\nTipo de Ambiente(1-Producao, 2-Homologacao): " + e.getToReceive().getInfEvento().getTpAmb();
                msg += "\nMotivo: " + e.getToReceive().getInfEvento().getXMotivo();
                e.setMsgProcessada(msg);
                // Runs only on the cancellation path and tags each NF-e XML referenced by the CTe
                // with the CTe's reason and number.
                updateStatusXMLCTeNFe(evento.getCte());
            } else if (cartaCorrecao != null) {
                // Same sequence as the cancellation branch, but the linked NF-e XML records are
                // not touched afterwards.
                e = new CteCancelamento().prepareMessage(getTCartCte(cartaCorrecao, versao, tmAmb.shortValue()), getURL(confConexaoCTeUf, tmAmb, cartaCorrecao.getCte().getPeriodoEmissaoCte().getTipoEmissaoCTe()), uf);
                salvaPedEvento(e, cartaCorrecao);
                new CteCancelamento().cancelamentoCte(e);
                cartaCorrecao = atualizarEventoCartaCorrecao(e, cartaCorrecao);
                e.setAuxiliar(cartaCorrecao);
                String msg = "";
                msg = "Resultado do Processamento:\n";
                msg += "\nStatus: " + e.getToReceive().getInfEvento().getCStat();
                msg += "\nChave CTe: " + e.getToReceive().getInfEvento().getChCTe();
                msg += "\nProtocolo: " + e.getToReceive().getInfEvento().getNProt();
                msg += "\nTipo de Ambiente(1-Producao, 2-Homologacao): " + e.getToReceive().getInfEvento().getTpAmb();
                msg += "\nMotivo: " + e.getToReceive().getInfEvento().getXMotivo();
                e.setMsgProcessada(msg);
            }
            // Holds the sent and received messages, the updated event as auxiliary object and the
            // summary text shown to the user.
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesCTe(ex);
            return null;
        }
    }

    /**
     * Returns the first configuration whose emission type equals the given one. An ambient value
     * of 2 selects the homologation URL and any other value selects production. An empty list, or
     * one with no matching type, ends in the CteException.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe p) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(p)) {
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlCancelamentoHom();
                } else {
                    return c.getUrlCancelamentoProd();
                }
            }
        }
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Acts only on SEFAZ status 101 or 135. The Short is unboxed, so the comparison is numeric. A
     * non-numeric cStat throws NumberFormatException outside the inner try.
     */
    private EvtCTeCancelamento atualizarDadosCancelamentoCTe(CteCancelamento.EncapsuledMessageRec t, EvtCTeCancelamento eventoCancelamento) throws CteException {
        if ((Short.valueOf(t.getToReceive().getInfEvento().getCStat()) == 101) || 
                (Short.valueOf(t.getToReceive().getInfEvento().getCStat()) == 135)) {
            try {
                Document doc = null;
                SAXBuilder builder = new SAXBuilder();
                // resposta externa: nao aceita DOCTYPE
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
                // The received string is converted with the platform default charset, then its
                // root element is re-serialized and stored as the received content.
                doc = builder.build(new ByteArrayInputStream(t.getXmlReceive().getBytes()));
                Element e = doc.detachRootElement();
                StringWriter s = new StringWriter();
                XMLOutputter xout = new XMLOutputter();
                xout.output(e, s);
                // Expects the record created by salvaPedEvento under the same identifier.
                XMLEventoCTe x = UtilCte.findXMLEventoCTe(eventoCancelamento.getIdentificador());
                x.setConteudoRecebido(s.toString());
                UtilCte.saveOrUpdateXMLEventoCTe(x);
                eventoCancelamento.getCte().getCteInfo().setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                // The CTe status is set to 101 for both accepted codes, while the event keeps the
                // code actually returned.
                eventoCancelamento.getCte().getCteInfo().setStatus(new Short("101"));
                eventoCancelamento.getCte().getCteInfo().setNumProtocoloCancelamento(t.getToReceive().getInfEvento().getNProt());
                eventoCancelamento.setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                eventoCancelamento.setStatus(new Short(t.getToReceive().getInfEvento().getCStat()));
                eventoCancelamento.setNrProtocolo(t.getToReceive().getInfEvento().getNProt());
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cte", eventoCancelamento.getCte());
                r.setAttribute("eventoCancelamento", eventoCancelamento);
                // A failed email is logged and reported in a dialog but does not stop the
                // cancellation from being persisted.
                try {
                    ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar o email.");
                }
                // Order matters: the service returns the persisted CTe, which is put back on the
                // event before the event itself is saved through "eventoCte".
                eventoCancelamento.setCte((Cte) ServiceFactory.getCteService().execute(r, "cancelamentoCTe"));
                r.setAttribute("eventoCte", eventoCancelamento);
                eventoCancelamento = (EvtCTeCancelamento) ServiceFactory.getCteService().execute(r, "eventoCte");
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new CteException("Erro ao atualizar os dados do Cte.", ex);
            }
        }
        return eventoCancelamento;
    }

    /**
     * For each NF-e key linked to the CTe, the matching XML record gets an observation and is
     * saved. Keys without a stored record are skipped. With a reason text R and CTe number 15 the
     * observation is "R: 15"; if the reason or number is missing it is "Cte enviado".
     */
    private void updateStatusXMLCTeNFe(Cte x) throws Exception {
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        for (CTeNFe c : x.getCteNfe()) {
            XMLNFeCTe xs = service.getXMlNfeCTeChaveNFe(c.getChaveNFe());
            if (xs != null) {
                if ((x.getCteInfo() != null) && (x.getCteInfo().getMotivo() != null) && (x.getNumero() != null)) {
                    xs.setObservacao(x.getCteInfo().getMotivo() + ": " + x.getNumero());
                } else {
                    xs.setObservacao("Cte enviado");
                }
                service.saveOrUpdate(xs);
            }
        }
    }

    /**
     * The event type is fixed to 110111 and the sequence is always 1. The Id is therefore
     * "ID110111" + the CTe key + "01". The issuing authority is the IBGE code of the UF of the
     * company's city, and the time-zone settings come from the CTe's company.
     */
    private TEvento getTCancCte(EvtCTeCancelamento vo, String versao, Short tpAmb) throws CteException {
        TEvento t = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();
        i.setCNPJ(vo.getCte().getEmpresa().getPessoa().getComplemento().getCnpj());
        i.setCOrgao(vo.getCte().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        i.setChCTe(vo.getCte().getChaveCte());
        i.setDhEvento(formatarDataEvento(vo.getDataEvento(), vo.getCte().getEmpresa().getEmpresaDados().getTipoFusoHorario(), vo.getCte().getEmpresa().getEmpresaDados().getFusoHorario()));
        //ID+tpEvento+chave do CT-e+nSeqEvento
        i.setId("ID" + "110111" + vo.getCte().getChaveCte() + "01");
        //numero sequencia do evento
        i.setNSeqEvento("1");
        //1-Producao/2-Homologacao
        i.setTpAmb(tpAmb.toString());
        i.setTpEvento("110111");
        i.setDetEvento(getDetEvento(vo, versao));
        t.setVersao(versao);
        t.setInfEvento(i);
        return t;
    }

    /**
     * Wraps the cancellation detail with the same version string used for the outer event.
     */
    private TEvento.InfEvento.DetEvento getDetEvento(EvtCTeCancelamento c, String versao) throws CteException {
        TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
        detEvento.setVersaoEvento(versao);
        detEvento.setAny(getXMLEvento(c));
        return detEvento;
    }

    private org.w3c.dom.Element getXMLEvento(EvtCTeCancelamento c) throws CteException {
        org.w3c.dom.Element toReturn = getXMLEventoCancelamento(c);
        return toReturn;
    }

    /**
     * The protocol is the CTe's authorization protocol number, and the justification has
     * characters unsuitable for XML cleared. A justification longer than 255 characters is
     * replaced by its first 254 characters, again cleaned.
     */
    private org.w3c.dom.Element getXMLEventoCancelamento(EvtCTeCancelamento c) throws CteException {
        EvCancCTe evento = new EvCancCTe();
        evento.setDescEvento("Cancelamento");
        evento.setNProt(c.getCte().getCteInfo().getNumProtocolo());
        evento.setXJust(refinaXML(c.getJustificativaEvento()));
        if ((c.getJustificativaEvento() != null) && (c.getJustificativaEvento().length() > 255)) {
            evento.setXJust(refinaXML(c.getJustificativaEvento().substring(0, 254)));
        }
        return ObjectToXML(evento);
    }

    /**
     * Delegates to ToolString to strip characters that cannot appear in XML text.
     */
    private String refinaXML(String text) {
        return ToolString.clearSpecialCharacXML(text);
    }

    /**
     * A new UtilSefazCteCancelaV300 is created on each call. Both builders here use this method
     * for the dhEvento field.
     */
    public String formatarDataEvento(Date dataEvento, Short tipoFusoHorario, FusoHorario fusoHorario) {
        // UTC form yyyy-MM-ddTHH:mm:ssTZD, with the offset of the company's zone, as in the 3.00 layout
        return new UtilSefazCteCancelaV300().formatarDataEvento(dataEvento, tipoFusoHorario, fusoHorario);
    }

    /**
     * Guards the status check: a response without infEvento leaves the event as it was.
     */
    private EvtCTeCancelamento atualizarEventoCancelamento(CteCancelamento.EncapsuledMessageRec e, EvtCTeCancelamento vo) throws CteException {
        if (e.getToReceive().getInfEvento() != null) {
            vo = atualizarDadosCancelamentoCTe(e, vo);
        }
        return vo;
    }

    /**
     * Marshals the detail with JAXB, parses it with JDOM and converts it to a W3C DOM document.
     * Its root element is what DetEvento.setAny receives. Parse and marshal errors become a
     * CteException carrying only the message.
     */
    private org.w3c.dom.Element ObjectToXML(Object evento) throws CteException {
        try {
            evento = (EvCancCTe) evento;
            SAXBuilder builder = new SAXBuilder();
            String xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (JDOMException ex) {
            throw new CteException(ex.getMessage());
        } catch (IOException ex) {
            throw new CteException(ex.getMessage());
        } catch (JAXBException ex) {
            throw new CteException(ex.getMessage());
        }
    }

    /**
     * Unlike cancellation, the time-zone settings come from the company of the event's lot rather
     * than the CTe's company. The sequence number comes from the event.
     */
    private TEvento getTCartCte(EvtCTeCartaCorrecao vo, String versao, Short tpAmb) throws CteException {
        TEvento t = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();
        i.setCNPJ(vo.getCte().getEmpresa().getPessoa().getComplemento().getCnpj());
        i.setCOrgao(vo.getCte().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        i.setChCTe(vo.getCte().getChaveCte());
        i.setDhEvento(formatarDataEvento(vo.getDataEvento(), vo.getLoteEventosCTe().getEmpresa().getEmpresaDados().getTipoFusoHorario(), vo.getLoteEventosCTe().getEmpresa().getEmpresaDados().getFusoHorario()));
        //ID+tpEvento+chave do CT-e+nSeqEvento
        i.setId("ID" + "110110" + vo.getCte().getChaveCte() + (vo.getNumSeqEvento().toString().length() < 2 ? "0" : "") + vo.getNumSeqEvento().toString());
        //numero sequencia do evento
        i.setNSeqEvento(vo.getNumSeqEvento().toString());
        //1-Producao/2-Homologacao
        i.setTpAmb(tpAmb.toString());
        i.setTpEvento("110110");
        i.setDetEvento(getDetEventoCart(vo, versao));
        t.setVersao(versao);
        t.setInfEvento(i);
        return t;
    }

    /**
     * Mirrors getDetEvento, with the correction-letter payload as the any content.
     */
    private TEvento.InfEvento.DetEvento getDetEventoCart(EvtCTeCartaCorrecao vo, String versao) throws CteException {
        TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
        detEvento.setVersaoEvento(versao);
        detEvento.setAny(getXMLEvento(vo));
        return detEvento;
    }

    private org.w3c.dom.Element getXMLEvento(EvtCTeCartaCorrecao vo) throws CteException {
        org.w3c.dom.Element toReturn = getXMLEventoCartaCorrecao(vo);
        return toReturn;
    }

    /**
     * The usage-conditions text comes from the event's condition record, cleaned for XML.
     * Correction groups are appended directly into the list held by the new EvCCeCTe.
     */
    private org.w3c.dom.Element getXMLEventoCartaCorrecao(EvtCTeCartaCorrecao vo) throws CteException {
        EvCCeCTe evento = new EvCCeCTe();
        evento.setDescEvento("Carta de Correcao");
        evento.setXCondUso(ToolString.clearSpecialCharacXML(vo.getCondicaoUso().getConteudo()));
        setInfCorrecao(evento.getInfCorrecao(), vo);
        return ObjectToXMLCart(evento);
    }

    /**
     * Each correction group becomes one infCorrecao entry, in the same order. The item number is
     * written only when it is present and greater than zero, so null or 0 omits nroItemAlterado.
     */
    private void setInfCorrecao(List<EvCCeCTe.InfCorrecao> infCorrecao, EvtCTeCartaCorrecao vo) {
        for (GrupoCartaCorrecaoCte g : vo.getGrupoCartaCorrecaoCte()) {
            EvCCeCTe.InfCorrecao i = new EvCCeCTe.InfCorrecao();
            //grupo do xml a ser alterado
            i.setGrupoAlterado(g.getGrupo());
            //campo do xml a ser alterado
            i.setCampoAlterado(g.getCampo());
            //valor corrigido
            i.setValorAlterado(ToolString.clearSpecialCharacXML(g.getValor()));
            //numero do item alterado
            if ((g.getNroItem() != null) && (g.getNroItem().intValue() > 0)) {
                i.setNroItemAlterado(g.getNroItem().toString());
            }
            infCorrecao.add(i);
        }
    }

    /**
     * Same marshal–parse–convert chain as ObjectToXML, typed for the correction-letter payload.
     */
    private org.w3c.dom.Element ObjectToXMLCart(EvCCeCTe evento) throws CteException {
        try {
            SAXBuilder builder = new SAXBuilder();
            String xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (JDOMException ex) {
            throw new CteException(ex.getMessage());
        } catch (IOException ex) {
            throw new CteException(ex.getMessage());
        } catch (JAXBException ex) {
            throw new CteException(ex.getMessage());
        }
    }

    /**
     * If no record is returned for the identifier, a new one is created with that identifier. The
     * sent XML is saved under the identifier either way.
     */
    private void salvaPedEvento(CteCancelamento.EncapsuledMessageRec e, EventoCTe eventoCte) throws Exception {
        XMLEventoCTe x = UtilCte.findCreateXMLEventoCTe(eventoCte.getIdentificador());
        if (x == null) {
            x = new XMLEventoCTe();
        }
        x.setIdEvento(eventoCte.getIdentificador());
        x.setConteudoEnviado(e.getXmlSend());
        UtilCte.saveOrUpdateXMLEventoCTe(x);
    }

    /**
     * Same acceptance rule and response storage as the cancellation updater, but only the event is
     * updated and saved. The CTe itself is not changed here.
     */
    private EvtCTeCartaCorrecao atualizarEventoCartaCorrecao(CteCancelamento.EncapsuledMessageRec t, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        if ((Short.valueOf(t.getToReceive().getInfEvento().getCStat()) == 101) || 
                (Short.valueOf(t.getToReceive().getInfEvento().getCStat()) == 135)) {
            try {
                EventoCTe ev;
                Document doc = null;
                SAXBuilder builder = new SAXBuilder();
                // resposta externa: nao aceita DOCTYPE
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
                doc = builder.build(new ByteArrayInputStream(t.getXmlReceive().getBytes()));
                Element e = doc.detachRootElement();
                StringWriter s = new StringWriter();
                XMLOutputter xout = new XMLOutputter();
                xout.output(e, s);
                XMLEventoCTe x = UtilCte.findXMLEventoCTe(cartaCorrecao.getIdentificador());
                x.setConteudoRecebido(s.toString());
                UtilCte.saveOrUpdateXMLEventoCTe(x);
                // ev is the same object as cartaCorrecao, and the result of the "eventoCte" call
                // is not used. The returned letter is therefore the locally modified instance.
                ev = cartaCorrecao;
                ev.setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                ev.setStatus(new Short(t.getToReceive().getInfEvento().getCStat()));
                ev.setNrProtocolo(t.getToReceive().getInfEvento().getNProt());
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("eventoCte", ev);
                ServiceFactory.getCteService().execute(r, "eventoCte");
                cartaCorrecao = (EvtCTeCartaCorrecao) ev;
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new CteException("Erro ao atualizar os dados do Cte.", ex);
            }
        }
        return cartaCorrecao;
    }
}
