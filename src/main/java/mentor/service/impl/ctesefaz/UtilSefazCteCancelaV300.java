/*
 * Sends cancellation and correction-letter events for a CT-e to a configured endpoint and records
 * the outcome. cancelarCTe drives one branch per call. It builds a TEvento from the event value
 * object, picks the endpoint URL, saves the outgoing XML, sends the message, and then, for
 * accepted statuses 101 or 135, stores the response XML and updates the event through the CT-e
 * service. The event payload goes from a JAXB object to a marshalled string, then a JDOM document,
 * then a W3C DOM element placed in detEvento. formatarData builds the dhEvento timestamp with a
 * UTC offset chosen from the JVM default zone or from the company's configured offset.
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

import contatocore.util.ContatoDateUtil;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.model.EvCCeCTe;
import cteapplication2.versao300.model.EvCancCTe;
import cteapplication2.versao300.model.TEvento;
import cteapplication2.versao300.service.CteCancelamento;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

public class UtilSefazCteCancelaV300 {

    /**
     * Used only to log exceptions caught in the sending and update paths before they are handled
     * or rethrown.
     */
    private static Logger logger = Logger.getLogger(UtilSefazCteCancela.class);

    /**
     * Package-private, so only code in mentor.service.impl.ctesefaz can create instances; the
     * class holds no instance state.
     */
    UtilSefazCteCancelaV300() {
    }

    /**
     * Returns the exchanged message after the send, or null when both events are null or any step
     * throws. If both events are given, only the cancellation is processed. Failures are logged
     * and handed to AuxProcessaDados.trataExcecoesCTe instead of being rethrown.
     */
    public CteCancelamento.EncapsuledMessageRec cancelarCTe(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, int uf, String versao, EvtCTeCancelamento cancelamento, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        try {
            CteCancelamento.EncapsuledMessageRec e = null;
            if (cancelamento != null) {
                // uf goes straight to prepareMessage. The URL comes from the configuration whose
                // emission type matches the CT-e's emission period.
                e = new CteCancelamento().prepareMessage(getTCancCte(cancelamento, versao, tmAmb.shortValue()), getURL(confConexaoCTeUf, tmAmb, cancelamento.getCte().getPeriodoEmissaoCte().getTipoEmissaoCTe()), uf);
                // The request XML is saved before the send call, so a record of what was sent
                // exists even if sending then fails.
                salvaPedEvento(e, cancelamento);
                new CteCancelamento().cancelamentoCte(e);
                // The returned event replaces the local one, because on acceptance the service
                // calls may return a different instance with the updated CT-e.
                cancelamento = atualizarEventoCancelamento(e, cancelamento);
                e.setAuxiliar(cancelamento);

                // Builds a readable summary from the response infEvento fields; this assumes
                // infEvento is non-null.
                String msg = "";
                msg = "Resultado do Processamento:\n";
                msg += "\nStatus: " + e.getToReceive().getInfEvento().getCStat();
                msg += "\nChave CTe: " + e.getToReceive().getInfEvento().getChCTe();
                msg += "\nProtocolo: " + e.getToReceive().getInfEvento().getNProt();
                msg += "\nTipo de Ambiente(1-Producao, 2-Homologacao): " + e.getToReceive().getInfEvento().getTpAmb();
                msg += "\nMotivo: " + e.getToReceive().getInfEvento().getXMotivo();
                e.setMsgProcessada(msg);

                // Only the cancellation branch updates observations on the linked NF-e XML
                // records. It runs after the event update so it can use a motivo that may just
                // have been set on CteInfo.
                updateStatusXMLCTeNFe(cancelamento.getCte());

            } else if (cartaCorrecao != null) {
                // Same sequence as the cancellation branch, but it uses the correction-letter
                // TEvento and skips the linked NF-e update.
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
            return e;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            new AuxProcessaDados().trataExcecoesCTe(ex);
            return null;
        }
    }

    /**
     * Returns the URL from the first configuration whose emission type equals tipoEmissao. Ambient
     * code 2 selects the homologation URL, and any other code selects production. An empty list or
     * no match throws CteException.
     */
    private String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe tipoEmissao) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(tipoEmissao)) {
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlCancelamentoHom();
                }
                return c.getUrlCancelamentoProd();
            }
        }
        throw new cteapplication2.exception.CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Takes effect only when cStat parses to 101 or 135; any other status leaves the event
     * unchanged. A non-numeric cStat throws NumberFormatException before the try block, so it
     * reaches cancelarCTe's catch without being wrapped.
     */
    private EvtCTeCancelamento atualizarDadosCancelamentoCTe(CteCancelamento.EncapsuledMessageRec t, EvtCTeCancelamento eventoCancelamento) throws CteException {

        if (Short.valueOf(t.getToReceive().getInfEvento().getCStat()).shortValue() == 101 || (Short.valueOf(t.getToReceive().getInfEvento().getCStat()).shortValue() == 135)) {
            try {
                Document doc = null;
                SAXBuilder builder = new SAXBuilder();
                // the response comes from the network: no DOCTYPE / external entities
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

                Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");

                // The response string is turned into bytes with the platform default charset
                // before parsing.
                doc = builder.build(new ByteArrayInputStream(t.getXmlReceive().getBytes()));
                // Detaching the root lets it be serialised alone, without the XML declaration that
                // outputting the whole Document would add.
                Element e = doc.detachRootElement();
                java.io.StringWriter s = new java.io.StringWriter();
                XMLOutputter xout = new XMLOutputter();
                xout.output(e, s);

                // Assumes the XMLEventoCTe record already exists, which salvaPedEvento ensures
                // earlier in cancelarCTe.
                XMLEventoCTe x = UtilCte.findXMLEventoCTe(eventoCancelamento.getIdentificador());
                x.setConteudoRecebido(s.toString());
                UtilCte.saveOrUpdateXMLEventoCTe(x);

                eventoCancelamento.getCte().getCteInfo().setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                // CteInfo status is set to 101 even when the event itself came back as 135; the
                // event keeps the actual cStat below.
                eventoCancelamento.getCte().getCteInfo().setStatus(new Short("101"));
                eventoCancelamento.getCte().getCteInfo().setNumProtocoloCancelamento(t.getToReceive().getInfEvento().getNProt());

                eventoCancelamento.setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                eventoCancelamento.setStatus(new Short(t.getToReceive().getInfEvento().getCStat()));
                eventoCancelamento.setNrProtocolo(t.getToReceive().getInfEvento().getNProt());

                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cte", eventoCancelamento.getCte());
                r.setAttribute("eventoCancelamento", eventoCancelamento);

                // A failed e-mail only logs and shows an error dialog; the cancellation is still
                // persisted by the calls that follow.
                try {
                    ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar o email.");
                }

                // The CT-e returned by the cancellation service replaces the event's CT-e before
                // the event itself is saved.
                eventoCancelamento.setCte((Cte) ServiceFactory.getCteService().execute(r, "cancelamentoCTe"));

                r.setAttribute("eventoCte", eventoCancelamento);
                // The saved event returned by the service becomes the method's result.
                eventoCancelamento = (EvtCTeCancelamento) ServiceFactory.getCteService().execute(r, "eventoCte");

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new CteException("Erro ao atualizar os dados do Cte.", ex);
            }
        }
        return eventoCancelamento;
    }

    /**
     * For each NF-e key linked to the CT-e, any matching XMLNFeCTe record gets an observation and
     * is saved; keys with no record are skipped. With motivo "X" and number 45 the observation
     * becomes "X: 45". If CteInfo, its motivo, or the number is null, it becomes "Cte enviado".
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
     * Builds the cancellation TEvento. The sequence is fixed at "1", and the Id joins "ID", the
     * same event-type code set in tpEvento, the 44-character-or-so access key, and "01". The event
     * date supplies both the date and the time of dhEvento.
     */
    private TEvento getTCancCte(EvtCTeCancelamento vo, String versao, Short tpAmb) throws CteException {
        TEvento t = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();

        i.setCNPJ(vo.getCte().getEmpresa().getPessoa().getComplemento().getCnpj());
        // The issuing body code is the IBGE code of the state in the company's address.
        i.setCOrgao(vo.getCte().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        i.setChCTe(vo.getCte().getChaveCte());
        i.setDhEvento(formatarData(vo.getDataEvento(), vo.getDataEvento(), vo.getCte().getEmpresa().getEmpresaDados().getTipoFusoHorario(), vo.getCte().getEmpresa().getEmpresaDados().getFusoHorario()));
        i.setId("ID" + "110111" + vo.getCte().getChaveCte() + "01");
        i.setNSeqEvento("1");
        i.setTpAmb(tpAmb.toString());
        i.setTpEvento("110111");
        i.setDetEvento(getDetEvento(vo, versao));

        t.setVersao(versao);
        t.setInfEvento(i);

        return t;
    }

    /**
     * The event payload version uses the same versao string as the enclosing TEvento.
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
     * Justifications longer than 255 characters are replaced by their first 254 characters,
     * cleaned the same way; shorter ones are cleaned as they are. A null justification is passed
     * to the cleaner unchanged.
     */
    private org.w3c.dom.Element getXMLEventoCancelamento(EvtCTeCancelamento c) throws CteException {
        EvCancCTe evento = new EvCancCTe();

        evento.setDescEvento("Cancelamento");
        evento.setNProt(c.getCte().getCteInfo().getNumProtocolo());
        evento.setXJust(refinaXML(c.getJustificativaEvento()));
        if (c.getJustificativaEvento() != null && c.getJustificativaEvento().length() > 255) {
            evento.setXJust(refinaXML(c.getJustificativaEvento().substring(0, 254)));
        }

        return ObjectToXML(evento);
    }

    /**
     * Delegates to ToolString.clearSpecialCharacXML to strip characters that are not allowed in
     * XML text.
     */
    private String refinaXML(String text) {
        return ToolString.clearSpecialCharacXML(text);
    }

    /**
     * Public entry point to formatarData that uses one date for both the date and time parts.
     */
    public String formatarDataEvento(Date dataEvento, Short tipoFusoHorario, FusoHorario fusoHorario) {
        return formatarData(dataEvento, dataEvento, tipoFusoHorario, fusoHorario);
    }

    /**
     * A response without infEvento leaves the cancellation event unchanged.
     */
    private EvtCTeCancelamento atualizarEventoCancelamento(CteCancelamento.EncapsuledMessageRec e, EvtCTeCancelamento vo) throws CteException {
        if (e.getToReceive().getInfEvento() != null) {
            vo = atualizarDadosCancelamentoCTe(e, vo);
        }
        return vo;
    }

    /**
     * Marshals the event, parses the result with JDOM, converts it to a W3C DOM document, and
     * returns its root element. Each checked exception is rethrown as CteException carrying only
     * the message, not the cause.
     */
    private org.w3c.dom.Element ObjectToXML(Object evento) throws CteException {
        try {
            evento = (EvCancCTe) evento;
            SAXBuilder builder = new SAXBuilder();
            String xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (org.jdom2.JDOMException ex) {
            throw new CteException(ex.getMessage());
        } catch (java.io.IOException ex) {
            throw new CteException(ex.getMessage());
        } catch (JAXBException ex) {
            throw new CteException(ex.getMessage());
        }

    }

    /**
     * Builds the correction-letter TEvento. In the Id the sequence number is left-padded to two
     * digits, so 3 gives "03" and 12 stays "12". nSeqEvento gets the unpadded value "3". A
     * three-digit sequence is used as it stands.
     */
    private TEvento getTCartCte(EvtCTeCartaCorrecao vo, String versao, Short tpAmb) throws CteException {
        TEvento t = new TEvento();
        TEvento.InfEvento i = new TEvento.InfEvento();

        i.setCNPJ(vo.getCte().getEmpresa().getPessoa().getComplemento().getCnpj());
        i.setCOrgao(vo.getCte().getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        i.setChCTe(vo.getCte().getChaveCte());
        i.setDhEvento(formatarData(vo.getDataEvento(), vo.getDataEvento(), vo.getCte().getEmpresa().getEmpresaDados().getTipoFusoHorario(), vo.getCte().getEmpresa().getEmpresaDados().getFusoHorario()));
        String seq = vo.getNumSeqEvento().toString();
        i.setId("ID" + "110110" + vo.getCte().getChaveCte() + (seq.length() < 2 ? "0" + seq : seq));
        i.setNSeqEvento(vo.getNumSeqEvento().toString());
        i.setTpAmb(tpAmb.toString());
        i.setTpEvento("110110");
        i.setDetEvento(getDetEventoCart(vo, versao));

        t.setVersao(versao);
        t.setInfEvento(i);

        return t;
    }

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
     * The conditions-of-use text and each corrected value are cleaned of XML-invalid characters
     * before marshalling.
     */
    private org.w3c.dom.Element getXMLEventoCartaCorrecao(EvtCTeCartaCorrecao vo) throws CteException {
        EvCCeCTe evento = new EvCCeCTe();

        evento.setDescEvento("Carta de Correcao");
        evento.setXCondUso(ToolString.clearSpecialCharacXML(vo.getCondicaoUso().getConteudo()));
        // Corrections are appended to the list that evento.getInfCorrecao() returns, not to a new
        // list set on the event.
        setInfCorrecao(evento.getInfCorrecao(), vo);

        return ObjectToXMLCart(evento);
    }

    /**
     * Adds one InfCorrecao per correction group, in the group list's order. The item number is
     * written only when it is positive: 2 gives "2", while null or 0 leaves nroItemAlterado unset.
     */
    private void setInfCorrecao(List<EvCCeCTe.InfCorrecao> infCorrecao, EvtCTeCartaCorrecao vo) {
        for (GrupoCartaCorrecaoCte g : vo.getGrupoCartaCorrecaoCte()) {
            EvCCeCTe.InfCorrecao i = new EvCCeCTe.InfCorrecao();
            i.setGrupoAlterado(g.getGrupo());
            i.setCampoAlterado(g.getCampo());
            i.setValorAlterado(ToolString.clearSpecialCharacXML(g.getValor()));
            if (g.getNroItem() != null && g.getNroItem() > 0) {
                i.setNroItemAlterado(g.getNroItem().toString());
            }
            infCorrecao.add(i);
        }
    }

    /**
     * Same conversion as ObjectToXML, typed for the correction-letter payload.
     */
    private org.w3c.dom.Element ObjectToXMLCart(EvCCeCTe evento) throws CteException {
        try {
            SAXBuilder builder = new SAXBuilder();
            String xml = MarshallerUtil.mashall(evento);
            Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
            org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
            return docOut.getDocumentElement();
        } catch (org.jdom2.JDOMException ex) {
            throw new CteException(ex.getMessage());
        } catch (java.io.IOException ex) {
            throw new CteException(ex.getMessage());
        } catch (JAXBException ex) {
            throw new CteException(ex.getMessage());
        }
    }

    /**
     * Looks up or creates the XML record by the event identifier and falls back to a new instance
     * on null. It then stores the request XML produced by prepareMessage, so the response methods
     * can later find this record.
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
     * Accepts cStat 101 or 135 as in the cancellation path, but changes only the event's own
     * fields: no CteInfo change, no e-mail, no CT-e service cancellation.
     */
    private EvtCTeCartaCorrecao atualizarEventoCartaCorrecao(CteCancelamento.EncapsuledMessageRec t, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        if (Short.valueOf(t.getToReceive().getInfEvento().getCStat()).shortValue() == 101 || (Short.valueOf(t.getToReceive().getInfEvento().getCStat()).shortValue() == 135)) {
            try {
                Document doc = null;
                SAXBuilder builder = new SAXBuilder();
                // the response comes from the network: no DOCTYPE / external entities
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

                Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");

                // Parsed with DOCTYPE declarations disallowed, as in the cancellation path, and
                // the serialised root is stored as the received content.
                doc = builder.build(new ByteArrayInputStream(t.getXmlReceive().getBytes()));
                Element e = doc.detachRootElement();
                java.io.StringWriter s = new java.io.StringWriter();
                XMLOutputter xout = new XMLOutputter();
                xout.output(e, s);

                XMLEventoCTe x = UtilCte.findXMLEventoCTe(cartaCorrecao.getIdentificador());
                x.setConteudoRecebido(s.toString());
                UtilCte.saveOrUpdateXMLEventoCTe(x);

                EventoCTe ev = cartaCorrecao;

                ev.setMotivo(t.getToReceive().getInfEvento().getXMotivo());
                ev.setStatus(new Short(t.getToReceive().getInfEvento().getCStat()));
                ev.setNrProtocolo(t.getToReceive().getInfEvento().getNProt());

                CoreRequestContext r = new CoreRequestContext();

                r.setAttribute("eventoCte", ev);
                // The service result is not used; the same instance, already updated, is returned.
                ServiceFactory.getCteService().execute(r, "eventoCte");
                return (EvtCTeCartaCorrecao) ev;

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new CteException("Erro ao atualizar os dados do Cte.", ex);
            }
        }
        return cartaCorrecao;
    }

    /**
     * Returns null when the date is null. Otherwise it joins "yyyy-MM-dd", "T", "HH:mm:ss", and an
     * offset. tipoFusoHorario must be non-null because it is compared with equals.
     */
    private String formatarData(Date dataNota, Date horaNota, Short tipoFusoHorario, FusoHorario fusoHorario) {
        if (dataNota == null) {
            return null;
        }
        String formatado;
        String data = DateUtil.dateToStr(dataNota, "yyyy-MM-dd");
        // The time comes from the second argument; every caller in this class passes the same date
        // for both.
        String hora = DateUtil.dateToStr(horaNota, "HH:mm:ss");
        formatado = data + "T" + hora;
        // type 0: derive the UTC offset from the default time zone, otherwise use the configured one
        if (tipoFusoHorario.equals(Short.valueOf("0"))) {
            // Type 0 builds the offset from the JVM default zone. Listed zones get -04:00, or
            // -03:00 when isHorarioVerao is true. Noronha gets -02:00 or -01:00, the next group
            // always -03:00. Every other zone gets -03:00 or -02:00. For example, "America/Cuiaba" outside that period
            // gives "...T10:00:00-04:00".
            if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Manaus")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Rio_Branco")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Eirunepe")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Boa_Vista")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Porto_Velho")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Santarem")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Cuiaba")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Campo_Grande")) {
                if (ContatoDateUtil.isHorarioVerao()) {
                    formatado += "-03:00";
                } else {
                    formatado += "-04:00";
                }
            } else if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Noronha")) {
                if (ContatoDateUtil.isHorarioVerao()) {
                    formatado += "-01:00";
                } else {
                    formatado += "-02:00";
                }
            } else if (TimeZone.getDefault().getID().equalsIgnoreCase("America/Belem")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Fortaleza")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Recife")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Araguaina")
                    || TimeZone.getDefault().getID().equalsIgnoreCase("America/Maceio")) {
                formatado += "-03:00";
            } else if (ContatoDateUtil.isHorarioVerao()) {
                formatado += "-02:00";
            } else {
                formatado += "-03:00";
            }
        } else {
            // Any non-zero type appends the configured code verbatim, so a code of "-03:00" with
            // time 14:30:00 yields "...T14:30:00-03:00". A null fusoHorario here throws.
            String codigo = fusoHorario.getCodigo();
            formatado += codigo;
        }
        return formatado;
    }

}
