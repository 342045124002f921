/*
 * Talks to the tax authority's NF-e web services for own notes, building each request from
 * entities in the Hibernate session and writing the answer back onto those entities. Most public
 * methods follow one path: find the company's billing options with opcoes, derive the environment
 * with tipoAmbiente, build the request object, call configurarCertificado, prepare the message for
 * the endpoint chosen by environment and state code, and send it. They then copy status codes,
 * protocols and the sent and received XML onto the lot, notes or events. The entities carry state
 * between calls, such as the receipt that faturarLoteFaturamento stores and
 * consultarLoteFaturamento later reads. Most methods return an AuxRetornoSefaz with the status, a
 * readable message and the entity worked on.
 */
package mentorcore.service.impl.sefaznfe;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.configuracaocertificado.UtilityConfiguracaoCertificado;

import nfe.distdfe.model.TDistDFeInt;
import nfe.distdfe.model.TRetDistDFeInt;
import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;
import nfe.services.NFeAutorizacao;
import nfe.services.NFeConsultaCadastro;
import nfe.services.NFeConsultaProtocolo;
import nfe.services.NFeDistribuicaoDFe;
import nfe.services.NFeInutilizacao;
import nfe.services.NFeRecepcaoEvento;
import nfe.services.NFeRetAutorizacao;
import nfe.services.NFeStatusServico;
import nfe.versao310.model.TConsCad;
import nfe.versao310.model.TConsReciNFe;
import nfe.versao310.model.TConsSitNFe;
import nfe.versao310.model.TConsStatServ;
import nfe.versao310.model.TEnvEvento;
import nfe.versao310.model.TEnviNFe;
import nfe.versao310.model.TEvento;
import nfe.versao310.model.TNFe;
import nfe.versao310.model.TInutNFe;
import nfe.versao310.model.TProcEvento;
import nfe.versao310.model.TProtNFe;
import nfe.versao310.model.TRetConsCad;
import nfe.versao310.model.TRetConsReciNFe;
import nfe.versao310.model.TRetConsSitNFe;
import nfe.versao310.model.TRetConsStatServ;
import nfe.versao310.model.TRetEnvEvento;
import nfe.versao310.model.TRetEnviNFe;
import nfe.versao310.model.TRetEvento;
import nfe.versao310.model.TRetInutNFe;

import org.hibernate.Session;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

/**
 * The requests about own notes (NF-e) to the state's authority: the sending of a billing lot's
 * notes and the query of its result, the cancellation and EPEC events, the voiding of a range of numbers
 * never used, and the situation of a note by its access key (and whether its contingency EPEC was
 * registered), and the taxpayers of its registry (consulta cadastro). The environment (production or homologation) and the certificate are the
 * company's billing options'; the addresses are those of the authority (SVRS) for the
 * environment.
 */
public class ServiceSefazNFe extends CoreService {

    /**
     * Endpoints come in production and homologation pairs. Each caller takes the production one
     * only when tipoAmbiente gives "1" (consultarStatusServico uses the request's environment
     * instead) and the homologation one otherwise. The state code is passed as the int that
     * prepareMessage takes.
     */
    public static final String URL_INUTILIZACAO_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
    public static final String URL_INUTILIZACAO_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/nfeinutilizacao/nfeinutilizacao4.asmx";
    public static final String URL_CONSULTA_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
    public static final String URL_CONSULTA_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeConsulta/NfeConsulta4.asmx";
    public static final String URL_AUTORIZACAO_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
    public static final String URL_AUTORIZACAO_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeAutorizacao/NFeAutorizacao4.asmx";
    public static final String URL_RET_AUTORIZACAO_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
    public static final String URL_RET_AUTORIZACAO_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeRetAutorizacao/NFeRetAutorizacao4.asmx";
    public static final String URL_EVENTO_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
    public static final String URL_EVENTO_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/recepcaoevento/recepcaoevento4.asmx";
    /**
     * These replace the state's event endpoints when the first event of the lot is an EPEC. In
     * that case COD_ORGAO_AN, parsed to int, goes in place of the company's state code.
     */
    public static final String URL_EVENTO_AN_PRODUCAO = "https://www.nfe.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";
    public static final String URL_EVENTO_AN_HOMOLOGACAO = "https://hom1.nfe.fazenda.gov.br/NFeRecepcaoEvento4/NFeRecepcaoEvento4.asmx";

    public static final String URL_CADASTRO_PRODUCAO = "https://cad.svrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro4.asmx";
    public static final String URL_CADASTRO_HOMOLOGACAO = "https://cad-homologacao.svrs.rs.gov.br/ws/cadconsultacadastro/cadconsultacadastro4.asmx";
    public static final String URL_STATUS_PRODUCAO = "https://nfe.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
    public static final String URL_STATUS_HOMOLOGACAO = "https://nfe-homologacao.svrs.rs.gov.br/ws/NfeStatusServico/NfeStatusServico4.asmx";
    /**
     * consultarStatusServico picks these status endpoints only when the emission type's code is 6.
     * Any other type, or none, uses the state status pair above.
     */
    public static final String URL_STATUS_SVCAN_PRODUCAO = "https://www.svc.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";
    public static final String URL_STATUS_SVCAN_HOMOLOGACAO = "https://hom.svc.fazenda.gov.br/NFeStatusServico4/NFeStatusServico4.asmx";

    /**
     * Event type codes written in tpEvento and placed after "ID" in each event's Id.
     * consultarStatusNFeDepec also looks for EVENTO_EPEC among the events returned with a note's
     * situation.
     */
    private static final String EVENTO_EPEC = "110140";
    /**
     * Sent as the cOrgao of EPEC events. Parsed to int, it is also the state code of the message
     * sent to the national event endpoint.
     */
    private static final String COD_ORGAO_AN = "91";
    private static final String EVENTO_CANCELAMENTO = "110111";
    private static final String EVENTO_CARTA_CORRECAO = "110110";

    /**
     * Sends the notes of the billing lot ("loteFaturamento") in the layout of "versaoNFe" (the
     * lot's when not given): each note gets its access key and its signed XML is kept. A lot of
     * one note is answered at once with the note's protocol (synchronous); a larger one gets a
     * receipt, by which consultarLoteFaturamento later reads its notes' protocols. A note the
     * authority refuses keeps the status and reason of the refusal. The return carries the lot as
     * its auxiliary.
     */
    public AuxRetornoSefaz faturarLoteFaturamento(CoreRequestContext request) throws ExceptionService {
        // The lot is reloaded by identifier, so the notes read and changed below are the ones
        // attached to the current session rather than the request's copy. Only the identifier of
        // the request's lot is used.
        Session s = CoreBdUtil.getInstance().getSession();
        LoteFaturamentoNFe lote = s.get(LoteFaturamentoNFe.class, ((LoteFaturamentoNFe) request.getAttribute("loteFaturamento")).getIdentificador());
        VersaoNFe versaoNFe = (VersaoNFe) request.getAttribute("versaoNFe");
        // The layout version is the request's versaoNFe, else the lot's, else "4.00" through
        // versao().
        String versao = versao(versaoNFe != null ? versaoNFe : lote.getVersaoNFe());
        // The first note's company stands for the whole lot: its billing options, environment and
        // state code serve every note. An empty lot fails here on get(0).
        Empresa empresa = lote.getNotasFiscais().get(0).getEmpresa();
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        TEnviNFe envi = new TEnviNFe();
        envi.setVersao(versao);
        envi.setIdLote(lote.getIdentificador().toString());
        // A lot of one note asks for the synchronous answer ("1"). With two or more notes indSinc
        // is "0", and the answer carries a receipt instead of protocols.
        envi.setIndSinc(lote.getNotasFiscais().size() == 1 ? "1" : "0");
        for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
            envi.getNFe().add(new UtilGeraNFe(tpAmb).gerar(nf, versao));
        }
        try {
            // Runs before prepareMessage, so the message is prepared under the billing options'
            // certificate. It throws when neither the options nor an already configured
            // certificate provide one.
            configurarCertificado(opcoes);
            NFeAutorizacao service = new NFeAutorizacao();
            NFeAutorizacao.EncapsuledMessageRec e = service.prepareMessage(envi, "1".equals(tpAmb) ? URL_AUTORIZACAO_PRODUCAO : URL_AUTORIZACAO_HOMOLOGACAO,
                    Integer.parseInt(codUF(empresa)));
            // Stored from the prepared message before autorizacaoLote sends it. Each note keeps
            // the exact NFe that went out, and any protocol from an earlier send is cleared.
            guardarXML(lote.getNotasFiscais(), e.getXmlSend());
            service.autorizacaoLote(e);
            TRetEnviNFe ret = e.getToReceive();
            // The lot is marked as sent once an answer is read. The receipt number stays null when
            // the answer has no infRec, and that later sends consultarLoteFaturamento down its
            // per-note path.
            lote.setEnviadoReceita((short) 1);
            lote.setStatusLote(Short.valueOf(ret.getCStat()));
            lote.setNumeroReciboLote(ret.getInfRec() != null ? ret.getInfRec().getNRec() : null);
            StringBuilder msg = new StringBuilder(ret.getCStat() + " - " + ret.getXMotivo());
            // A synchronous answer carries the single note's protocol, which processarProtocolo
            // applies. Without a protocol, any lot status other than 103 is copied as every note's
            // status and reason; with 103 the notes are left as they were.
            if (ret.getProtNFe() != null) {
                msg.append(processarProtocolo(lote, ret.getProtNFe()));
            } else if (!"103".equals(ret.getCStat())) {
                for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
                    nf.setStatus(Short.valueOf(ret.getCStat()));
                    nf.setMotivo(ret.getXMotivo());
                }
            }
            // sincrono is true only when a protocol came back, which means the notes already hold
            // their result.
            return retornoLote(lote, msg.toString(), ret.getProtNFe() != null);
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            // Transport, marshalling and address errors become an ExceptionService that keeps the
            // cause.
            throw new ExceptionService("Erro ao enviar o lote para a Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Issues the notes of the billing lot ("loteFaturamento") in the contingency on security forms
     * (FS or FS-DA, the emission type of their period): each note gets its access key and its
     * signed XML is kept, with the moment and the reason of the contingency, to be printed now and
     * sent to the authority once it is back. The return carries the lot as its auxiliary.
     */
    public AuxRetornoSefaz faturarLoteFaturamentoFSFSDA(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        LoteFaturamentoNFe lote = s.get(LoteFaturamentoNFe.class, ((LoteFaturamentoNFe) request.getAttribute("loteFaturamento")).getIdentificador());
        VersaoNFe versaoNFe = (VersaoNFe) request.getAttribute("versaoNFe");
        String versao = versao(versaoNFe != null ? versaoNFe : lote.getVersaoNFe());
        Empresa empresa = lote.getNotasFiscais().get(0).getEmpresa();
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        TEnviNFe envi = new TEnviNFe();
        envi.setVersao(versao);
        envi.setIdLote(lote.getIdentificador().toString());
        // Always asynchronous: the message below is only prepared, never sent, so no answer is
        // awaited.
        envi.setIndSinc("0");
        // The contingency moment is the current time with seconds and the zone offset written as
        // ±hh:mm. All notes of the lot share it.
        String dhCont = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
        StringBuilder msg = new StringBuilder("Lote ").append(lote.getIdentificador()).append(" emitido em contingência FS/FS-DA: imprima o DANFE em formulário de segurança e transmita as notas quando a Sefaz voltar.");
        for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
            TNFe nfe = new UtilGeraNFe(tpAmb).gerar(nf, versao);
            nfe.getInfNFe().getIde().setDhCont(dhCont);
            nfe.getInfNFe().getIde().setXJust("SEFAZ INDISPONIVEL, EMISSAO EM CONTINGENCIA EM FORMULARIO DE SEGURANCA");
            envi.getNFe().add(nfe);
            // Read after gerar, giving one line per note with its number and access key, so the
            // notes to transmit later can be found.
            msg.append("\nNota ").append(nf.getNumeroNota()).append(": ").append(nf.getChaveNFE());
        }
        try {
            configurarCertificado(opcoes);
            NFeAutorizacao service = new NFeAutorizacao();
            // prepareMessage builds the message, but no send follows. Its XML only serves to store
            // each note's NFe.
            guardarXML(lote.getNotasFiscais(), service.prepareMessage(envi, "1".equals(tpAmb) ? URL_AUTORIZACAO_PRODUCAO : URL_AUTORIZACAO_HOMOLOGACAO,
                    Integer.parseInt(codUF(empresa))).getXmlSend());
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao gerar as notas em contingência.\n" + ex.getMessage(), ex);
        }
        // enviadoReceita 0 marks the lot as not sent. statusLote is left untouched, so the
        // returned status is whatever the lot held before.
        lote.setEnviadoReceita((short) 0);
        return retornoLote(lote, msg.toString(), true);
    }

    /**
     * The result of the billing lot ("loteFaturamento") at the authority: the protocols of its
     * notes by the lot's receipt, or, for a lot answered at once, each note's situation by its
     * access key. The return carries the lot as its auxiliary.
     */
    public AuxRetornoSefaz consultarLoteFaturamento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        LoteFaturamentoNFe lote = s.get(LoteFaturamentoNFe.class, ((LoteFaturamentoNFe) request.getAttribute("loteFaturamento")).getIdentificador());
        VersaoNFe versaoNFe = (VersaoNFe) request.getAttribute("versaoNFe");
        Empresa empresa = lote.getNotasFiscais().get(0).getEmpresa();
        StringBuilder msg = new StringBuilder();
        // Without a receipt, each note is asked for by its access key rather than the lot by its
        // receipt. This is the case after a synchronous send or when no receipt was ever stored.
        if (lote.getNumeroReciboLote() == null) {
            msg.append("Lote ").append(lote.getIdentificador());
            for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
                TRetConsSitNFe ret = consultar(nf, versaoNFe, empresa);
                // Only an authorised note (100 or 150) with a protocol goes through
                // processarProtocolo. Any other answer writes its status and reason on the note
                // and adds a line to the message.
                if (ret.getProtNFe() != null && ("100".equals(ret.getCStat()) || "150".equals(ret.getCStat()))) {
                    msg.append(processarProtocolo(lote, ret.getProtNFe()));
                } else {
                    nf.setStatus(Short.valueOf(ret.getCStat()));
                    nf.setMotivo(ret.getXMotivo());
                    msg.append("\nNota ").append(nf.getNumeroNota()).append(": ").append(ret.getCStat()).append(" - ").append(ret.getXMotivo());
                }
            }
            return retornoLote(lote, msg.toString(), true);
        }
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        TConsReciNFe pedido = new TConsReciNFe();
        // The version is the request's versaoNFe, else the lot's, else "4.00".
        pedido.setVersao(versao(versaoNFe != null ? versaoNFe : lote.getVersaoNFe()));
        pedido.setTpAmb(tpAmb);
        pedido.setNRec(lote.getNumeroReciboLote());
        try {
            configurarCertificado(opcoes);
            NFeRetAutorizacao service = new NFeRetAutorizacao();
            NFeRetAutorizacao.EncapsuledMessageRec e = service.prepareMessage(pedido, "1".equals(tpAmb) ? URL_RET_AUTORIZACAO_PRODUCAO : URL_RET_AUTORIZACAO_HOMOLOGACAO,
                    Integer.parseInt(codUF(empresa)));
            service.retAutorizacaoLote(e);
            TRetConsReciNFe ret = e.getToReceive();
            lote.setStatusLote(Short.valueOf(ret.getCStat()));
            msg.append(ret.getCStat()).append(" - ").append(ret.getXMotivo());
            // Each returned protocol is matched to a note of the lot by access key. An empty
            // protocol list leaves the notes unchanged, while the lot status still records the
            // answer.
            for (TProtNFe p : ret.getProtNFe()) {
                msg.append(processarProtocolo(lote, p));
            }
            return retornoLote(lote, msg.toString(), true);
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao consultar o lote na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    private static AuxRetornoSefaz retornoLote(LoteFaturamentoNFe lote, String msg, boolean sincrono) {
        // The lot keeps at most 255 characters of the message, so a 300-character text is cut to
        // its first 255. msgProcessada still returns the whole text.
        lote.setMotivo(msg.length() > 255 ? msg.substring(0, 255) : msg);
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setStatus(lote.getStatusLote());
        r.setMsgProcessada(msg);
        r.setSincrono(sincrono);
        r.setAuxiliar(lote);
        return r;
    }

    /**
     * The authority's answer about one note of the lot: its status and reason; when authorised
     * (100, or 150 out of time) its protocol number, and the protocol kept beside its XML.
     */
    private static String processarProtocolo(LoteFaturamentoNFe lote, TProtNFe p) throws ExceptionService {
        // Returns at the first note whose access key equals the protocol's key, and gives "" when
        // none does. A protocol for a note outside the lot therefore changes nothing.
        TProtNFe.InfProt i = p.getInfProt();
        for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
            if (!i.getChNFe().equals(nf.getChaveNFE())) {
                continue;
            }
            nf.setStatus(Short.valueOf(i.getCStat()));
            nf.setMotivo(i.getXMotivo());
            // Only 100 and 150 store the protocol number, mark the note as sent and marshal the
            // whole protocol into conteudoAprovacao of the note's XML record. Other codes set only
            // the status and reason.
            if ("100".equals(i.getCStat()) || "150".equals(i.getCStat())) {
                nf.setNrProtocolo(i.getNProt());
                nf.setEnviadoReceita((short) 1);
                ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
                XMLNfePropria x = service.getXMlNfePropria(nf.getIdentificador());
                try {
                    x.setConteudoAprovacao(MarshallerUtil.mashall(p));
                } catch (JAXBException ex) {
                    throw new ExceptionService("Erro ao guardar o protocolo da nota.\n" + ex.getMessage(), ex);
                }
                service.saveOrUpdate(x);
            }
            // One message line per note. The protocol line is added whenever nProt is present,
            // whatever the status.
            return "\nNota " + nf.getNumeroNota() + ": " + i.getCStat() + " - " + i.getXMotivo() + (i.getNProt() != null ? "\nProtocolo: " + i.getNProt() : "");
        }
        return "";
    }

    /**
     * Keeps, for each note of the lot, its signed NFe as it was sent.
     */
    private static void guardarXML(List<NotaFiscalPropria> notas, String xmlEnviado) throws ExceptionService {
        ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
        try {
            // The sent message's root holds the NFe elements. Children that are not NFe, or that
            // lack infNFe, are skipped.
            for (Element e : ToolJdom.getDocument(xmlEnviado).getRootElement().getChildren()) {
                Element inf = e.getChild("infNFe", e.getNamespace());
                if (!"NFe".equals(e.getName()) || inf == null) {
                    continue;
                }
                for (NotaFiscalPropria nf : notas) {
                    // The infNFe Id is "NFe" followed by the access key, which ties each NFe to
                    // its note. A note whose key matches no element keeps its previous XML.
                    if (inf.getAttributeValue("Id").equals("NFe" + nf.getChaveNFE())) {
                        XMLNfePropria x = service.getXMlNfePropria(nf.getIdentificador());
                        // An existing XML record is reused; otherwise a new one is tied to the
                        // note's identifier.
                        if (x == null) {
                            x = new XMLNfePropria();
                            x.setIdNotaPropria(nf.getIdentificador());
                        }
                        // clone() gives a detached copy, so the outputter writes only this NFe
                        // element and not the whole message.
                        x.setConteudoXML(new XMLOutputter().outputString(e.clone()));
                        // Clearing conteudoAprovacao drops the protocol of an earlier send, so new
                        // XML is never paired with an old approval.
                        x.setConteudoAprovacao(null);
                        service.saveOrUpdate(x);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, parsing included, becomes an ExceptionService. Records saved before the
            // failure are not undone here.
            throw new ExceptionService("Erro ao guardar o XML das notas.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Sends the events of the lot ("loteEventos") to the authority: a cancellation quotes the
     * note's authorisation protocol and its justification. When the authority registers it (135,
     * or 155 out of time) the event keeps its protocol and the note is cancelled (101); the event
     * sent and the answer are kept as its XML. A correction letter carries its text under its
     * sequence number among the note's letters; registered, it keeps its protocol. An EPEC (a lot of EPEC events, sent to the national
     * environment) issues its note in that contingency first, in the layout of "versaoNFe" (the
     * note's when not given): the note gets its access key of emission type 4 and its signed XML
     * is kept, with the moment and the reason of the contingency, to be sent to the authority once
     * it is back; the event carries the note's summary (its emission, recipient and totals). When
     * the EPEC is registered (136) the event keeps its protocol and the note points at it. The
     * return carries the lot as its auxiliary.
     */
    public AuxRetornoSefaz enviarLoteEventos(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        LoteEventosNFe lote = s.get(LoteEventosNFe.class, ((LoteEventosNFe) request.getAttribute("loteEventos")).getIdentificador());
        // The lot's own company comes first; the request's "empresa" is used only when the lot has
        // none.
        Empresa empresa = lote.getEmpresa() != null ? lote.getEmpresa() : (Empresa) request.getAttribute("empresa");
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        String cUF = codUF(empresa);
        // The first event alone decides whether the whole lot goes to the national endpoint. An
        // empty lot counts as not EPEC.
        boolean epec = !lote.getEventosNFe().isEmpty() && lote.getEventosNFe().get(0) instanceof EvtNFeEpec;
        TEnvEvento env = new TEnvEvento();
        env.setVersao("1.00");
        env.setIdLote(lote.getIdentificador().toString());
        // Collects the NFe of the EPEC events, which are prepared and stored apart from the
        // events. It stays empty for a lot without EPEC events.
        TEnviNFe notasEpec = new TEnviNFe();
        notasEpec.setIdLote(lote.getIdentificador().toString());
        notasEpec.setIndSinc("0");
        for (EventoNFe ev : lote.getEventosNFe()) {
            // Any other event type stops the whole lot before anything is prepared or sent.
            if (!(ev instanceof EvtNFeCancelamento) && !(ev instanceof EvtNFeEpec) && !(ev instanceof EvtNFeCartaCorrecao)) {
                throw new ExceptionService("Envio do evento " + ev.getClass().getSimpleName() + " não disponível.");
            }
            NotaFiscalPropria nf = ev.getNotaFiscalPropria();
            TEvento.InfEvento i = new TEvento.InfEvento();
            TEvento.InfEvento.DetEvento d = new TEvento.InfEvento.DetEvento();
            d.setVersao("1.00");
            if (ev instanceof EvtNFeEpec) {
                // Set again for every EPEC event, so the message declares the version of the last
                // EPEC event in the lot.
                notasEpec.setVersao(versao(request.getAttribute("versaoNFe") != null ? (VersaoNFe) request.getAttribute("versaoNFe") : nf.getVersaoNfe()));
                TNFe nfe = new UtilGeraNFe(tpAmb).gerar(nf, notasEpec.getVersao());
                nfe.getInfNFe().getIde().setDhCont(UtilGeraNFe.dataHora(new Date()));
                nfe.getInfNFe().getIde().setXJust("SEFAZ INDISPONIVEL, EMISSAO EM CONTINGENCIA EPEC");
                notasEpec.getNFe().add(nfe);
                ((EvtNFeEpec) ev).setChave(nf.getChaveNFE());
                i.setTpEvento(EVENTO_EPEC);
                d.setDescEvento("EPEC");
                d.setCOrgaoAutor(cUF);
                d.setTpAutor("1");
                d.setVerAplic("MENTOR");
                // The EPEC detail repeats the contingency NFe's emission moment, operation type
                // and issuer registration. Under dest it also carries the recipient's state,
                // documents and totals; the state is null when the recipient has no address.
                d.setDhEmi(nfe.getInfNFe().getIde().getDhEmi());
                d.setTpNF(nfe.getInfNFe().getIde().getTpNF());
                d.setIE(nfe.getInfNFe().getEmit().getIE());
                TEvento.InfEvento.DetEvento.Dest dest = new TEvento.InfEvento.DetEvento.Dest();
                TNFe.InfNFe.Dest destNFe = nfe.getInfNFe().getDest();
                dest.setUF(destNFe.getEnderDest() != null ? destNFe.getEnderDest().getUF().value() : null);
                dest.setCNPJ(destNFe.getCNPJ());
                dest.setCPF(destNFe.getCPF());
                dest.setIE(destNFe.getIE());
                dest.setVNF(nfe.getInfNFe().getTotal().getICMSTot().getVNF());
                dest.setVICMS(nfe.getInfNFe().getTotal().getICMSTot().getVICMS());
                dest.setVST(nfe.getInfNFe().getTotal().getICMSTot().getVST());
                d.setDest(dest);
            } else if (ev instanceof EvtNFeCartaCorrecao) {
                i.setTpEvento(EVENTO_CARTA_CORRECAO);
                d.setDescEvento("Carta de Correcao");
                d.setXCorrecao(((EvtNFeCartaCorrecao) ev).getCorrecao());
            } else {
                i.setTpEvento(EVENTO_CANCELAMENTO);
                d.setDescEvento("Cancelamento");
                d.setNProt(nf.getNrProtocolo());
                d.setXJust(((EvtNFeCancelamento) ev).getJustificativaEvento());
            }
            // A correction letter uses its own sequence number; cancellation and EPEC always use
            // 1.
            long seq = ev instanceof EvtNFeCartaCorrecao ? ((EvtNFeCartaCorrecao) ev).getNumSeqEvento() : 1;
            // The Id is "ID", the event type, the access key and the sequence in two digits, so
            // sequence 3 ends in "03". The same format is rebuilt below to find each sent event.
            i.setId(String.format("ID%s%s%02d", i.getTpEvento(), nf.getChaveNFE(), seq));
            // EPEC events are addressed to COD_ORGAO_AN, and the other events to the company's
            // state.
            i.setCOrgao(ev instanceof EvtNFeEpec ? COD_ORGAO_AN : cUF);
            i.setTpAmb(tpAmb);
            // Only the digits of the company's CNPJ are kept; the punctuation is removed.
            i.setCNPJ(digitos(empresa.getPessoa().getComplemento().getCnpj()));
            i.setChNFe(nf.getChaveNFE());
            i.setDhEvento(UtilGeraNFe.dataHora(new Date()));
            i.setNSeqEvento(String.valueOf(seq));
            i.setVerEvento("1.00");
            i.setDetEvento(d);
            TEvento t = new TEvento();
            t.setVersao("1.00");
            t.setInfEvento(i);
            env.getEvento().add(t);
        }
        try {
            configurarCertificado(opcoes);
            // The EPEC notes' message is prepared only so that guardarXML can store each NFe; it
            // is not sent. guardarXML receives the note of every event, but writes only the notes
            // whose key appears in that message.
            if (!notasEpec.getNFe().isEmpty()) {
                guardarXML(lote.getEventosNFe().stream().map(EventoNFe::getNotaFiscalPropria).collect(Collectors.toList()),
                        new NFeAutorizacao().prepareMessage(notasEpec, "1".equals(tpAmb) ? URL_AUTORIZACAO_PRODUCAO : URL_AUTORIZACAO_HOMOLOGACAO, Integer.parseInt(cUF)).getXmlSend());
            }
            NFeRecepcaoEvento service = new NFeRecepcaoEvento();
            // The endpoint follows the lot-wide epec flag, not the type of each event.
            NFeRecepcaoEvento.EncapsuledMessageRec e = epec
                    ? service.prepareMessage(env, "1".equals(tpAmb) ? URL_EVENTO_AN_PRODUCAO : URL_EVENTO_AN_HOMOLOGACAO, Integer.parseInt(COD_ORGAO_AN))
                    : service.prepareMessage(env, "1".equals(tpAmb) ? URL_EVENTO_PRODUCAO : URL_EVENTO_HOMOLOGACAO, Integer.parseInt(cUF));
            service.recepcaoEvento(e);
            TRetEnvEvento ret = e.getToReceive();
            // The sent message is parsed so that each registered event can keep its own evento
            // element.
            Element envio = ToolJdom.getDocument(e.getXmlSend()).getRootElement();
            List<Element> enviados = envio.getChildren("evento", envio.getNamespace());
            lote.setStatus(Short.valueOf(ret.getCStat()));
            lote.setMotivoRetorno(ret.getXMotivo());
            StringBuilder msg = new StringBuilder(ret.getCStat() + " - " + ret.getXMotivo());
            ServiceXMLEventoNFe xmlService = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
            // Each result is matched to events only by the note's access key. Every event of the
            // lot whose note has that key takes this result.
            for (TRetEvento r : ret.getRetEvento()) {
                TRetEvento.InfEvento i = r.getInfEvento();
                for (EventoNFe ev : lote.getEventosNFe()) {
                    NotaFiscalPropria nf = ev.getNotaFiscalPropria();
                    if (!nf.getChaveNFE().equals(i.getChNFe())) {
                        continue;
                    }
                    ev.setStatus(Short.valueOf(i.getCStat()));
                    // An EPEC counts as registered only with 136; a cancellation or correction
                    // letter counts with 135 or 155.
                    boolean registrado = ev instanceof EvtNFeEpec ? "136".equals(i.getCStat()) : "135".equals(i.getCStat()) || "155".equals(i.getCStat());
                    if (ev instanceof EvtNFeEpec) {
                        ((EvtNFeEpec) ev).setMotivo(i.getXMotivo());
                    }
                    if (registrado && ev instanceof EvtNFeEpec) {
                        ((EvtNFeEpec) ev).setNrProtocolo(i.getNProt());
                        ((EvtNFeEpec) ev).setDataHoraProt(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(i.getDhRegEvento()));
                        nf.setEvtentoEpec((EvtNFeEpec) ev);
                    } else if (registrado && ev instanceof EvtNFeCartaCorrecao) {
                        ((EvtNFeCartaCorrecao) ev).setNrProtocolo(i.getNProt());
                    } else if (registrado) {
                        ((EvtNFeCancelamento) ev).setNrProtocolo(i.getNProt());
                        // A registered cancellation links the event to the note and sets the note
                        // to 101 with the authority's reason. It then runs cancelar on the note.
                        nf.setEvtNFeCancelamento((EvtNFeCancelamento) ev);
                        nf.setStatus((short) 101);
                        nf.setMotivo(i.getXMotivo());
                        cancelar(s, nf);
                    }
                    if (registrado) {
                        // The XML record is fetched or created by the event's identifier. It is
                        // filled with the matching sent element and the marshalled result, then
                        // saved.
                        XMLEventoNFe x = xmlService.getOrCreateXMLEventoNFe(ev.getIdentificador());
                        for (Element enviado : enviados) {
                            // The Id is rebuilt from the answer's event type, key and sequence and
                            // compared with the Id of each sent infEvento. A sequence of "1" is
                            // parsed to 1 and printed as "01".
                            if (String.format("ID%s%s%02d", i.getTpEvento(), i.getChNFe(), Long.parseLong(i.getNSeqEvento())).equals(enviado.getChild("infEvento", enviado.getNamespace()).getAttributeValue("Id"))) {
                                x.setConteudoEnviado(new XMLOutputter().outputString(enviado.clone()));
                            }
                        }
                        x.setConteudoRecebido(MarshallerUtil.mashall(r));
                        xmlService.saveOrUpdate(x);
                    }
                    // Every matched event adds a line to the message, registered or not.
                    msg.append("\nNota ").append(nf.getNumeroNota()).append(": ").append(i.getCStat()).append(" - ").append(i.getXMotivo())
                            .append(i.getNProt() != null ? "\nProtocolo: " + i.getNProt() : "");
                }
            }
            AuxRetornoSefaz r = new AuxRetornoSefaz();
            r.setStatus(lote.getStatus());
            r.setMsgProcessada(msg.toString());
            // Always reported as synchronous, because the event answer is final for each event.
            r.setSincrono(true);
            r.setAuxiliar(lote);
            return r;
        } catch (NFeException | JAXBException | java.net.MalformedURLException | java.text.ParseException | ExceptionJDom ex) {
            throw new ExceptionService("Erro ao enviar os eventos para a Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The note cancelled as its readers take a cancelled one: its document situation 02, its fiscal
     * books cancelled, its grades moving no stock (as a cancelled fiscal ticket's) and its titles gone, as the exclusion of notes removes them (their logs kept
     * without them); the cancellation refuses a note whose titles have bank slips, a collection
     * bordero or settlements.
     */
    private static void cancelar(Session s, NotaFiscalPropria nf) throws ExceptionService {
        // The document situation is fetched through the situation service with the code "02".
        nf.setSituacaoDocumento((SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(new CoreRequestContext().setAttribute("codigo", "02"),
                "getSituacaoDocumento"));
        // A null list of fiscal books is treated as empty.
        for (LivroFiscal l : nf.getLivrosFiscais() != null ? nf.getLivrosFiscais() : new ArrayList<LivroFiscal>()) {
            l.setCancelado((short) 1);
        }
        for (ItemNotaFiscalPropria i : nf.getItensNotaPropria()) {
            for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                // Every grade of every item stops moving stock.
                g.setMovimentacaoFisica((short) 0);
            }
        }
        for (InfPagamentoNfPropria p : nf.getInfPagamentoNfPropria()) {
            // The titles are copied before the collection is cleared, so each one can still be
            // deleted after it leaves the collection.
            List<Titulo> titulos = new ArrayList<>(p.getTitulos());
            p.getTitulos().clear();
            for (Titulo t : titulos) {
                // Logs that point at the title are detached first, so they remain after the title
                // is deleted.
                s.createQuery("update LogTitulos l set l.titulo = null where l.titulo = :t").setParameter("t", t).executeUpdate();
                s.delete(t);
            }
        }
    }

    /**
     * The XML of the note ("notaFiscal") as it would be sent, unsigned: a document with no fiscal
     * validity, for the preview of its DANFE.
     */
    public String gerarXMLSemValidadeNF(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("notaFiscal");
        VersaoNFe versao = (VersaoNFe) request.getAttribute("versaoNFe");
        try {
            // The NFe is built and marshalled without prepareMessage. The environment comes from
            // the billing options of the note's company, and the version from the request, else
            // the note, else "4.00".
            return MarshallerUtil.mashall(new UtilGeraNFe(tipoAmbiente(opcoes(nf.getEmpresa()))).gerar(nf, versao(versao != null ? versao : nf.getVersaoNfe())));
        } catch (JAXBException ex) {
            throw new ExceptionService("Erro ao gerar o XML da nota.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Voids the range of "inutilizacaoNFe" (its company, series, model, first and last numbers,
     * period and justification) in the layout of "versaoNFe". When the authority accepts it (102)
     * the range is marked as sent; the return carries the range as its auxiliary.
     */
    public AuxRetornoSefaz inutilizarNumNFe(CoreRequestContext request) throws ExceptionService {
        InutilizacaoNumeracaoNFe inut = (InutilizacaoNumeracaoNFe) request.getAttribute("inutilizacaoNFe");
        VersaoNFe versao = (VersaoNFe) request.getAttribute("versaoNFe");
        Empresa empresa = inut.getEmpresa();
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        // The state code comes from the company's city.
        String cUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String cnpj = digitos(empresa.getPessoa().getComplemento().getCnpj());
        Calendar c = Calendar.getInstance();
        // The year comes from the range's period, else its registration date, else the current
        // date.
        c.setTime(inut.getPeriodo() != null ? inut.getPeriodo() : (inut.getDataCadastro() != null ? inut.getDataCadastro() : new Date()));
        // Only the last two digits of the year are kept, zero-padded, so a year ending in 7 gives
        // "07".
        String ano = String.format("%02d", c.get(Calendar.YEAR) % 100);
        // The model falls back to "55" when the range has no model or the model has no code.
        String mod = inut.getModeloDocFiscal() != null && inut.getModeloDocFiscal().getCodigo() != null ? inut.getModeloDocFiscal().getCodigo() : "55";
        // The series keeps only its digits, or "0" when it has none, and is parsed to int to drop
        // leading zeros, so "A01" gives "1".
        String serie = String.valueOf(Integer.parseInt(digitos(inut.getSerie()).isEmpty() ? "0" : digitos(inut.getSerie())));

        TInutNFe pedido = new TInutNFe();
        // Only the request's versaoNFe is used, or "4.00" when it is missing.
        pedido.setVersao(versao(versao));
        TInutNFe.InfInut i = new TInutNFe.InfInut();
        // The Id joins the state code, year, CNPJ and model, then the series padded to three
        // digits and both numbers padded to nine. Series 1 with numbers 5 to 12 ends in
        // 001000000005000000012.
        i.setId("ID" + cUF + ano + cnpj + mod + String.format("%03d", Integer.parseInt(serie)) + String.format("%09d", inut.getNumeroInicial())
                + String.format("%09d", inut.getNumeroFinal()));
        i.setTpAmb(tpAmb);
        i.setXServ("INUTILIZAR");
        i.setCUF(cUF);
        i.setAno(ano);
        i.setCNPJ(cnpj);
        i.setMod(mod);
        i.setSerie(serie);
        // The numbers go unpadded in nNFIni and nNFFin.
        i.setNNFIni(String.valueOf(inut.getNumeroInicial()));
        i.setNNFFin(String.valueOf(inut.getNumeroFinal()));
        i.setXJust(inut.getJustificativa());
        pedido.setInfInut(i);
        try {
            configurarCertificado(opcoes);
            NFeInutilizacao service = new NFeInutilizacao();
            NFeInutilizacao.EncapsuledMessageRec e = service.prepareMessage(pedido, "1".equals(tpAmb) ? URL_INUTILIZACAO_PRODUCAO : URL_INUTILIZACAO_HOMOLOGACAO,
                    Integer.parseInt(cUF));
            service.inutilizacao(e);
            TRetInutNFe.InfInut ret = e.getToReceive().getInfInut();
            // Only 102 marks the range as sent. Any other status is still returned with its
            // reason.
            if ("102".equals(ret.getCStat())) {
                inut.setEnviado((short) 1);
            }
            AuxRetornoSefaz r = new AuxRetornoSefaz();
            r.setStatus(Short.valueOf(ret.getCStat()));
            r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo() + (ret.getNProt() != null ? "\nProtocolo: " + ret.getNProt() : ""));
            r.setSincrono(true);
            r.setAuxiliar(inut);
            return r;
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao inutilizar a numeração na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The situation of the note ("notaFiscal") at the authority: its status (100 authorised, 101
     * cancelled, 217 not in the authority's base, ...), with the note as the auxiliary.
     */
    public AuxRetornoSefaz consultarStatusNFe(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("notaFiscal");
        // The note's company is used when the note has one; otherwise the request's "empresa" is
        // used.
        TRetConsSitNFe ret = consultar(nf, (VersaoNFe) request.getAttribute("versaoNFe"), (Empresa) request.getAttribute("empresa"));
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setStatus(Short.valueOf(ret.getCStat()));
        r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo());
        r.setSincrono(true);
        r.setAuxiliar(nf);
        return r;
    }

    /**
     * Whether the contingency EPEC (formerly DPEC) of the note ("notaFiscal") was registered at
     * the authority: status 125 when it was, otherwise the note's situation.
     */
    public AuxRetornoSefaz consultarStatusNFeDepec(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("notaFiscal");
        TRetConsSitNFe ret = consultar(nf, (VersaoNFe) request.getAttribute("versaoNFe"), (Empresa) request.getAttribute("empresa"));
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setStatus(Short.valueOf(ret.getCStat()));
        r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo());
        // Any EPEC event among those returned with the note sets the status to 125, whatever the
        // note's own status is.
        if (ret.getProcEventoNFe() != null) {
            for (TProcEvento p : ret.getProcEventoNFe()) {
                if (p.getEvento() != null && p.getEvento().getInfEvento() != null && EVENTO_EPEC.equals(p.getEvento().getInfEvento().getTpEvento())) {
                    r.setStatus((short) 125);
                    r.setMsgProcessada("125 - EPEC localizado");
                }
            }
        }
        r.setSincrono(true);
        r.setAuxiliar(nf);
        return r;
    }

    private TRetConsSitNFe consultar(NotaFiscalPropria nf, VersaoNFe versao, Empresa empresa) throws ExceptionService {
        // The note's company comes before the one passed in. Its options, environment and state
        // code drive the query.
        Empresa emp = nf.getEmpresa() != null ? nf.getEmpresa() : empresa;
        OpcoesFaturamento opcoes = opcoes(emp);
        String tpAmb = tipoAmbiente(opcoes);
        TConsSitNFe pedido = new TConsSitNFe();
        // The version is the one given, else the note's, else "4.00".
        pedido.setVersao(versao(versao != null ? versao : nf.getVersaoNfe()));
        pedido.setTpAmb(tpAmb);
        pedido.setXServ("CONSULTAR");
        pedido.setChNFe(nf.getChaveNFE());
        try {
            configurarCertificado(opcoes);
            NFeConsultaProtocolo service = new NFeConsultaProtocolo();
            NFeConsultaProtocolo.EncapsuledMessageRec e = service.prepareMessage(pedido, "1".equals(tpAmb) ? URL_CONSULTA_PRODUCAO : URL_CONSULTA_HOMOLOGACAO,
                    Integer.parseInt(emp.getPessoa().getEndereco().getCidade().getUf().getCodIbge()));
            service.consultaProtocolo(e);
            return e.getToReceive();
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao consultar a NF-e na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The taxpayers the authority of the state "uf" (UnidadeFederativa) registers under the state
     * registration "inscEst" or, when none is given, the CNPJ or CPF "cnpj"; the request goes with
     * the certificate of "empresa"'s billing options.
     */
    public TRetConsCad consultarCadastro(CoreRequestContext request) throws ExceptionService {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        String inscEst = digitos((String) request.getAttribute("inscEst"));
        String cnpj = digitos((String) request.getAttribute("cnpj"));
        // The state is checked before anything else, because both its abbreviation and its code
        // are used.
        if (uf == null) {
            throw new ExceptionService("Informe a cidade do endereço para consultar o cadastro.");
        }
        TConsCad pedido = new TConsCad();
        pedido.setVersao("2.00");
        TConsCad.InfCons i = new TConsCad.InfCons();
        i.setXServ("CONS-CAD");
        i.setUF(uf.getSigla());
        // A state registration wins when given. Otherwise a document of 11 digits is sent as a CPF
        // and any other non-empty digits as a CNPJ, so a CPF typed with punctuation still goes as
        // a CPF.
        if (!inscEst.isEmpty()) {
            i.setIE(inscEst);
        } else if (cnpj.length() == 11) {
            i.setCPF(cnpj);
        } else if (!cnpj.isEmpty()) {
            i.setCNPJ(cnpj);
        } else {
            throw new ExceptionService("Informe a Inscrição Estadual ou o CNPJ/CPF para consultar o cadastro.");
        }
        pedido.setInfCons(i);
        // When "empresa" or its options are missing, configurarCertificado falls back to an
        // already configured certificate. The environment then defaults to homologation.
        OpcoesFaturamento opcoes = opcoes((Empresa) request.getAttribute("empresa"));
        try {
            configurarCertificado(opcoes);
            NFeConsultaCadastro service = new NFeConsultaCadastro();
            NFeConsultaCadastro.EncapsuledMessageRec e = service.prepareMessage(pedido,
                    "1".equals(tipoAmbiente(opcoes)) ? URL_CADASTRO_PRODUCAO : URL_CADASTRO_HOMOLOGACAO, Integer.parseInt(uf.getCodIbge()));
            service.consultaCadastro(e);
            return e.getToReceive();
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao consultar o cadastro na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Whether the NF-e service of the authority of the state "uf" is in operation, in the
     * environment "tipoAmbiente" (1 production, 2 homologation) and for the emission type
     * "tipoEmissao" (the national contingency SVC-AN, code 6, has its own service): the
     * authority's status and reason, with its mean answer time.
     */
    public String consultarStatusServico(CoreRequestContext request) throws ExceptionService {
        Short tipoAmbiente = (Short) request.getAttribute("tipoAmbiente");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        TipoEmissaoNFe tipoEmissao = (TipoEmissaoNFe) request.getAttribute("tipoEmissao");
        // The environment comes from the request, not from the billing options. Only 1 means
        // production; anything else, null included, means homologation.
        boolean producao = Short.valueOf((short) 1).equals(tipoAmbiente);
        boolean svcAN = tipoEmissao != null && Integer.valueOf(6).equals(tipoEmissao.getCodigo());
        TConsStatServ pedido = new TConsStatServ();
        pedido.setVersao(versao((VersaoNFe) request.getAttribute("versaoNFe")));
        pedido.setTpAmb(producao ? "1" : "2");
        pedido.setCUF(uf.getCodIbge());
        pedido.setXServ("STATUS");
        try {
            configurarCertificado(opcoes((Empresa) request.getAttribute("empresa")));
            NFeStatusServico service = new NFeStatusServico();
            NFeStatusServico.EncapsuledMessageRec e = service.prepareMessage(pedido, svcAN ? (producao ? URL_STATUS_SVCAN_PRODUCAO : URL_STATUS_SVCAN_HOMOLOGACAO)
                    : (producao ? URL_STATUS_PRODUCAO : URL_STATUS_HOMOLOGACAO), Integer.parseInt(uf.getCodIbge()));
            service.statusServico(e);
            TRetConsStatServ ret = e.getToReceive();
            // Gives the reply's cStat and xMotivo, then the mean answer time and the observation
            // only when the authority sends them.
            return ret.getCStat() + " - " + ret.getXMotivo() + (ret.getTMed() != null ? "\nTempo médio de resposta: " + ret.getTMed() + " s" : "")
                    + (ret.getXObs() != null ? "\n" + ret.getXObs() : "");
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            throw new ExceptionService("Erro ao consultar o status do serviço na Sefaz.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The NF-e the national distribution holds for the company ("empresa") after the last NSU
     * already received, asked until none is left: each one addressed to it is kept once, by its
     * access key, among the notes waiting for the recipient's manifestation, from its summary or
     * from the whole note. The return tells how many came.
     */
    public AuxRetornoSefaz distribuicaoNFeDest(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        OpcoesFaturamento opcoes = opcoes(empresa);
        String tpAmb = tipoAmbiente(opcoes);
        // The starting point is the highest NSU among all rows kept; the query has no company
        // condition.
        String ultNSU = (String) s.createQuery("select max(c.nsuDocFiscal) from ConsultaNFeDestNFe c").uniqueResult();
        String doc = digitos(empresa.getPessoa().getComplemento().getCnpj());
        int novas = 0;
        TRetDistDFeInt ret;
        try {
            configurarCertificado(opcoes);
            do {
                TDistDFeInt dist = new TDistDFeInt();
                dist.setVersao("1.01");
                dist.setTpAmb(tpAmb);
                dist.setCUFAutor(codUF(empresa));
                // A document of 11 digits goes as a CPF; any other goes as a CNPJ.
                if (doc.length() == 11) {
                    dist.setCPF(doc);
                } else {
                    dist.setCNPJ(doc);
                }
                TDistDFeInt.DistNSU nsu = new TDistDFeInt.DistNSU();
                // When no row is kept yet, the request starts from fifteen zeros.
                nsu.setUltNSU(ultNSU != null ? ultNSU : "000000000000000");
                dist.setDistNSU(nsu);
                NFeDistribuicaoDFe service = new NFeDistribuicaoDFe();
                NFeDistribuicaoDFe.EncapsuledMessageDist e = service.prepareMessage(dist, NFeDistribuicaoDFe.getURL(tpAmb), Integer.parseInt(codUF(empresa)));
                service.distribuicao(e);
                ret = e.getToReceive();
                // The loop stops at any status other than 138, or at an answer without a document
                // lot, and ret then holds that last answer.
                if (!"138".equals(ret.getCStat()) || ret.getLoteDistDFeInt() == null) {
                    break;
                }
                for (TRetDistDFeInt.DocZip z : ret.getLoteDistDFeInt().getDocZip()) {
                    // Each compressed document is unzipped and passed to guardarNFeDest, which
                    // returns 1 only for a new note.
                    novas += guardarNFeDest(s, z.getNSU(), NFeDistribuicaoDFe.descompactar(z));
                }
                // The next request starts after the last NSU just received. The loop repeats while
                // that NSU sorts before the maximum NSU, compared as text: one ending in 050
                // against a maximum ending in 120 asks again, and equal values stop.
                ultNSU = ret.getUltNSU();
            } while (ret.getUltNSU().compareTo(ret.getMaxNSU()) < 0);
        } catch (NFeException | JAXBException | java.net.MalformedURLException | ExceptionJDom ex) {
            throw new ExceptionService("Erro ao consultar os documentos destinados na Sefaz.\n" + ex.getMessage(), ex);
        }
        // The status and reason are those of the last answer, whether the loop ended at the
        // maximum or through the break.
        AuxRetornoSefaz r = new AuxRetornoSefaz();
        r.setStatus(Short.valueOf(ret.getCStat()));
        r.setMsgProcessada(ret.getCStat() + " - " + ret.getXMotivo() + "\nNovas NF-e: " + novas);
        r.setSincrono(true);
        return r;
    }

    /**
     * A distributed NF-e (resNFe or nfeProc), unless its key is already kept: 1 when kept.
     */
    private static int guardarNFeDest(Session s, String nsu, String xml) throws ExceptionJDom {
        Element raiz = ToolJdom.getDocument(xml).getRootElement();
        // Only summaries (resNFe) and processed notes (nfeProc) are kept; any other document
        // returns 0.
        boolean resumo = "resNFe".equals(raiz.getName());
        if (!resumo && !"nfeProc".equals(raiz.getName())) {
            return 0;
        }
        // In a summary every field sits on the root, so inf, emit and prot are all the root. In
        // nfeProc they are looked up under NFe/infNFe and protNFe/infProt, and filho gives null
        // for any missing step.
        Element inf = resumo ? raiz : filho(filho(raiz, "NFe"), "infNFe");
        Element emit = resumo ? raiz : filho(inf, "emit");
        Element prot = resumo ? raiz : filho(filho(raiz, "protNFe"), "infProt");
        String chave = texto(prot, "chNFe");
        // A key already kept returns 0, so a document received again is not stored twice.
        if (!s.createQuery("from ConsultaNFeDestNFe c where c.chNFe = :ch").setParameter("ch", chave).list().isEmpty()) {
            return 0;
        }
        ConsultaNFeDestNFe c = new ConsultaNFeDestNFe();
        c.setChNFe(chave);
        c.setNsuDocFiscal(nsu);
        // Takes the issuer's CNPJ, or its CPF when no CNPJ is present.
        c.setCNPJCpf(texto(emit, "CNPJ") != null ? texto(emit, "CNPJ") : texto(emit, "CPF"));
        c.setNomeEmitente(texto(emit, "xNome"));
        c.setInscEst(texto(emit, "IE"));
        // The nine characters at indexes 25 to 33 of the key are parsed as an int, so leading
        // zeros go: "000001234" gives "1234".
        c.setNrNota(String.valueOf(Integer.parseInt(chave.substring(25, 34))));
        c.setDataEmissao(texto(resumo ? raiz : filho(inf, "ide"), "dhEmi"));
        String tpNF = texto(resumo ? raiz : filho(inf, "ide"), "tpNF");
        c.setTipoOperacao(tpNF != null ? Short.valueOf(tpNF) : null);
        String vNF = texto(resumo ? raiz : filho(filho(inf, "total"), "ICMSTot"), "vNF");
        c.setValorNF(vNF != null ? Double.valueOf(vNF) : null);
        c.setDigVal(texto(prot, "digVal"));
        // New rows start active, with inativo 0.
        c.setInativo((short) 0);
        s.save(c);
        return 1;
    }

    private static Element filho(Element e, String nome) {
        // A null element gives null, so lookups can chain through missing levels.
        return e == null ? null : e.getChild(nome, e.getNamespace());
    }

    private static String texto(Element e, String nome) {
        // Gives the trimmed text of the named child in the element's namespace, or null when the
        // element or the child is missing.
        return filho(e, nome) == null ? null : filho(e, nome).getTextTrim();
    }

    private static OpcoesFaturamento opcoes(Empresa empresa) {
        // Gives the company's first billing options row, or null when it has none.
        List l = CoreBdUtil.getInstance().getSession().createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", empresa).setMaxResults(1).list();
        return l.isEmpty() ? null : (OpcoesFaturamento) l.get(0);
    }

    private static String codUF(Empresa empresa) {
        return empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
    }

    private static String tipoAmbiente(OpcoesFaturamento opcoes) {
        // Gives the options' environment as text, or "2" when there are no options or no
        // environment.
        return opcoes != null && opcoes.getTipoAmbiente() != null ? opcoes.getTipoAmbiente().toString() : "2";
    }

    private static void configurarCertificado(OpcoesFaturamento opcoes) throws ExceptionService {
        // Without options or a certificate configuration, a certificate already configured
        // elsewhere is accepted. Otherwise the call fails with a message asking for the
        // certificate to be configured.
        if (opcoes == null || opcoes.getConfiguracaoCertificado() == null) {
            if (configuracaocertificado.ConfiguracaoCertificadoSecurity.isConfigured()) {
                return;
            }
            throw new ExceptionService("Primeiro, configure o certificado digital em Opções de Faturamento.");
        }
        try {
            // Any failure while loading the configured certificate is wrapped with its cause.
            new UtilityConfiguracaoCertificado().configurarCertificado(opcoes.getConfiguracaoCertificado());
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage(), ex);
        }
    }

    private static String versao(VersaoNFe v) {
        // Gives the version's code, or "4.00" when the version or its code is missing.
        return v != null && v.getCodigo() != null ? v.getCodigo() : "4.00";
    }

    private static String digitos(String s) {
        // Every non-digit character is removed, and null gives "", which some callers test with
        // isEmpty.
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
