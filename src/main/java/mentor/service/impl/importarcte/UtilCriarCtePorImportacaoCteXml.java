/*
 * Turns authorised CT-e XML, already unmarshalled into CteProc objects, into unsaved Cte entities,
 * and applies cancellation and correction events to Cte entities that are already stored.
 * criarCtePorImportacaoCteXml checks that each CT-e is authorised and not yet imported, finds its
 * spreadsheet row by access key and hands it to criarCte. criarCte resolves the parties, fiscal
 * model, components, cargo, carried documents, taxes, fiscal books and accounting entries through
 * queries on the shared database session. The XML and protocol of each created CT-e are parked in
 * a static map keyed by access key. guardarXMLImportados must be called after the caller has saved
 * the CT-e, so that they have identifiers, to store those texts and drain the map.
 * verificarCteCancelados runs separately on event documents and saves each Cte it changes.
 */
package mentor.service.impl.importarcte;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorxml.model.XMLCTe;

import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.EvCCeCTe;
import cteapplication2.versao300.model.ProcEventoCTe;
import cteapplication2.versao300.model.TCTe;
import cteapplication2.versao300.model.TEvento;
import cteapplication2.versao300.model.TProtCTe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.UtilCalcImpostosCTe;
import mentor.service.impl.cte.UtilCte;
import mentor.service.impl.modelofiscalcte.UtilModeloFiscalCte;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.lancamento.UtilLancamentoCte;

import org.apache.log4j.Logger;

/**
 * Registers in the system the CT-e the company issued elsewhere, from their authorised XML
 * (cteProc) and the spreadsheet that gives, by access key, the vehicle plate and the CT-e
 * operation type: each becomes an authorised CT-e with its number, series, key, dates, parties,
 * freight components, cargo, documents carried, taxes (from the XML, or calculated by the fiscal
 * model), fiscal books and billing entries, and its XML kept once saved. Cancellations and
 * correction letters registered elsewhere are applied to the CT-e already imported.
 */
public class UtilCriarCtePorImportacaoCteXml {

    private static final Logger logger = Logger.getLogger(UtilCriarCtePorImportacaoCteXml.class);

    /**
     * The XML of the CT-e created and not yet saved, by access key, kept until they are saved.
     */
    private static final Map<String, String[]> XML_PENDENTES = new ConcurrentHashMap<>();

    /**
     * A null XML list returns an empty list, and a null spreadsheet simply matches no row. Each
     * entry is a map holding CTE_PROC and XML_CTE. Entries without a CT-e body are skipped, but
     * one that is not authorised or was already imported throws and stops the whole import, after
     * earlier entries have already been parked in XML_PENDENTES.
     */
    public List<Cte> criarCtePorImportacaoCteXml(List<HashMap> listPlanilha, List<HashMap> listXmlAutorizados, Empresa empresa,
            OpcoesFaturamentoTransp opcoes, Short calcularImpostos, TipoOperacao tipoOperacao) throws ExceptionService, ExceptionDatabase {
        List<Cte> ret = new ArrayList<>();
        if (listXmlAutorizados == null) {
            return ret;
        }
        for (HashMap h : listXmlAutorizados) {
            CteProc proc = (CteProc) h.get("CTE_PROC");
            String xml = (String) h.get("XML_CTE");
            if (proc == null || proc.getCTe() == null || proc.getCTe().getInfCte() == null) {
                continue;
            }
            TCTe.InfCte inf = proc.getCTe().getInfCte();
            // Keeps only the digits of the Id attribute, so any letter prefix is dropped. The key
            // can then be compared with stored chaveCte values and with the digits of the
            // spreadsheet's CHAVE.
            String chave = chave(inf.getId());
            // Only cStat "100" is accepted. A missing protocol or protocol info also counts as not
            // authorised.
            if (proc.getProtCTe() == null || proc.getProtCTe().getInfProt() == null || !"100".equals(proc.getProtCTe().getInfProt().getCStat())) {
                throw new ExceptionService("O CTe " + inf.getIde().getNCT() + " (" + chave + ") não está autorizado.");
            }
            if (findCte(chave) != null) {
                throw new ExceptionService("O CTe " + inf.getIde().getNCT() + " (" + chave + ") já foi importado.");
            }
            // The row may be null, in which case plate and operation type fall back to their
            // defaults in setConjunto and getTipoOperacaoCte.
            HashMap linha = getLinhaPlanilha(listPlanilha, chave);
            Cte cte = criarCte(proc, linha, empresa, opcoes, calcularImpostos, tipoOperacao);
            // Index 0 holds the CTe element text and index 1 the marshalled protocol. A second
            // CT-e with the same key replaces the pending entry.
            XML_PENDENTES.put(chave, new String[]{documento(xml), protocolo(proc.getProtCTe())});
            ret.add(cte);
        }
        return ret;
    }

    /**
     * Keeps, once the imported CT-e are saved, the XML each came with and its authorisation.
     */
    public static void guardarXMLImportados(List<Cte> ctes) {
        if (ctes == null) {
            return;
        }
        for (Cte c : ctes) {
            // The entry is removed before the identifier check, so a CT-e passed here without an
            // identifier loses its parked XML without it being stored.
            String[] xml = c.getChaveCte() == null ? null : XML_PENDENTES.remove(c.getChaveCte());
            if (xml == null || c.getIdentificador() == null) {
                continue;
            }
            // A failure is logged and the loop goes on, so one CT-e whose XML could not be stored
            // does not stop the others.
            try {
                XMLCTe x = UtilCte.findCreateXMLCTe(c);
                x.setIdCTe(c.getIdentificador());
                x.setConteudoXML(xml[0]);
                x.setConteudoAprovacao(xml[1]);
                UtilCte.saveOrUpdateXMLCTe(x);
            } catch (Exception ex) {
                logger.error("XML do CTe " + c.getChaveCte() + " não guardado.", ex);
            }
        }
    }

    /**
     * Applies to the CT-e already in the system the cancellations (110111) and correction
     * letters (110110) registered for them, and returns the CT-e changed. Events of CT-e not in
     * the system, or of another company, fail.
     */
    public List<Cte> verificarCteCancelados(List<ProcEventoCTe> eventos, Empresa empresa) throws ExceptionService, ExceptionDatabase {
        // A null list returns an empty list. Events missing either the event body or its return
        // are skipped, and so are those whose cStat is neither "135" nor "136". A null empresa
        // skips the company check.
        List<Cte> ret = new ArrayList<>();
        if (eventos == null) {
            return ret;
        }
        for (ProcEventoCTe proc : eventos) {
            TEvento.InfEvento ev = proc.getEventoCTe() != null ? proc.getEventoCTe().getInfEvento() : null;
            if (ev == null || proc.getRetEventoCTe() == null || proc.getRetEventoCTe().getInfEvento() == null) {
                continue;
            }
            String cStat = proc.getRetEventoCTe().getInfEvento().getCStat();
            if (!"135".equals(cStat) && !"136".equals(cStat)) {
                continue;
            }
            // An event whose key is not stored, or belongs to another company, throws and stops
            // the events not yet processed.
            Cte cte = findCte(ev.getChCTe());
            if (cte == null) {
                throw new ExceptionService("O CTe de chave " + ev.getChCTe() + " não foi importado.");
            }
            if (empresa != null && cte.getEmpresa() != null && !empresa.equals(cte.getEmpresa())) {
                throw new ExceptionService("O CTe de chave " + ev.getChCTe() + " é de outra empresa.");
            }
            String nProt = proc.getRetEventoCTe().getInfEvento().getNProt();
            Date data = data(ev.getDhEvento());
            // Status 101 is the value this branch itself sets below, so a CT-e already cancelled
            // is skipped and not saved again. An existing cancellation record is reused rather
            // than duplicated.
            if ("110111".equals(ev.getTpEvento())) {
                if (cte.getCteInfo() != null && cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus() == 101) {
                    continue;
                }
                EvtCTeCancelamento c = cte.getEvtCTeCancelamento() != null ? cte.getEvtCTeCancelamento() : new EvtCTeCancelamento();
                c.setCte(cte);
                c.setDataEvento(data);
                c.setNumSeqEvento(inteiro(ev.getNSeqEvento()));
                c.setNrProtocolo(nProt);
                c.setStatus(Short.valueOf(cStat));
                c.setMotivo(proc.getRetEventoCTe().getInfEvento().getXMotivo());
                c.setNumeroNota(cte.getNumero() != null ? cte.getNumero().intValue() : null);
                // The justification is read from the xJust element of the event detail, in any
                // namespace.
                c.setJustificativaEvento(texto(ev, "xJust"));
                CoreDAOFactory.getInstance().getDAOEventoCTe().saveOrUpdate(c);
                cte.setEvtCTeCancelamento(c);
                cte.getCteInfo().setStatus((short) 101);
                cte.getCteInfo().setMotivo("Cancelamento de CT-e homologado");
                cte.getCteInfo().setNumProtocoloCancelamento(nProt);
                // The situation is replaced only when code "02" is registered; otherwise the CT-e
                // keeps its previous situation.
                SituacaoDocumento cancelado = findSituacao("02");
                if (cancelado != null) {
                    cte.setSituacaoDocumento(cancelado);
                }
            } else if ("110110".equals(ev.getTpEvento())) {
                // Each correction event always creates a new record. Its groups come from the
                // event detail, and its protocol number overwrites the one kept on the CT-e info.
                EvtCTeCartaCorrecao c = new EvtCTeCartaCorrecao();
                c.setCte(cte);
                c.setDataEvento(data);
                c.setNumSeqEvento(inteiro(ev.getNSeqEvento()));
                c.setNrProtocolo(nProt);
                c.setStatus(Short.valueOf(cStat));
                c.setMotivo(proc.getRetEventoCTe().getInfEvento().getXMotivo());
                c.setNumeroNota(cte.getNumero() != null ? cte.getNumero().intValue() : null);
                c.setGrupoCartaCorrecaoCte(grupos(ev, c));
                cte.getCteInfo().setNumProtocoloCartaCorrecao(nProt);
                CoreDAOFactory.getInstance().getDAOEventoCTe().saveOrUpdate(c);
            } else {
                // Other event types leave the CT-e unsaved and absent from the result.
                continue;
            }
            // The CT-e is saved once for each event applied, and the returned instance is what the
            // list holds.
            ret.add((Cte) DAOFactory.getInstance().getCteDAO().saveOrUpdate(cte));
        }
        return ret;
    }

    /**
     * The order of the steps matters. The sender and recipient pair selects the freight register,
     * which supplies the payment form, the fallback tomador, the operation type and the known
     * components. The fiscal model needs the parties and the CT-e operation type. vrPrestacao must
     * be set before setImpostosXML, which derives the exempt value from it, and fiscal books and
     * accounting come last because they read the finished CT-e.
     */
    private Cte criarCte(CteProc proc, HashMap linha, Empresa empresa, OpcoesFaturamentoTransp opcoes, Short calcularImpostos, TipoOperacao tipoOperacao)
            throws ExceptionService, ExceptionDatabase {
        TCTe.InfCte inf = proc.getCTe().getInfCte();
        TCTe.InfCte.Ide ide = inf.getIde();
        String chave = chave(inf.getId());
        Cte cte = new Cte();
        // The tax holder is linked in both directions before anything below reads
        // cte.getCteVlrImpostos().
        CteVlrImpostos vlr = new CteVlrImpostos();
        vlr.setCte(cte);
        cte.setCteVlrImpostos(vlr);
        cte.setEmpresa(empresa);
        cte.setChaveCte(chave);
        cte.setNumero(Long.valueOf(ide.getNCT()));
        cte.setSerie(ide.getSerie());
        // The key code and the check digit become null when they are absent or not numeric.
        cte.setCodChaveAcesso(inteiro(ide.getCCT()));
        cte.setDigitoVerificador(inteiro(ide.getCDV()));
        // The issue date also stands in for the planned trip, the delivery and the departure time.
        Date emissao = data(ide.getDhEmi());
        cte.setDataEmissao(emissao);
        cte.setDataCadastro(new Date());
        cte.setDataPrevViagem(emissao);
        cte.setDataPrevEntrega(emissao);
        cte.setHoraSaida(emissao);
        // A missing retira defaults to 1, while a non-numeric one throws NumberFormatException.
        cte.setIndicadorRetira(ide.getRetira() != null ? Short.valueOf(ide.getRetira()) : (short) 1);
        cte.setIndicadorLotacao((short) 0);
        cte.setTipoInfCte((short) 1);
        cte.setStatusStratum((short) 0);
        cte.setEnviarCteStratum((short) 0);

        // Sender and recipient are required and must be registered. Expedidor and recebedor are
        // optional, but when the XML names them they must be registered too, or
        // findUnidadeTransporte throws.
        UnidadeFatTransporte rem = findUnidadeTransporte(inf.getRem(), "remetente", ide.getNCT());
        UnidadeFatTransporte dest = findUnidadeTransporte(inf.getDest(), "destinatário", ide.getNCT());
        cte.setUnidadeFatTransporteExpedidor(inf.getExped() != null ? findUnidadeTransporte(inf.getExped(), "expedidor", ide.getNCT()) : null);
        cte.setUnidadeFatTransporteRecebedor(inf.getReceb() != null ? findUnidadeTransporte(inf.getReceb(), "recebedor", ide.getNCT()) : null);
        // Looks for a freight register for exactly this sender and recipient pair, with active
        // ones first; without one the CT-e cannot be built.
        RemetenteDestinatarioFrete remDest = findRemetenteDestinatario(rem, dest);
        if (remDest == null) {
            throw new ExceptionService("O CTe " + ide.getNCT() + ": cadastre o Remetente/Destinatário de frete de " + documento(inf.getRem()) + " para " + documento(inf.getDest()) + ".");
        }
        cte.setRemetenteDestinatario(remDest);
        cte.setFormaPagtoCte(remDest.getFormaPagtoCte());
        // The tomador is taken from the XML's toma3 or toma4 when it is registered as a client, or
        // else from the register's tomador. If both fail, the import throws.
        cte.setClienteTomador(findTomador(inf, remDest));
        if (cte.getClienteTomador() == null) {
            throw new ExceptionService("O CTe " + ide.getNCT() + ": o tomador do serviço não está cadastrado como cliente.");
        }
        if (cte.getClienteTomador().getCliente() != null && cte.getClienteTomador().getCliente().getFaturamento() != null) {
            cte.setRepresentante(cte.getClienteTomador().getCliente().getFaturamento().getRepresentante());
        }
        // A non-null tipoOperacao argument overrides the register's operation type for every CT-e
        // of the batch.
        cte.setTipoOperacaoFrete(tipoOperacao != null ? tipoOperacao : remDest.getTipoOperacaoFrete());
        cte.setTipoOperacaoCte(getTipoOperacaoCte(linha, opcoes));
        setConjunto(cte, linha);

        // Only the first nature of operation found is used to search the fiscal models.
        List nat = NaturezaOperacaoUtilities.procurarNatOpCte();
        if (nat == null || nat.isEmpty()) {
            throw new ExceptionService("Primeiro cadastre as naturezas de operação para o Cte.");
        }
        List modelos;
        try {
            // Any exception from the search is rethrown as ExceptionService with the CT-e number.
            // When several models match, the first is taken.
            modelos = UtilModeloFiscalCte.buscarModelosFiscaisCte((NaturezaOperacao) nat.get(0), remDest, cte.getUnidadeFatTransporteExpedidor(),
                    cte.getUnidadeFatTransporteRecebedor(), cte.getClienteTomador(), cte.getTipoOperacaoCte(), empresa);
        } catch (Exception ex) {
            throw new ExceptionService("O CTe " + ide.getNCT() + ": nenhum modelo fiscal de CTe para as partes informadas.\n" + ex.getMessage(), ex);
        }
        if (modelos == null || modelos.isEmpty()) {
            throw new ExceptionService("O CTe " + ide.getNCT() + ": nenhum modelo fiscal de CTe para as partes informadas.");
        }
        ModeloFiscalCte modelo = (ModeloFiscalCte) modelos.get(0);
        cte.setModeloFiscalCte(modelo);
        cte.setNaturezaOperacao(modelo.getNaturezaOperacao());
        cte.setModeloDocFiscal(modelo.getNaturezaOperacao() != null ? modelo.getNaturezaOperacao().getModeloDocFiscal() : null);
        // The XML's CFOP wins when it is registered; otherwise the model's CFOP is used.
        Cfop cfop = findCfop(ide.getCFOP());
        cte.setCfop(cfop != null ? cfop : modelo.getCfop());
        cte.setTipoCte(findTipoCte(ide.getTpCTe()));
        cte.setSituacaoDocumento(findSituacao("00"));
        cte.setVersaoCte(opcoes != null ? opcoes.getVersaoCTe() : null);
        // The active emission period of the company is fetched through the period service.
        cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(new CoreRequestContext().setAttribute("empresa", empresa), "findPeriodoEmissaoCTeAtivo"));

        // setComponentes needs the register and the fiscal model already set above, because it
        // reads the known components from them.
        setComponentes(cte, inf);
        setCarga(cte, inf);
        setDocumentos(cte, inf);

        // Incidences, PIS and COFINS rates and the base reduction always come from the model, in
        // both tax modes below.
        vlr.setIncidenciaIcms(modelo.getIncidenciaIcms());
        vlr.setIncidenciaPis(modelo.getIncidenciaPisCofins());
        vlr.setIncidenciaCofins(modelo.getIncidenciaPisCofins());
        vlr.setAliqPis(modelo.getAliquotaPis());
        vlr.setAliqCofins(modelo.getAliquotaCofins());
        vlr.setPercRedBaseCalcIcms(modelo.getReducaoBaseCalcIcms());
        // Simples Nacional ICMS in the XML gives tax type 0, and everything else gives 1.
        vlr.setTipoTributacao(inf.getImp() != null && inf.getImp().getICMS() != null && inf.getImp().getICMS().isSimplesNacional() ? (short) 0 : (short) 1);
        vlr.setVrDesconto(0.0);
        vlr.setVrPrestacao(valor(inf.getVPrest() != null ? inf.getVPrest().getVTPrest() : null));
        vlr.setVrReceber(valor(inf.getVPrest() != null ? inf.getVPrest().getVRec() : null));
        try {
            // When calcularImpostos is 1, the model's ICMS rate goes into either the own-state
            // field or the other-state field, the other one is set to 0, and every tax is
            // recalculated. Otherwise the ICMS values are copied from the XML and only PIS and
            // COFINS are calculated.
            if (calcularImpostos != null && calcularImpostos == 1) {
                if (modelo.getCalcIcmsOutraUf() != null && modelo.getCalcIcmsOutraUf() == 1) {
                    vlr.setAliqIcmsOutraUf(modelo.getAliquotaIcms());
                    vlr.setAliqIcms(0.0);
                } else {
                    vlr.setAliqIcms(modelo.getAliquotaIcms());
                    vlr.setAliqIcmsOutraUf(0.0);
                }
                new UtilCalcImpostosCTe().calcularValoresImpostosIndependenteSit(cte);
            } else {
                setImpostosXML(cte, inf);
                new UtilCalcImpostosCTe().calcularValorPisCofins(cte);
            }
        } catch (Exception ex) {
            throw new ExceptionService("O CTe " + ide.getNCT() + ": erro ao calcular os impostos.\n" + ex.getMessage(), ex);
        }
        cte.setObservacaoGeral(inf.getImp() != null ? inf.getImp().getInfAdFisco() : null);

        // The stored status is always 100 with the XML's protocol. The print format comes from the
        // options, or defaults to 1.
        CTeInfo info = new CTeInfo();
        TProtCTe.InfProt prot = proc.getProtCTe().getInfProt();
        info.setStatus((short) 100);
        info.setMotivo(prot.getXMotivo());
        info.setNumProtocolo(prot.getNProt());
        info.setFormatoImpressao(opcoes != null && opcoes.getTipoImpressao() != null ? opcoes.getTipoImpressao() : (short) 1);
        cte.setCteInfo(info);

        // The fiscal unit and the books are derived from the values set above, and the accounting
        // lot is built last because it reads the whole CT-e.
        cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(remDest, empresa));
        cte.setLivrosFiscais(UtilCte.getLivroFiscaisResumo(cte));
        // the screen closes the history with the CT-e's number
        cte.setLoteContabilFat(new UtilLancamentoCte().gerarLancamentos(cte, "Frete CTe "));
        return cte;
    }

    /**
     * Every ICMS field is zeroed first, so fields the XML does not carry end up as 0 rather than
     * null. With no ICMS group at all, every value stays 0.
     */
    private void setImpostosXML(Cte cte, TCTe.InfCte inf) {
        CteVlrImpostos vlr = cte.getCteVlrImpostos();
        vlr.setBaseCalcIcms(0.0);
        vlr.setBaseCalcIcmsOutraUf(0.0);
        vlr.setVrIcms(0.0);
        vlr.setVrIcmsOutraUf(0.0);
        vlr.setVrIcmsTributado(0.0);
        vlr.setVrIcmsIsento(0.0);
        vlr.setVrIcmsOutros(0.0);
        vlr.setVrCredPresumido(0.0);
        vlr.setAliqIcms(0.0);
        vlr.setAliqIcmsOutraUf(0.0);
        TCTe.InfCte.Imp.ICMS icms = inf.getImp() != null ? inf.getImp().getICMS() : null;
        TCTe.InfCte.Imp.Grupo g = icms != null ? icms.getGrupo() : null;
        if (g == null) {
            return;
        }
        // valor never returns null, so the comparisons with base below cannot fail on a missing
        // value.
        Double base = valor(g.getVBC());
        Double aliq = valor(g.getPICMS());
        Double icmsValor = valor(g.getVICMS());
        // The other-state flag decides which set of fields receives base, rate, value and
        // reduction, and the other set stays 0.
        if (icms.isOutraUF()) {
            vlr.setIcmsOutraUf((short) 1);
            vlr.setBaseCalcIcmsOutraUf(base);
            vlr.setAliqIcmsOutraUf(aliq);
            vlr.setVrIcmsOutraUf(icmsValor);
            vlr.setPercRedBaseCalcIcmsOutraUf(valor(g.getPRedBC()));
        } else {
            vlr.setIcmsOutraUf((short) 0);
            vlr.setBaseCalcIcms(base);
            vlr.setAliqIcms(aliq);
            vlr.setVrIcms(icmsValor);
            vlr.setPercRedBaseCalcIcms(valor(g.getPRedBC()));
        }
        // The taxed value is the base in either branch. The exempt value is the part of the
        // service value above the base: with prestação 1000 and base 800 it is 200, with base 0 it
        // is 1000, and with base 1000 or more it stays 0.
        vlr.setVrIcmsTributado(base);
        vlr.setVrCredPresumido(valor(g.getVCred()));
        Double prestacao = vlr.getVrPrestacao() != null ? vlr.getVrPrestacao() : 0.0;
        if (base <= 0) {
            vlr.setVrIcmsIsento(prestacao);
        } else if (base < prestacao) {
            vlr.setVrIcmsIsento(prestacao - base);
        }
    }

    /**
     * The components of the XML on the freight components of the same name among those of the
     * sender/recipient (or of the fiscal model); a component with no such name is registered by
     * its name if one exists, otherwise added to the first.
     */
    private void setComponentes(Cte cte, TCTe.InfCte inf) {
        // The known components come from the register's items. Only when the register has none are
        // the fiscal model's components used.
        List<ComponenteFrete> conhecidos = new ArrayList<>();
        if (cte.getRemetenteDestinatario().getComponentesFrete() != null && !cte.getRemetenteDestinatario().getComponentesFrete().isEmpty()) {
            for (ItemCompFreteRemDest c : cte.getRemetenteDestinatario().getComponentesFrete()) {
                conhecidos.add(c.getComponenteFrete());
            }
        } else if (cte.getModeloFiscalCte().getComponenteFrete() != null) {
            conhecidos.addAll(cte.getModeloFiscalCte().getComponenteFrete());
        }
        List<ItemCte> itens = new ArrayList<>();
        // Every known component gets a zero-valued item, so items missing from the XML stay in the
        // CT-e with value 0.
        for (ComponenteFrete c : conhecidos) {
            ItemCte i = new ItemCte();
            i.setCte(cte);
            i.setComponenteFrete(c);
            i.setInformarManualmente(c.getInformarManualmente());
            i.setValor(0.0);
            itens.add(i);
        }
        if (inf.getVPrest() != null) {
            // The XML's component names are matched trimmed and ignoring case, and the last
            // matching item wins. Values are added, so two components of the XML with the same
            // name accumulate on one item.
            for (TCTe.InfCte.VPrest.Comp comp : inf.getVPrest().getComp()) {
                Double v = valor(comp.getVComp());
                ItemCte alvo = null;
                for (ItemCte i : itens) {
                    if (i.getComponenteFrete().getDescricao() != null && i.getComponenteFrete().getDescricao().trim().equalsIgnoreCase(comp.getXNome().trim())) {
                        alvo = i;
                    }
                }
                // An unmatched name is looked up among all registered components and added as a
                // manual item. If it is not registered, its value goes to the first item. For
                // example, with items Frete and Pedagio, an unregistered "Seguro" of 5 is added to
                // Frete. With no items at all, the value is lost.
                if (alvo == null) {
                    ComponenteFrete c = findComponente(comp.getXNome());
                    if (c != null) {
                        alvo = new ItemCte();
                        alvo.setCte(cte);
                        alvo.setComponenteFrete(c);
                        alvo.setInformarManualmente((short) 1);
                        alvo.setValor(0.0);
                        itens.add(alvo);
                    } else if (!itens.isEmpty()) {
                        alvo = itens.get(0);
                    }
                }
                if (alvo != null) {
                    alvo.setValor(alvo.getValor() + v);
                }
            }
        }
        cte.setItemCte(itens);
    }

    /**
     * Without cargo data the CT-e simply has no cargo record.
     */
    private void setCarga(Cte cte, TCTe.InfCte inf) {
        TCTe.InfCte.InfCTeNorm.InfCarga c = inf.getInfCTeNorm() != null ? inf.getInfCTeNorm().getInfCarga() : null;
        if (c == null) {
            return;
        }
        CteInfCarga carga = new CteInfCarga();
        carga.setCte(cte);
        carga.setValorTotalMercadorias(valor(c.getVCarga()));
        carga.setOutrasCaracteristicas(c.getXOutCat());
        List<CteCarga> itens = new ArrayList<>();
        Double qtd = 0.0;
        // The total quantity adds every quantity whatever its unit: 1000 in one unit plus 2 in
        // another gives 1002.
        for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ q : c.getInfQ()) {
            CteCarga i = new CteCarga();
            i.setCteInfCarga(carga);
            i.setQuantidade(valor(q.getQCarga()));
            // Picks the measure type with the same unit code, preferring one whose description
            // equals the XML's measure name in upper case.
            i.setTipoMedidaCargaCte(findTipoMedida(q.getCUnid(), q.getTpMed()));
            qtd += i.getQuantidade();
            itens.add(i);
        }
        carga.setCteCarga(itens);
        carga.setQtdTotalMercadorias(qtd);
        cte.setCteInfCarga(carga);
    }

    /**
     * Only NF-e references are carried over; other kinds of document in the XML are ignored.
     */
    private void setDocumentos(Cte cte, TCTe.InfCte inf) {
        List<CTeNFe> notas = new ArrayList<>();
        if (inf.getInfCTeNorm() != null && inf.getInfCTeNorm().getInfDoc() != null) {
            for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe n : inf.getInfCTeNorm().getInfDoc().getInfNFe()) {
                CTeNFe c = new CTeNFe();
                c.setCte(cte);
                c.setChaveNFe(n.getChave());
                c.setPinNFe(n.getPIN());
                // Only a 44-character key is split. Characters 22 to 24 give the series and 25 to
                // 33 the note number, both counted from zero, so leading zeros disappear.
                if (n.getChave() != null && n.getChave().length() == 44) {
                    c.setSerie(Integer.valueOf(n.getChave().substring(22, 25)));
                    c.setNrNota(Integer.valueOf(n.getChave().substring(25, 34)));
                }
                notas.add(c);
            }
        }
        cte.setCteNfe(notas);
    }

    /**
     * Plates are compared in upper case and without dashes, and among several vehicle sets the one
     * with the latest start date wins. A blank plate or a missing row leaves both fields unset.
     */
    private void setConjunto(Cte cte, HashMap linha) {
        String placa = linha != null ? (String) linha.get("PLACA") : null;
        if (placa == null || placa.trim().isEmpty()) {
            return;
        }
        List l = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct c from ConjuntoTransportador c inner join c.conjuntoTranspVeiculo v where upper(replace(v.veiculo.placa, '-', '')) = :placa order by c.dataInicial desc")
                .setParameter("placa", placa.trim().toUpperCase().replace("-", "")).list();
        if (!l.isEmpty()) {
            ConjuntoTransportador c = (ConjuntoTransportador) l.get(0);
            cte.setConjuntoTransportador(c);
            cte.setTransportadorAgregado(c.getTransportadorAgregado());
        }
    }

    /**
     * The spreadsheet value must be a Number, because it is cast directly. An id with no record
     * falls back to the option meant for imported CT-e.
     */
    private TipoOperacaoCte getTipoOperacaoCte(HashMap linha, OpcoesFaturamentoTransp opcoes) {
        Object id = linha != null ? linha.get("TIPO_OPERACAO") : null;
        if (id != null) {
            TipoOperacaoCte t = CoreBdUtil.getInstance().getSession().get(TipoOperacaoCte.class, ((Number) id).longValue());
            if (t != null) {
                return t;
            }
        }
        return opcoes != null ? opcoes.getTipoOperacaoCteImpCTe() : null;
    }

    /**
     * toma4 gives the document directly. For toma3, code 1 selects the expedidor, 2 the recebedor
     * and 3 the recipient, while 0, null or any other code selects the sender.
     */
    private UnidadeFatCliente findTomador(TCTe.InfCte inf, RemetenteDestinatarioFrete remDest) {
        String doc = null;
        TCTe.InfCte.Ide ide = inf.getIde();
        if (ide.getToma4() != null) {
            doc = ide.getToma4().getCNPJ() != null ? ide.getToma4().getCNPJ() : ide.getToma4().getCPF();
        } else if (ide.getToma3() != null) {
            TCTe.InfCte.Parte p;
            switch (ide.getToma3().getToma() == null ? "0" : ide.getToma3().getToma()) {
                case "1":
                    p = inf.getExped();
                    break;
                case "2":
                    p = inf.getReceb();
                    break;
                case "3":
                    p = inf.getDest();
                    break;
                default:
                    p = inf.getRem();
            }
            doc = documento(p);
        }
        // The first billing unit found is returned, with default units ordered first. A missing
        // document or no match falls back to the register's tomador.
        if (doc != null) {
            for (Object o : porDocumento("select u from UnidadeFatCliente u where u.cliente.pessoa.complemento.cnpj in (:docs) order by u.unidadeFatPadrao desc", doc)) {
                return (UnidadeFatCliente) o;
            }
        }
        return remDest.getTomador();
    }

    /**
     * The candidates come back with active units first. An exact state-registration match,
     * ignoring case, is preferred; otherwise the first candidate is returned.
     */
    private UnidadeFatTransporte findUnidadeTransporte(TCTe.InfCte.Parte p, String papel, String nct) throws ExceptionService {
        String doc = documento(p);
        if (doc == null) {
            throw new ExceptionService("O CTe " + nct + " não informa o " + papel + ".");
        }
        List l = porDocumento("select u from UnidadeFatTransporte u where u.pessoaTransporte.pessoa.complemento.cnpj in (:docs) order by u.ativo desc", doc);
        if (l.isEmpty()) {
            throw new ExceptionService("O CTe " + nct + ": cadastre o " + papel + " " + doc + " - " + p.getXNome() + ".");
        }
        if (p.getIE() != null) {
            for (Object o : l) {
                UnidadeFatTransporte u = (UnidadeFatTransporte) o;
                if (p.getIE().equalsIgnoreCase(u.getInscricaoEstadual())) {
                    return u;
                }
            }
        }
        return (UnidadeFatTransporte) l.get(0);
    }

    /**
     * With more than one register for the pair, active ones are ordered first.
     */
    private RemetenteDestinatarioFrete findRemetenteDestinatario(UnidadeFatTransporte rem, UnidadeFatTransporte dest) {
        List l = CoreBdUtil.getInstance().getSession().createQuery(
                "from RemetenteDestinatarioFrete r where r.pessoaRemetente = :rem and r.pessoaDestinatario = :dest order by r.ativo desc")
                .setParameter("rem", rem).setParameter("dest", dest).list();
        return l.isEmpty() ? null : (RemetenteDestinatarioFrete) l.get(0);
    }

    /**
     * A CNPJ or CPF is kept with or without its mask; both are searched.
     */
    private List porDocumento(String hql, String doc) {
        // A 14-digit document is also searched as NN.NNN.NNN/NNNN-NN and an 11-digit one as
        // NNN.NNN.NNN-NN. Any other length is searched only as given, so a document that already
        // carries a mask is never unmasked.
        List<String> docs = new ArrayList<>();
        docs.add(doc);
        if (doc.length() == 14) {
            docs.add(doc.substring(0, 2) + "." + doc.substring(2, 5) + "." + doc.substring(5, 8) + "/" + doc.substring(8, 12) + "-" + doc.substring(12));
        } else if (doc.length() == 11) {
            docs.add(doc.substring(0, 3) + "." + doc.substring(3, 6) + "." + doc.substring(6, 9) + "-" + doc.substring(9));
        }
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setParameterList("docs", docs).list();
    }

    /**
     * A null key returns null without querying. If several CT-e share the key, the first returned
     * is used.
     */
    private Cte findCte(String chave) {
        if (chave == null) {
            return null;
        }
        List l = CoreBdUtil.getInstance().getSession().createQuery("from Cte c where c.chaveCte = :chave").setParameter("chave", chave).list();
        return l.isEmpty() ? null : (Cte) l.get(0);
    }

    /**
     * Only a bare four-digit code gains the dot; any other string is searched unchanged. Among
     * duplicates, the lowest identifier wins.
     */
    private Cfop findCfop(String codigo) {
        if (codigo == null) {
            return null;
        }
        // The XML's "5353" is registered as the screens show it, "5.353".
        List l = CoreBdUtil.getInstance().getSession().createQuery("from Cfop c where c.codigo = :c order by c.identificador")
                .setParameter("c", codigo.replaceFirst("^(\\d)(\\d{3})$", "$1.$2")).list();
        return l.isEmpty() ? null : (Cfop) l.get(0);
    }

    /**
     * A null type is searched as 0, while a non-numeric one throws NumberFormatException.
     */
    private TipoCTE findTipoCte(String tpCTe) {
        Short codigo = tpCTe != null ? Short.valueOf(tpCTe) : (short) 0;
        List l = CoreBdUtil.getInstance().getSession().createQuery("from TipoCTE t where t.codigo = :c").setParameter("c", codigo).list();
        return l.isEmpty() ? null : (TipoCTE) l.get(0);
    }

    private SituacaoDocumento findSituacao(String codigo) {
        List l = CoreBdUtil.getInstance().getSession().createQuery("from SituacaoDocumento s where s.codigo = :c").setParameter("c", codigo).list();
        return l.isEmpty() ? null : (SituacaoDocumento) l.get(0);
    }

    /**
     * The trimmed, upper-cased name is compared with the upper-cased description, and the first
     * match is returned.
     */
    private ComponenteFrete findComponente(String nome) {
        if (nome == null) {
            return null;
        }
        List l = CoreBdUtil.getInstance().getSession().createQuery("from ComponenteFrete c where upper(c.descricao) = :d").setParameter("d", nome.trim().toUpperCase()).list();
        return l.isEmpty() ? null : (ComponenteFrete) l.get(0);
    }

    private TipoMedidaCargaCte findTipoMedida(String cUnid, String tpMed) {
        List l = CoreBdUtil.getInstance().getSession().createQuery(
                "from TipoMedidaCargaCte t where t.unidadeMedidaCte.codigo = :c order by case when upper(t.descricao) = :d then 0 else 1 end")
                .setParameter("c", cUnid).setParameter("d", tpMed == null ? "" : tpMed.toUpperCase()).list();
        return l.isEmpty() ? null : (TipoMedidaCargaCte) l.get(0);
    }

    /**
     * The spreadsheet key is stripped to its digits, so masked or spaced keys still match. The
     * first matching row wins.
     */
    private static HashMap getLinhaPlanilha(List<HashMap> planilha, String chave) {
        if (planilha != null) {
            for (HashMap h : planilha) {
                Object c = h.get("CHAVE");
                if (c != null && chave.equals(c.toString().replaceAll("\\D", ""))) {
                    return h;
                }
            }
        }
        return null;
    }

    /**
     * The event detail is unmarshalled as a correction letter. If unmarshalling fails, the error
     * is logged and an empty list comes back, so the correction is saved without groups.
     */
    private static List<GrupoCartaCorrecaoCte> grupos(TEvento.InfEvento ev, EvtCTeCartaCorrecao c) {
        List<GrupoCartaCorrecaoCte> ret = new ArrayList<>();
        if (ev.getDetEvento() == null || ev.getDetEvento().getAny() == null) {
            return ret;
        }
        try {
            EvCCeCTe cce = JAXBContext.newInstance(EvCCeCTe.class).createUnmarshaller().unmarshal(ev.getDetEvento().getAny(), EvCCeCTe.class).getValue();
            for (EvCCeCTe.InfCorrecao i : cce.getInfCorrecao()) {
                GrupoCartaCorrecaoCte g = new GrupoCartaCorrecaoCte();
                g.setGrupo(i.getGrupoAlterado());
                g.setCampo(i.getCampoAlterado());
                g.setValor(i.getValorAlterado());
                g.setNroItem(i.getNroItemAlterado() != null ? Integer.valueOf(i.getNroItemAlterado()) : null);
                ret.add(g);
            }
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
        }
        return ret;
    }

    /**
     * Returns the text of the first element with this local name, in any namespace, or null when
     * there is none.
     */
    private static String texto(TEvento.InfEvento ev, String nome) {
        if (ev.getDetEvento() == null || ev.getDetEvento().getAny() == null) {
            return null;
        }
        org.w3c.dom.NodeList l = ev.getDetEvento().getAny().getElementsByTagNameNS("*", nome);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static String chave(String id) {
        return id == null ? null : id.replaceAll("\\D", "");
    }

    /**
     * When a party has both, the CNPJ is preferred over the CPF.
     */
    private static String documento(TCTe.InfCte.Parte p) {
        if (p == null) {
            return null;
        }
        return p.getCNPJ() != null ? p.getCNPJ() : p.getCPF();
    }

    /**
     * The CTe element of the cteProc as it came, signature included.
     */
    private static String documento(String xml) {
        // Takes the text from the first "<CTe" to the last "</CTe>", and returns the whole XML
        // unchanged when either tag is missing.
        if (xml == null) {
            return null;
        }
        int i = xml.indexOf("<CTe");
        int f = xml.lastIndexOf("</CTe>");
        if (i < 0 || f < 0) {
            return xml;
        }
        String doc = xml.substring(i, f + "</CTe>".length());
        // Inside cteProc the CTe element inherits its namespace from the parent, so the extracted
        // element gets the CT-e namespace declared on itself; substring(4) drops the "<CTe" being
        // rewritten.
        if (!doc.startsWith("<CTe xmlns")) {
            doc = "<CTe xmlns=\"http://www.portalfiscal.inf.br/cte\"" + doc.substring(4);
        }
        return doc;
    }

    /**
     * On failure the error is logged and null is returned, so the stored approval text is then
     * null.
     */
    private static String protocolo(TProtCTe p) {
        try {
            return utilities.MarshallerUtil.mashall(p);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * Only the first 19 characters are parsed, so a "yyyy-MM-ddTHH:mm:ss" value followed by an
     * offset is read as local time and the offset is ignored. If that fails, the date alone is
     * tried. A null or unparsable value becomes the current moment.
     */
    private static Date data(String dh) {
        if (dh == null) {
            return new Date();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dh.length() >= 19 ? dh.substring(0, 19) : dh);
        } catch (ParseException ex) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").parse(dh.substring(0, 10));
            } catch (ParseException ex1) {
                return new Date();
            }
        }
    }

    /**
     * A null or non-numeric value gives null rather than throwing.
     */
    private static Integer inteiro(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * A null, blank or non-numeric value gives 0.0. A point is the decimal separator, as
     * Double.valueOf requires.
     */
    private static Double valor(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0.0 : Double.valueOf(s.trim());
        } catch (NumberFormatException ex) {
            return 0.0;
        }
    }
}
