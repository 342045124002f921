/*
 * Builds an unsaved Cte entity from the CT-e XML documents carried by an XMLNota, together with a
 * sender/recipient freight record and a company. gerarCteFromNotaCTe first fills general data from
 * configuration and the fiscal model. It then loops over every CteProc, adding modal, freight
 * components, cargo, referenced documents, previous transport documents, dangerous goods and
 * insurance into the same Cte, so totals accumulate across documents. Freight and taxes are
 * calculated afterwards. Global state comes from StaticObjects: the logged company and the
 * transport billing options, which pick branches throughout. Some lookups persist new Pessoa,
 * PessoaTransporte or product records as a side effect.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.ConfigImpCteXMLPercDesc;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteLacres;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import cteapplication2.exception.CteException;
import cteapplication2.model.CteProc;
import cteapplication2.model.Rodo;
import cteapplication2.model.TCTe;
import cteapplication2.model.TEndReEnt;
import cteapplication2.model.TUnidadeTransp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.modelofiscalcte.UtilModeloFiscalCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Package-private helper. Every method works on the Cte passed in and keeps no per-instance state,
 * so one instance can be reused across generations.
 */
class UtilGeraCTeXMLCTe {

    private static Logger logger = Logger.getLogger(UtilGeraCTeXMLCTe.class);

    /**
     * tipoGerarCte 0 reads expedidor, recebedor, dangerous goods, collection orders and seals from
     * each XML. tipoGerarCte 1 uses a globally resolved expedidor and the configured predominant
     * product, and drops the vehicle set at the end. Any CteProc whose infCTeNorm is null aborts
     * the whole generation.
     */
    public Cte gerarCteFromNotaCTe(XMLNota x, RemetenteDestinatarioFrete remDest, Collection dePara, Empresa emp) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ModeloFiscalCteNotFoundException, CteException {
        try {
            Cte cte = new Cte();
            CteVlrImpostos cVlr = new CteVlrImpostos();
            cVlr.setCte(cte);
            cte.setCteVlrImpostos(cVlr);
            // Regime codes 1 and 2 map to tax type 0, and any other code maps to 1. This must be
            // set before dadosGeraisCompleto, which runs a first tax calculation.
            if (StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1 || StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                cte.getCteVlrImpostos().setTipoTributacao((short) 0);
            } else {
                cte.getCteVlrImpostos().setTipoTributacao((short) 1);
            }
            // Runs before the loop because later steps read what it sets: the fiscal model
            // (component fallback), the tomador (insurance, product items) and the running
            // prestação totals that setComponentesFrete adds to.
            dadosGeraisCompleto(cte, remDest, x.getClienteTomador(), emp, x.getTipoGerarCte());
            infoFaturamento(cte);
            // Starts as the current time and is overwritten on each iteration, so the Cte ends
            // with the emission date of the last XML processed.
            Date dataPrevViagem = new Date();
            for (CteProc cteProc : x.getCteProc()) {
                if (cteProc.getCTe().getInfCte().getInfCTeNorm() == null) {
                    throw new ExceptionService("O CTe nr " + cteProc.getCTe().getInfCte().getIde().getNCT() + " é inválido, pois não é um CTe normal.");
                }
                TCTe inf = cteProc.getCTe();
                dataPrevViagem = getDataEmissao(inf);
                // With tipo 1 the expedidor was already set from the tomador's CNPJ/CEP in
                // dadosGeraisCompleto, so the per-document expedidor/recebedor lookup is skipped.
                if (x.getTipoGerarCte() == 0) {
                    dadosGeraisBasico(cte, inf);
                }
                // Must precede setComponentesFrete and dadosDocumentosAnteriores: configuration
                // mode 3 filters by the conjunto's plates, and each previous document records the
                // conjunto current at that moment.
                dadosModalRodoviario(cte, inf, x);
                // The returned items are this document's own components, kept so
                // dadosDocumentosAnteriores can copy their values. The Cte's item list, by
                // contrast, holds the sums across documents.
                List<ItemCte> componente = setComponentesFrete(cte, inf);
                // Must run before dadosDocumentos: it throws on any unknown cUnid, and that
                // guarantees the measure type lookups inside dadosDocumentos return non-null.
                setCargaNotaCTe(inf, cte, x.getTipoGerarCte());
                dadosDocumentos(cte, inf);
                dadosDocumentosAnteriores(cte, inf, componente);
                if (x.getTipoGerarCte() == 0) {
                    setOnu(cte, inf);
                }
                // Runs after setCargaNotaCTe, so when the client's insurance record applies, its
                // value is the merchandise total accumulated up to this document.
                setInfoSeguro(cte, inf);
            }
            cte.setDataPrevViagem(dataPrevViagem);
            // Uses whichever conjunto the last document left on the Cte and yields at most one
            // recharge.
            cte.setRecargasValePedagio(getValePegagio(cte.getConjuntoTransportador()));
            // The freight calculation receives the XMLNota as well as the Cte. Its table-not-found
            // and calculation exceptions are converted in the catch blocks below.
            new UtilCalcFreteCte().calcularFreteCte(cte, x);
            new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
            // Taken from the fiscal model only after the tax calculation so it reflects the final
            // model on the Cte.
            cte.setCfop(cte.getModeloFiscalCte().getCfop());
            cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
            cte.setLivrosFiscais(UtilCte.getLivroFiscaisResumo(cte));
            new UtilCalcImpostosCTe().atualizarObservacoes(cte);
            // For tipo 1 the conjunto was available to the freight, tax and vale-pedágio steps
            // above but is removed from the saved Cte. Because getAutDownloadXML runs after this,
            // the aggregated carrier's CNPJ is never added for tipo 1.
            if (x.getTipoGerarCte() == 1) {
                cte.setConjuntoTransportador(null);
                cte.setTransportadorAgregado(null);
            }
            cte.setCteDownloadXML(getAutDownloadXML(cte));
            cte.setStatusStratum((short) 0);
            // When the spreadsheet flag is 1, its own value is used; otherwise sending defaults to
            // 1.
            if (x.getRespeitarEnviarCteStratumPlanilha().equals((short) 1)) {
                cte.setEnviarCteStratum(x.getEnviarCteStratum());
            } else {
                cte.setEnviarCteStratum((short) 1);
            }
            return cte;
        } catch (ExceptionTabCalcFreteNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Each configured CNPJ/CPF from the billing options becomes one authorization. When a conjunto
     * is set and option infCnpjTranspAgregDownXml is 1, the aggregated carrier's CNPJ (passed
     * through ToolString.refina) is appended as one more entry.
     */
    private List getAutDownloadXML(Cte cte) {
        List ret = new ArrayList();
        List<OpcoesFatTranspAutDownXML> op = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesFatDownloadXMLCTe();
        for (OpcoesFatTranspAutDownXML opcoesFatMDFeAutDownXML : op) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            ret.add(m);
        }
        if (cte.getConjuntoTransportador() != null && StaticObjects.getOpcoesFaturamentoTransp().getInfCnpjTranspAgregDownXml().equals((short) 1)) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            String cpfCNPJ = ToolString.refina(cte.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj());
            m.setCnpjCPF(cpfCNPJ);
            ret.add(m);
        }
        return ret;
    }

    /**
     * Resolves a conjunto by plate for the given emission date. Callers treat a null result as
     * "not found".
     */
    private ConjuntoTransportador findConjuntoTransportador(String placa, Date dataEmissao) throws ExceptionService {
        return CoreDAOFactory.getInstance().getDAOConjuntoTransportador().findConjuntoTranspPorPlaca(dataEmissao, placa);
    }

    /**
     * Throws before changing anything if the freight record has no payment form, after showing the
     * same message in a dialog. The first natureza from procurarNatOpCte drives the fiscal model
     * search, and the model's own natureza then replaces it.
     */
    private void dadosGeraisCompleto(
            Cte cte, RemetenteDestinatarioFrete remDest, UnidadeFatCliente cliente, Empresa emp, Short tipoGerarCte) throws ExceptionService, ExceptionDatabase, ModeloFiscalCteNotFoundException, ExceptionCalculoPisCofins {
        if (remDest.getFormaPagtoCte() == null) {
            DialogsHelper.showError("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
            throw new ExceptionService("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
        }
        cte.setTipoOperacaoCte(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoCteImpCTe());
        cte.setRemetenteDestinatario(remDest);
        cte.setClienteTomador(cliente);
        cte.setRepresentante(cliente.getCliente().getFaturamento().getRepresentante());
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        // Only tipo 1 resolves the expedidor here, from the tomador's CNPJ and CEP. For tipo 0 it
        // is still null at this point, and the recebedor is always null here.
        if (tipoGerarCte == 1) {
            cte.setUnidadeFatTransporteExpedidor(getExpedidorGlobalizado(cte.getClienteTomador().getCliente().getPessoa().getComplemento().getCnpj(), cte.getClienteTomador().getEndereco().getCep()));
        }
        List nat = NaturezaOperacaoUtilities.procurarNatOpCte();
        if ((nat != null) && (!nat.isEmpty())) {
            cte.setNaturezaOperacao((NaturezaOperacao) nat.get(0));
            // The first model returned is used. Its natureza, series, document model, incidences
            // and rates all feed the fields below.
            List modelos = UtilModeloFiscalCte.buscarModelosFiscaisCte(cte.getNaturezaOperacao(), cte.getRemetenteDestinatario(), cte.getUnidadeFatTransporteExpedidor(), cte.getUnidadeFatTransporteRecebedor(), cte.getClienteTomador(), cte.getTipoOperacaoCte(), emp);
            cte.setModeloFiscalCte((ModeloFiscalCte) modelos.get(0));
            cte.setNaturezaOperacao(cte.getModeloFiscalCte().getNaturezaOperacao());
            // A null series on the natureza leaves the Cte's series unchanged.
            if (cte.getModeloFiscalCte().getNaturezaOperacao().getSerie() != null) {
                cte.setSerie(cte.getModeloFiscalCte().getNaturezaOperacao().getSerie());
            }
            cte.setModeloDocFiscal(cte.getModeloFiscalCte().getNaturezaOperacao().getModeloDocFiscal());
            cte.setFormaPagtoCte(cte.getRemetenteDestinatario().getFormaPagtoCte());
            cte.setDataEmissao(new Date());
            cte.setDataPrevEntrega(new Date());
            cte.setDataCadastro(new Date());
            cte.setHoraSaida(new Date());
            cte.setTipoCte(findTipoCteNormal());
            // Sums whatever items the Cte already holds. The XML prestação values are added on top
            // later by setComponentesFrete, one document at a time.
            Double vr = getVrTotalItens(cte);
            cte.getCteVlrImpostos().setVrPrestacao(vr);
            cte.getCteVlrImpostos().setVrReceber(vr);
            cte.getCteVlrImpostos().setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
            cte.getCteVlrImpostos().setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());
            cte.getCteVlrImpostos().setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());
            cte.getCteVlrImpostos().setAliqCofins(cte.getModeloFiscalCte().getAliquotaCofins());
            cte.getCteVlrImpostos().setAliqPis(cte.getModeloFiscalCte().getAliquotaPis());
            cte.getCteVlrImpostos().setPercRedBaseCalcIcms(cte.getModeloFiscalCte().getReducaoBaseCalcIcms());
            // When calcIcmsOutraUf is 1 the model's rate goes into the other-state ICMS field.
            // Otherwise it goes into the regular rate, and the other field is left untouched.
            if (cte.getModeloFiscalCte().getCalcIcmsOutraUf() == 1) {
                cte.getCteVlrImpostos().setAliqIcmsOutraUf(cte.getModeloFiscalCte().getAliquotaIcms());
            } else {
                cte.getCteVlrImpostos().setAliqIcms(cte.getModeloFiscalCte().getAliquotaIcms());
            }
            cte.setTipoOperacaoFrete(cte.getRemetenteDestinatario().getTipoOperacaoFrete());
            cte.setObservacaoEstNota(getObservacoesCTe(cte.getModeloFiscalCte().getObservacoes()));
            cte.setObservacaoIntFisco(getObservacoesCTe(cte.getModeloFiscalCte().getObservacoesIntFisco()));
            cte.setIndicadorRetira((short) 1);
            cte.setIndicadorLotacao((short) 0);
            cte.setSituacaoDocumento(getSituacaoDocumentoRegular());
            cte.setVersaoCte(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
            // The active emission period is looked up for the company passed in, which may differ
            // from the logged company used a few lines above.
            cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(new CoreRequestContext().setAttribute("empresa", emp), "findPeriodoEmissaoCTeAtivo"));
            // Both checks run after assignment, so a missing version or period aborts generation
            // before the first tax calculation.
            if (cte.getVersaoCte() == null) {
                throw new ExceptionService("Primeiro, verifique as versões CTe disponíveis em Opções de Faturamento Transporte.");
            }
            if (cte.getPeriodoEmissaoCte() == null) {
                throw new ExceptionService("Primeiro, cadastre um Perído de Emissão de CTe.");
            }
            cte.setTipoInfCte((short) 1);
            // Preliminary calculation on the general data only. gerarCteFromNotaCTe recalculates
            // after freight has been computed.
            new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        } else {
            throw new ExceptionService("Primeiro cadastre as naturezas de operação para o Cte.");
        }
    }

    /**
     * Called once per document, so the last XML decides both roles. A document without exped or
     * receb sets the field back to null.
     */
    private void dadosGeraisBasico(Cte cte, TCTe inf) throws ExceptionService {
        cte.setUnidadeFatTransporteExpedidor(getExpedidor(inf));
        cte.setUnidadeFatTransporteRecebedor(getRecebedor(inf));
    }

    private TipoCTE findTipoCteNormal() {
        return DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal();
    }

    /**
     * A null item list yields 0.0. Example: items of 100.0 and 25.5 give 125.5.
     */
    private Double getVrTotalItens(Cte cte) {
        Double vrTotal = 0.0;
        if (cte.getItemCte() != null) {
            for (Object o : cte.getItemCte()) {
                ItemCte i = (ItemCte) o;
                vrTotal = vrTotal + i.getValor();
            }
        }
        return vrTotal;
    }

    /**
     * Wraps each fiscal observation of the model in a new ObservacaoEstNota that references it and
     * copies its text.
     */
    private List<ObservacaoEstNota> getObservacoesCTe(List<ObsFaturamento> observacoes) {
        List dados = new ArrayList();
        for (Object o : observacoes) {
            ObsFaturamento obsFat = (ObsFaturamento) o;
            ObservacaoEstNota obs = new ObservacaoEstNota();
            obs.setObsFaturamento(obsFat);
            obs.setConteudo(obsFat.getObservacao());
            dados.add(obs);
        }
        return dados;
    }

    /**
     * Returns null if no situation has that code; the caller stores whatever is returned.
     */
    private SituacaoDocumento getSituacaoDocumentoRegular() throws ExceptionDatabase {
        SituacaoDocumento sit = (SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00", 0);
        return sit;
    }

    /**
     * Print format defaults to 1 when the billing options or their print type are absent. The
     * access-key code is generated here, once per Cte.
     */
    private void infoFaturamento(Cte cte) {
        short i = 1;
        if (StaticObjects.getOpcoesFaturamentoTransp() != null) {
            if (StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null) {
                i = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
            }
        }
        CTeInfo inf = new CTeInfo();
        inf.setFormatoImpressao(i);
        inf.setStatus((short) 217);
        createCodAleatorio(cte);
        cte.setCteInfo(inf);
    }

    /**
     * nextInt takes an exclusive bound, so number + 1 yields values from 0 to 99999999 inclusive,
     * at most eight digits. Leading zeros are not represented in the int.
     */
    private void createCodAleatorio(Cte cte) {
        int number = 99999999;
        Random r = new Random();
        cte.setCodChaveAcesso(r.nextInt(number + 1));
    }

    /**
     * Accumulates into a single CteInfCarga shared by all documents. Merchandise value is summed:
     * for example, two XMLs with vCarga 1000 and 2500 give 3500. Predominant product and other
     * characteristics are overwritten, so the last document wins.
     */
    private void setCargaNotaCTe(TCTe t, Cte cte, Short tipoGerarCte) throws ExceptionService {
        if (t.getInfCte().getInfCTeNorm() != null) {
            List<CteCarga> dados = new ArrayList();
            if (cte.getCteInfCarga() == null) {
                cte.setCteInfCarga(new CteInfCarga());
            }
            if (tipoGerarCte == 0) {
                // tipo 0 resolves the product from the XML text via getProdutoPred, which may
                // create an unsaved product. tipo 1 uses the product configured in the billing
                // options.
                cte.getCteInfCarga().setProdutoPredominante(getProdutoPred(t.getInfCte().getInfCTeNorm().getInfCarga().getProPred()));
            } else {
                cte.getCteInfCarga().setProdutoPredominante(StaticObjects.getOpcoesFaturamentoTransp().getProdutoPredominanteCte());
            }
            cte.getCteInfCarga().setOutrasCaracteristicas(t.getInfCte().getInfCTeNorm().getInfCarga().getXOutCat());
            cte.getCteInfCarga().setValorTotalMercadorias(cte.getCteInfCarga().getValorTotalMercadorias() + new Double(t.getInfCte().getInfCTeNorm().getInfCarga().getVCarga()));
            Double qtd = 0.0;
            cte.getCteInfCarga().setQtdTotalMercadorias(cte.getCteInfCarga().getQtdTotalMercadorias() + qtd);
            cte.getCteInfCarga().setCte(cte);
            TCTe.InfCte.InfCTeNorm.InfCarga carga = t.getInfCte().getInfCTeNorm().getInfCarga();
            // Each infQ becomes a temporary CteCarga. Any unit code without a registered measure
            // type aborts the whole generation.
            for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ d : carga.getInfQ()) {
                CteCarga cc = new CteCarga();
                cc.setQuantidade(new Double(d.getQCarga()));
                cc.setTipoMedidaCargaCte(findMedidaCargaCte(d.getCUnid()));
                if (cc.getTipoMedidaCargaCte() == null) {
                    throw new ExceptionService("Nenhum Tipo de Medida de carga com codigo " + d.getCUnid());
                }
                cc.setCteInfCarga(cte.getCteInfCarga());
                dados.add(cc);
            }
            // Merges by measure type into the Cte's list. When a type is already present its
            // quantity grows: for example, 100 kg from one XML and 50 kg from the next give 150.
            // When it is new, getCteCarga appends the temporary entry itself, which already
            // carries its quantity, and the returned placeholder is discarded.
            for (CteCarga toAdd : dados) {
                CteCarga found = getCteCarga(toAdd, cte.getCteInfCarga().getCteCarga());
                found.setQuantidade(found.getQuantidade() + toAdd.getQuantidade());
            }
        }
    }

    /**
     * Returns the first list entry with an equal measure type. Otherwise it appends the incoming
     * item to the list and returns a detached zero-quantity placeholder.
     */
    private CteCarga getCteCarga(CteCarga carga, List<CteCarga> itens) {
        CteCarga found = null;
        for (CteCarga cteCarga : itens) {
            if (cteCarga.getTipoMedidaCargaCte().equals(carga.getTipoMedidaCargaCte())) {
                return cteCarga;
            }
        }
        found = new CteCarga();
        found.setTipoMedidaCargaCte(carga.getTipoMedidaCargaCte());
        found.setQuantidade(0.0);
        itens.add(carga);
        return found;
    }

    /**
     * Each peri entry becomes a CteOnu whose classification is found by its ONU number; the
     * classification may be null if none matches. A document without peri leaves the previous list
     * in place, while one with peri replaces it.
     */
    private void setOnu(Cte cte, TCTe inf) throws ExceptionService {
        if (inf.getInfCte().getInfCTeNorm() != null && inf.getInfCte().getInfCTeNorm().getPeri() != null) {
            List dados = new ArrayList();
            for (TCTe.InfCte.InfCTeNorm.Peri d : inf.getInfCte().getInfCTeNorm().getPeri()) {
                CteOnu c = new CteOnu();
                c.setClasProdutosPerigosos((ClasProdutosPerigosos) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getClasProdutosPerigososDAO(), "nOnu", d.getNONU(), 0));
                c.setCte(cte);
                c.setQtdTotalProd(d.getQTotProd());
                dados.add(c);
            }
            cte.setCteOnu(dados);
        }
    }

    /**
     * Returns an empty list when there is no conjunto or no recharge is found, otherwise a
     * single-element list.
     */
    private List getValePegagio(ConjuntoTransportador conj) {
        List aux = new ArrayList();
        if (conj != null) {
            RecargaCartaoValePed r = DAOFactory.getInstance().getRecargaCartaoValePedDAO().findRecargaValePedagio(conj);
            if (r != null) {
                aux.add(r);
            }
        }
        return aux;
    }

    /**
     * Adds this document's vTPrest and vRec to the running totals. Components come from the
     * freight record when it lists any, otherwise from the fiscal model. The option
     * calcCompFreteImpCTeXMl picks how items are built: 0 zero-valued manual items, 1 zero-valued
     * items using each component's manual flag, 2 one item with the XML component sum, 3
     * configured import rules. A null or other value adds no items.
     */
    private List<ItemCte> setComponentesFrete(Cte cte, TCTe inf) throws CteException, ExceptionService {
        List<ItemCte> componente = new ArrayList<>();
        TCTe.InfCte.VPrest v = inf.getInfCte().getVPrest();
        cte.getCteVlrImpostos().setVrPrestacao(cte.getCteVlrImpostos().getVrPrestacao() + new Double(v.getVTPrest()));
        cte.getCteVlrImpostos().setVrReceber(cte.getCteVlrImpostos().getVrReceber() + new Double(v.getVRec()));
        List<ComponenteFrete> comp = new ArrayList();
        if (cte.getRemetenteDestinatario() != null && cte.getRemetenteDestinatario().getComponentesFrete().size() > 0) {
            for (ItemCompFreteRemDest c : cte.getRemetenteDestinatario().getComponentesFrete()) {
                comp.add(c.getComponenteFrete());
            }
        } else {
            comp = cte.getModeloFiscalCte().getComponenteFrete();
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null && StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() == (short) 0) {
            componente = getComponentesNaoCalcular(comp, cte, inf);
        } else if (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null && StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() == (short) 2) {
            componente = getComponentesRespCte(comp, cte, inf);
        } else if (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null && StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() == (short) 1) {
            componente = getComponentesCalcular(comp, cte, inf);
        } else if (StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() != null && StaticObjects.getOpcoesFaturamentoTransp().getCalcCompFreteImpCTeXMl() == (short) 3) {
            componente = getComponentesRespCteConfImportarXML(comp, cte, inf);
        }
        // Sums into the Cte's items by component. Example in mode 2: a first XML with components
        // 100 and 50 creates an item of 150, and a second XML with 80 raises it to 230.
        for (ItemCte toAdd : componente) {
            toAdd.setCte(cte);
            ItemCte found = getItemCte(toAdd, cte.getItemCte());
            found.setValor(found.getValor() + toAdd.getValor());
        }
        return componente;
    }

    /**
     * Returns the first item with an equal ComponenteFrete. Otherwise it appends the incoming item
     * itself to the list and returns a detached zero-valued placeholder, so the list entry keeps
     * the incoming value.
     */
    private ItemCte getItemCte(ItemCte comp, List<ItemCte> itens) {
        ItemCte found = null;
        for (ItemCte itemCte : itens) {
            if (itemCte.getComponenteFrete().equals(comp.getComponenteFrete())) {
                return itemCte;
            }
        }
        found = new ItemCte();
        found.setComponenteFrete(comp.getComponenteFrete());
        found.setValor(0.0);
        itens.add(comp);
        return found;
    }

    /**
     * Appends to the Cte's existing NF, NF-e and other-document lists, so documents from every XML
     * accumulate. Cargo totals are computed only when vCarga is present and infQ is non-empty;
     * otherwise all totals stay 0.0 and the product text stays null.
     */
    private void dadosDocumentos(Cte c, TCTe inf) throws ExceptionService {
        List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNF> infNF = new ArrayList();
        List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe> infNFe = new ArrayList();
        List<TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros> infOutros = new ArrayList();
        if (inf.getInfCte().getInfCTeNorm().getInfDoc() != null) {
            infNF = inf.getInfCte().getInfCTeNorm().getInfDoc().getInfNF();
            infNFe = inf.getInfCte().getInfCTeNorm().getInfDoc().getInfNFe();
            infOutros = inf.getInfCte().getInfCTeNorm().getInfDoc().getInfOutros();
        }
        List dadosNF = c.getCteNf();
        List dadosNFe = c.getCteNfe();
        List dadosOutros = c.getCteOutros();
        String prod = null;
        Double vlrCarga = 0.0;
        Double qtdTotalItens = 0.0;
        Double qtdTotalVolumes = 0.0;
        Double pesoTotal = 0.0;
        if (inf.getInfCte().getInfCTeNorm() != null && inf.getInfCte().getInfCTeNorm().getInfCarga().getVCarga() != null && inf.getInfCte().getInfCTeNorm().getInfCarga().getInfQ() != null && inf.getInfCte().getInfCTeNorm().getInfCarga().getInfQ().size() > 0) {
            prod = inf.getInfCte().getInfCTeNorm().getInfCarga().getProPred();
            vlrCarga = new Double(inf.getInfCte().getInfCTeNorm().getInfCarga().getVCarga());
            qtdTotalItens = 0.0;
            qtdTotalVolumes = 0.0;
            pesoTotal = 0.0;
            // Totaliza as quantidades conforme a variacao do tipo de medida (1 itens, 2 volumes, 3 peso)
            for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ i : inf.getInfCte().getInfCTeNorm().getInfCarga().getInfQ()) {
                // Cannot be null here because setCargaNotaCTe already rejected unknown unit codes
                // for the same XML.
                TipoMedidaCargaCte t = findMedidaCargaCte(i.getCUnid());
                if (t.getVariacaoDocCte().equals((short) 1)) {
                    qtdTotalItens = qtdTotalItens + new Double(i.getQCarga());
                    continue;
                }
                if (t.getVariacaoDocCte().equals((short) 2)) {
                    qtdTotalVolumes = qtdTotalVolumes + new Double(i.getQCarga());
                    continue;
                }
                if (t.getVariacaoDocCte().equals((short) 3)) {
                    pesoTotal = pesoTotal + new Double(i.getQCarga());
                    continue;
                }
                // Measure types with any other variation count as items.
                qtdTotalItens = qtdTotalItens + new Double(i.getQCarga());
            }
        }
        // Only the first document created for this XML, checked in the order other, NF-e, NF,
        // receives a product line. That line carries the whole cargo quantity and value, so the
        // product totals appear once per XML.
        boolean flag = false;
        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros i : infOutros) {
            CTeOutros cf = new CTeOutros();
            // Keeps only the first ten characters of dEmi, the date part, and discards any time
            // and offset.
            cf.setDataEmissao(DateUtil.strToDate(i.getDEmi().substring(0, 10), "yyyy-MM-dd"));
            cf.setDescricaoOutros(i.getDescOutros());
            cf.setItemProdNFCteInf(new ArrayList());
            cf.setNumeroDocumento(i.getNDoc());
            cf.setPesoTotalNf(0.0);
            cf.setQtdTotalNF(0.0);
            cf.setQtdTotalVolumesNf(0.0);
            cf.setTipoDoc(null);
            cf.setValorDocumento(new Double(i.getVDocFisc()));
            if (!flag) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosOutros.add(cf);
        }
        // Every NF-e of the XML receives the same whole-cargo quantity, volume, weight and value;
        // the totals are not split between notes.
        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe i : infNFe) {
            CTeNFe cf = new CTeNFe();
            cf.setCte(c);
            String chave = i.getChave();
            // Mes/ano, serie e numero extraidos das posicoes da chave de acesso da NF-e
            String anoMes = chave.substring(4, 6) + chave.substring(2, 4);
            String serieNF = chave.substring(22, 25);
            String numeroNF = chave.substring(25, 34);
            cf.setSerie(new Integer(serieNF));
            cf.setNrNota(new Integer(numeroNF));
            cf.setDataEmissao(DateUtil.strToDate("01" + anoMes, "ddMMyy"));
            cf.setChaveNFe(i.getChave());
            cf.setQtdTotalNF(qtdTotalItens);
            cf.setQtdTotalVolumesNf(qtdTotalVolumes);
            cf.setPesoTotalNf(pesoTotal);
            cf.setValorDocumento(vlrCarga);
            if (!flag) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosNFe.add(cf);
        }
        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNF i : infNF) {
            CteNf cf = new CteNf();
            // Fails with ExceptionService when the CFOP code is unknown.
            cf.setCfop(findCfopPorCodigo(i.getNCFOP()));
            cf.setCte(c);
            cf.setDataEmissao(DateUtil.strToDate(i.getDEmi().substring(0, 10), "yyyy-MM-dd"));
            cf.setItemProdNFCteInf(new ArrayList());
            // The document model may resolve to null when no model has the XML's code.
            cf.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", i.getMod(), 0));
            cf.setNrPedido(i.getNPed());
            cf.setNrRomaneio(i.getNRoma());
            cf.setNumero(new Long(i.getNDoc()));
            cf.setPeso(new Double(i.getNPeso()));
            // The NF weight is also used as its total weight, while item and volume totals stay
            // 0.0.
            cf.setPesoTotalNf(cf.getPeso());
            cf.setPinSuframa(i.getPIN());
            cf.setQtdTotalNF(0.0);
            cf.setQtdTotalVolumesNf(0.0);
            cf.setSerie(i.getSerie());
            cf.setVrBcIcms(new Double(i.getVBC()));
            cf.setVrBcIcmsSt(new Double(i.getVBCST()));
            cf.setVrIcms(new Double(i.getVICMS()));
            cf.setVrIcmsSt(new Double(i.getVST()));
            cf.setVrProdutos(new Double(i.getVProd()));
            cf.setVrTotal(new Double(i.getVNF()));
            if (!flag) {
                ItemProdNFCTeInf aux = new ItemProdNFCTeInf();
                aux.setQuantidadeTotal(qtdTotalItens);
                aux.setValorTotal(vlrCarga);
                aux.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(c.getClienteTomador().getCliente().getPessoa(), prod));
                cf.getItemProdNFCteInf().add(aux);
                flag = true;
            }
            dadosNF.add(cf);
        }
        // Sets back the same list objects that were appended to above.
        c.setCteNf(dadosNF);
        c.setCteNfe(dadosNFe);
        c.setCteOutros(dadosOutros);
    }

    /**
     * Returns null for an unregistered unit code.
     */
    private TipoMedidaCargaCte findMedidaCargaCte(String cUnid) {
        return CoreDAOFactory.getInstance().getDAOTipoMedidaCargaCte().findTipoMedidaPorCodigo(cUnid);
    }

    /**
     * The lookup is triggered by exped being present, but it is resolved with the emitter's (emit)
     * CNPJ, IE and address; the CNPJ is passed for both the CNPJ and CPF arguments. When option
     * criarAtualizarExpedidor is 1, a missing person, carrier or unit is created and saved. A unit
     * is accepted only if active with matching IE and CEP; otherwise the method throws. It returns
     * null only when there is no exped.
     */
    private UnidadeFatTransporte getExpedidor(TCTe inf) throws ExceptionService {
        if (inf.getInfCte().getExped() != null) {
            TCTe.InfCte.Emit e = inf.getInfCte().getEmit();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", e.getCNPJ());
            Pessoa pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            PessoaTransporte pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarExpedidor().equals((short) 1)) {
                pessoaTransporte = criarAtualizarPessoaPessoaTranspExpRec(pessoa, pessoaTransporte, e.getIE(), e.getEnderEmit().getFone(), e.getEnderEmit().getNro(), e.getEnderEmit().getXLgr(), e.getEnderEmit().getXBairro(), e.getXNome(), e.getEnderEmit().getXCpl(), e.getCNPJ(), e.getCNPJ(), e.getEnderEmit().getCEP(), e.getEnderEmit().getCMun());
            }
            if (pessoaTransporte != null) {
                UnidadeFatTransporte unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderEmit().getCEP());
                if (unid == null && StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarExpedidor().equals((short) 1)) {
                    pessoaTransporte.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(e.getIE(), e.getEnderEmit().getFone(), e.getEnderEmit().getNro(), e.getEnderEmit().getXLgr(), e.getEnderEmit().getXBairro(), e.getXNome(), e.getEnderEmit().getXCpl(), e.getCNPJ(), e.getCNPJ(), e.getEnderEmit().getCEP(), e.getEnderEmit().getCMun(), pessoaTransporte));
                    // The carrier is saved after the new unit is added, and the unit is then
                    // searched again on the returned entity so the result comes from the saved
                    // state.
                    pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
                    unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderEmit().getCEP());
                }
                if (unid != null) {
                    return unid;
                }
            }
            throw new ExceptionService("O CTe nr. " + inf.getInfCte().getIde().getNCT() + " possui expedidor, e o mesmo não está cadastrado no sistemas. Primeiro, cadastre o expedidor para " + e.getCNPJ() + " - " + e.getXNome() + " com o CEP: " + e.getEnderEmit().getCEP());
        }
        return null;
    }

    /**
     * Prefers a unit matching both CNPJ and CEP and falls back to the first unit with that CNPJ.
     * It throws when neither search finds one.
     */
    private UnidadeFatTransporte getExpedidorGlobalizado(String cnpj, String cep) throws ExceptionService {
        UnidadeFatTransporte u = (UnidadeFatTransporte) CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().findUnidadeFatTransportePorCnpjCep(cnpj, cep);
        if (u == null) {
            List a = (List) CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().findUnidadeFatTransporteCNPJ(cnpj);
            if (a.size() > 0) {
                u = (UnidadeFatTransporte) a.get(0);
            }
        }
        if (u == null) {
            throw new ExceptionService("Não foi encontrado o Expedido com o Cnpj: " + cnpj + " Cep: " + cep + "!");
        }
        return u;
    }

    /**
     * Same flow as getExpedidor, but it uses the receb block's own data, including its CPF, and is
     * governed by option criarAtualizarRecebedor.
     */
    private UnidadeFatTransporte getRecebedor(TCTe inf) throws ExceptionService {
        if (inf.getInfCte().getReceb() != null) {
            TCTe.InfCte.Receb e = inf.getInfCte().getReceb();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpj", e.getCNPJ());
            Pessoa pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(r, "findPessoaPorCnpjAtivo");
            PessoaTransporte pessoaTransporte = (PessoaTransporte) ServiceFactory.getTransportadorService().execute(r, "findPessoaTransportePorCnpj");
            if (StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarRecebedor().equals((short) 1)) {
                pessoaTransporte = criarAtualizarPessoaPessoaTranspExpRec(pessoa, pessoaTransporte, e.getIE(), e.getFone(), e.getEnderReceb().getNro(), e.getEnderReceb().getXLgr(), e.getEnderReceb().getXBairro(), e.getXNome(), e.getEnderReceb().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderReceb().getCEP(), e.getEnderReceb().getCMun());
            }
            if (pessoaTransporte != null) {
                UnidadeFatTransporte unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderReceb().getCEP());
                if (unid == null && StaticObjects.getOpcoesFaturamentoTransp().getCriarAtualizarRecebedor().equals((short) 1)) {
                    pessoaTransporte.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(e.getIE(), e.getFone(), e.getEnderReceb().getNro(), e.getEnderReceb().getXLgr(), e.getEnderReceb().getXBairro(), e.getXNome(), e.getEnderReceb().getXCpl(), e.getCNPJ(), e.getCPF(), e.getEnderReceb().getCEP(), e.getEnderReceb().getCMun(), pessoaTransporte));
                    pessoaTransporte = (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), pessoaTransporte);
                    unid = verificarUnidadeFatUnidade(pessoaTransporte, e.getIE(), e.getEnderReceb().getCEP());
                }
                if (unid != null) {
                    return unid;
                }
            }
            throw new ExceptionService("O CTe nr. " + inf.getInfCte().getIde().getNCT() + " possui recebedor, e o mesmo não está cadastrado no sistemas. Primeiro, cadastre o expedidor para " + e.getCNPJ() + " - " + e.getXNome() + " com o CEP: " + e.getEnderReceb().getCEP());
        }
        return null;
    }

    /**
     * Returns the first unit whose IE matches ignoring case, whose CEP is exactly equal and whose
     * ativo is 1. Otherwise it returns null.
     */
    private UnidadeFatTransporte verificarUnidadeFatUnidade(PessoaTransporte pessoaTransporte, String ie, String cep) {
        for (UnidadeFatTransporte u : pessoaTransporte.getUnidadeFatTransporte()) {
            if (u.getInscricaoEstadual().equalsIgnoreCase(ie)) {
                if (u.getEndereco().getCep().equals(cep)) {
                    if (u.getAtivo() != null && u.getAtivo() == 1) {
                        return u;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates only what is missing: a new person when none exists, then a new carrier when none
     * exists. Existing records are returned unchanged.
     */
    private PessoaTransporte criarAtualizarPessoaPessoaTranspExpRec(Pessoa pessoa, PessoaTransporte pessoaTransporte, String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun) throws ExceptionService {
        if (pessoa == null) {
            pessoa = criarPessoaExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun);
        }
        if (pessoaTransporte == null) {
            pessoaTransporte = criarPessoaTransporteExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun, pessoa);
        }
        return pessoaTransporte;
    }

    /**
     * The new carrier belongs to the logged company and starts with one unit built from the XML
     * data and linked back to it. The carrier returned is the saved instance.
     */
    private PessoaTransporte criarPessoaTransporteExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun, Pessoa pessoa) throws ExceptionService {
        PessoaTransporte p = new PessoaTransporte();
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPessoa(pessoa);
        p.setUnidadeFatTransporte(new ArrayList());
        p.getUnidadeFatTransporte().add(criarUnidadeFatTransporteExpRec(ie, fone, nro, xLgr, xBairro, xNome, xCpl, cnpj, cpf, cep, cMun, p));
        return (PessoaTransporte) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoaTransporte(), p);
    }

    /**
     * Builds an active unit named after the XML name. It does not save it; callers add it to a
     * carrier that is then saved.
     */
    private UnidadeFatTransporte criarUnidadeFatTransporteExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun, PessoaTransporte p) throws ExceptionService {
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setAtivo((short) 1);
        u.setDescricao(xNome);
        u.setEndereco(getEnderecoExpRec(u.getEndereco(), cep, nro, xLgr, xBairro, xCpl, cMun));
        u.setInscricaoEstadual(ie);
        u.setFone(fone);
        u.setPessoaTransporte(p);
        return u;
    }

    /**
     * The complement uses the CNPJ argument only, and the address is resolved through the IBGE
     * city code. The person is saved and the saved instance is returned.
     */
    private Pessoa criarPessoaExpRec(String ie, String fone, String nro, String xLgr, String xBairro, String xNome, String xCpl, String cnpj, String cpf, String cep, String cMun) throws ExceptionService {
        Pessoa p = new Pessoa();
        p.setComplemento(getComplementoExpRec(p.getComplemento(), cnpj, ie, fone));
        p.setEndereco(getEnderecoExpRec(p.getEndereco(), cep, nro, xLgr, xBairro, xCpl, cMun));
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setNome(xNome);
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * Reuses the given complement or creates one, and overwrites its CNPJ, person type, IE and
     * phone.
     */
    private Complemento getComplementoExpRec(Complemento c, String cnpj, String inscEst, String fone) {
        if (c == null) {
            c = new Complemento();
        }
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridicaExpRec(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        return c;
    }

    /**
     * Only a value with exactly 14 characters after trimming, such as a CNPJ, gives 1. An 11-digit
     * CPF, any other length or null gives 0.
     */
    private Short getPessoaFisicaJuridicaExpRec(String cnpj) {
        if ((cnpj != null) && (cnpj.trim().length() == 14)) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * Throws when no city has the IBGE code. A null CEP keeps any CEP already on the address,
     * while the other fields are always overwritten.
     */
    private Endereco getEnderecoExpRec(Endereco e, String cep, String nr, String logradouro, String bairro, String comp, String codIBGe) throws ExceptionService {
        if (e == null) {
            e = new Endereco();
        }
        CoreRequestContext c = CoreRequestContext.newInstance();
        c.setAttribute("codIBGE", codIBGe);
        Cidade l = (Cidade) ServiceFactory.getServiceEndereco().execute(c, "findCidadeCodIbge");
        if (l != null) {
            e.setCidade(l);
            e.setLogradouro(logradouro);
            e.setBairro(bairro);
            if (cep != null) {
                e.setCep(cep);
            }
            e.setNumero(nr);
            e.setComplemento(comp);
            return e;
        }
        throw new ExceptionService("Nao foi encontrado cidade com o Codigo IBGE: " + codIBGe);
    }

    /**
     * Called per XML, so a later document may replace the conjunto chosen for an earlier one. The
     * spreadsheet plate is tried first when its flag is 1. The XML lookup runs only if the rodo
     * modal exists, option buscarConjTranspGerarCte is 1 and nothing was found yet.
     */
    private void dadosModalRodoviario(Cte cte, TCTe inf, XMLNota x) throws ExceptionService {
        ConjuntoTransportador c = null;
        if (x.getRespeitarPlacaVeiculoPlanilha().equals((short) 1)) {
            c = findConjuntoTransportador(x.getPlaca(), getDataEmissao(inf));
            if (c != null) {
                cte.setConjuntoTransportador(c);
                cte.setTransportadorAgregado(c.getTransportadorAgregado());
            }
        }
        if (inf.getInfCte().getInfCTeNorm().getInfModal().getRodo() != null) {
            try {
                Rodo r = inf.getInfCte().getInfCTeNorm().getInfModal().getRodo();
                if (StaticObjects.getOpcoesFaturamentoTransp().getBuscarConjTranspGerarCte() == (short) 1 && c == null) {
                    boolean tentou = false;
                    // Vehicle plates are tried in XML order, and the first plate with a conjunto
                    // wins.
                    for (Rodo.Veic v : r.getVeic()) {
                        tentou = true;
                        c = findConjuntoTransportador(v.getPlaca(), getDataEmissao(inf));
                        if (c != null) {
                            break;
                        }
                    }
                    if (c == null && inf.getInfCte().getInfCTeNorm().getInfDoc() != null) {
                        // Sem veiculo no modal: tenta pelas unidades de transporte das NF-e (tipo 1, depois tipo 2)
                        for (TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe i : inf.getInfCte().getInfCTeNorm().getInfDoc().getInfNFe()) {
                            if (c != null) {
                                break;
                            }
                            // Within each NF-e, only the first unit of type "1" is tried. Type "2"
                            // is tried only if that attempt fails, and the next NF-e is tried only
                            // if both fail.
                            for (TUnidadeTransp t : i.getInfUnidTransp()) {
                                if (t.getTpUnidTransp().equals("1")) {
                                    tentou = true;
                                    c = findConjuntoTransportador(t.getIdUnidTransp(), getDataEmissao(inf));
                                    break;
                                }
                            }
                            if (c == null) {
                                for (TUnidadeTransp t : i.getInfUnidTransp()) {
                                    if (t.getTpUnidTransp().equals("2")) {
                                        tentou = true;
                                        c = findConjuntoTransportador(t.getIdUnidTransp(), getDataEmissao(inf));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // tentou records whether any plate was looked up. If the XML had no plates at
                    // all, generation continues without a conjunto instead of failing.
                    if (c == null && tentou) {
                        throw new ExceptionService("Não existe Conjunto Transportador com a(s) placa(s) de veículo(s) do CTe nr " + inf.getInfCte().getIde().getNCT());
                    }
                    if (c != null) {
                        cte.setConjuntoTransportador(c);
                        cte.setTransportadorAgregado(c.getTransportadorAgregado());
                    }
                }
                if (x.getTipoGerarCte() == 0) {
                    setOrdemColeta(cte, r);
                    setCteLacres(cte, r);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService("Erro ao pesquisar o conjunto transportador para o CTe nr: " + inf.getInfCte().getIde().getNCT());
            }
        }
    }

    /**
     * The client's insurance record replaces the XML data unless its naoSubstituirDadosSegXML flag
     * is 1. In that case the value is the merchandise total accumulated so far. Otherwise each seg
     * element becomes a CteSeguro. The list is replaced on every call, so the last XML decides the
     * final insurance.
     */
    private void setInfoSeguro(Cte cte, TCTe inf) throws ExceptionService {
        SeguroCTeCliente seguro = (SeguroCTeCliente) CoreServiceFactory.getServiceSeguroCTeCliente().execute(new CoreRequestContext().setAttribute("cliente", cte.getClienteTomador().getCliente()), "pesquisarSeguroCteClientePorCliente");
        List dados = new ArrayList();
        if (seguro != null && seguro.getNaoSubstituirDadosSegXML() != (short) 1) {
            CteSeguro c = new CteSeguro();
            c.setNumeroApolice(seguro.getNumeroApolice());
            c.setNumeroAverbacao(seguro.getNumeroAverbacao());
            c.setSeguradora(seguro.getSeguradora());
            c.setRespSeguro(seguro.getResponsavelSeguro());
            if (cte.getCteInfCarga() != null) {
                c.setValor(cte.getCteInfCarga().getValorTotalMercadorias());
            }
            dados.add(c);
        } else {
            List<TCTe.InfCte.InfCTeNorm.Seg> seg = inf.getInfCte().getInfCTeNorm().getSeg();
            for (TCTe.InfCte.InfCTeNorm.Seg s : seg) {
                CteSeguro ct = new CteSeguro();
                ct.setCte(cte);
                ct.setNumeroApolice(s.getNApol());
                ct.setNumeroAverbacao(s.getNAver());
                ct.setRespSeguro(new Short(s.getRespSeg()));
                Double valorSeguro = 0.0;
                if (s.getVCarga() != null) {
                    valorSeguro = Double.valueOf(s.getVCarga());
                }
                // A seg value that is absent or not positive falls back to the cargo's vCarga. For
                // example, a vCarga of 0 on the seg uses the cargo value.
                if (valorSeguro != null && valorSeguro > 0) {
                    ct.setValor(valorSeguro);
                } else {
                    ct.setValor(new Double(inf.getInfCte().getInfCTeNorm().getInfCarga().getVCarga()));
                }
                dados.add(ct);
            }
        }
        cte.setCteSeguro(dados);
    }

    /**
     * Each occ becomes a collection order with its date parsed as yyyy-MM-dd and its issuer looked
     * up by CNPJ among active people; the issuer may be null. The list is replaced per call.
     */
    private void setOrdemColeta(Cte cte, Rodo inf) {
        List dados = new ArrayList();
        for (Rodo.Occ s : inf.getOcc()) {
            CteOrdemColeta ct = new CteOrdemColeta();
            ct.setCte(cte);
            ct.setDataEmissaoOC(DateUtil.strToDate(s.getDEmi(), "yyyy-MM-dd"));
            ct.setNumeroOC(new Long(s.getNOcc()));
            ct.setSerie(s.getSerie());
            ct.setEmissorOC(DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(s.getEmiOcc().getCNPJ()));
            dados.add(ct);
        }
        cte.setCteOrdemColeta(dados);
    }

    /**
     * One CteLacres per seal number; replaces the Cte's list on each call.
     */
    private void setCteLacres(Cte cte, Rodo inf) {
        List dados = new ArrayList();
        for (Rodo.LacRodo s : inf.getLacRodo()) {
            CteLacres ct = new CteLacres();
            ct.setCte(cte);
            ct.setNumeroLacre(s.getNLacre());
            dados.add(ct);
        }
        cte.setCteLacres(dados);
    }

    /**
     * The first call creates the single emitter of previous documents from the first XML's emitter
     * CNPJ and throws CteException if that person is not registered. Every later XML is attached
     * to that same emitter, whatever its own emitter.
     */
    private void dadosDocumentosAnteriores(
            Cte cte, TCTe inf, List<ItemCte> componente) throws CteException {
        if (cte.getEmissorDocAntCTe().isEmpty()) {
            List emi = new ArrayList();
            EmissorDocAntCTe e = new EmissorDocAntCTe();
            e.setCte(cte);
            e.setPessoa(DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(inf.getInfCte().getEmit().getCNPJ()));
            if (e.getPessoa() == null) {
                throw new CteException("Nenhuma pessoa encontrada com CNPJ " + inf.getInfCte().getEmit().getCNPJ() + " como emissor de documentos anteriores.");
            }
            e.setDocAnteriorCTRC(new ArrayList());
            emi.add(e);
            cte.setEmissorDocAntCTe(emi);
        }
        EmissorDocAntCTe e = (EmissorDocAntCTe) cte.getEmissorDocAntCTe().get(0);
        DocAntTransporteCTe d = new DocAntTransporteCTe();
        // The CT-e Id is the literal "CTe" followed by the access key, so dropping three
        // characters leaves the bare key.
        d.setChaveCTe(inf.getInfCte().getId().substring(3));
        d.setConjuntoTransportador(cte.getConjuntoTransportador());
        // Values are copied from this XML's own components, not from the summed Cte items.
        for (ItemCte i : componente) {
            ItemCteDocAnt item = new ItemCteDocAnt();
            item.setComponenteFrete(i.getComponenteFrete());
            item.setValor(i.getValor());
            item.setDocAntTransporteCTe(d);
            d.getItemCteDocAnt().add(item);
        }
        d.setEmissorDocAntCTe(e);
        e.getDocAnteriorCTe().add(d);
    }

    /**
     * Returns true as soon as a field present on both sides differs ignoring case, checking CNPJ,
     * CPF, city code, number, district, complement, street, city name and UF in that order. Fields
     * null on either side are skipped, so all-null data gives false.
     */
    private boolean isValidAdd(TCTe.InfCte.Dest dest, TEndReEnt entrega) {
        if (dest.getCNPJ() != null && entrega.getCNPJ() != null) {
            if (!dest.getCNPJ().equalsIgnoreCase(entrega.getCNPJ())) {
                return true;
            }
        }
        if (dest.getCPF() != null && entrega.getCPF() != null) {
            if (!dest.getCPF().equalsIgnoreCase(entrega.getCPF())) {
                return true;
            }
        }
        if (dest.getEnderDest().getCMun() != null && entrega.getCMun() != null) {
            if (!dest.getEnderDest().getCMun().equalsIgnoreCase(entrega.getCMun())) {
                return true;
            }
        }
        if (dest.getEnderDest().getNro() != null && entrega.getNro() != null) {
            if (!dest.getEnderDest().getNro().equalsIgnoreCase(entrega.getNro())) {
                return true;
            }
        }
        if (dest.getEnderDest().getXBairro() != null && entrega.getXBairro() != null) {
            if (!dest.getEnderDest().getXBairro().equalsIgnoreCase(entrega.getXBairro())) {
                return true;
            }
        }
        if (dest.getEnderDest().getXCpl() != null && entrega.getXCpl() != null) {
            if (!dest.getEnderDest().getXCpl().equalsIgnoreCase(entrega.getXCpl())) {
                return true;
            }
        }
        if (dest.getEnderDest().getXLgr() != null && entrega.getXLgr() != null) {
            if (!dest.getEnderDest().getXLgr().equalsIgnoreCase(entrega.getXLgr())) {
                return true;
            }
        }
        if (dest.getEnderDest().getXMun() != null && entrega.getXMun() != null) {
            if (!dest.getEnderDest().getXMun().equalsIgnoreCase(entrega.getXMun())) {
                return true;
            }
        }
        if (dest.getEnderDest().getUF() != null && entrega.getUF() != null) {
            if (!dest.getEnderDest().getUF().value().equalsIgnoreCase(entrega.getUF().value())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every component gets a zero-valued item flagged for manual entry, so values come later from
     * the freight calculation or the user.
     */
    private List getComponentesNaoCalcular(List<ComponenteFrete> comp, Cte cte, TCTe inf) {
        List componente = new ArrayList();
        for (ComponenteFrete c : comp) {
            ItemCte i = new ItemCte();
            i.setComponenteFrete(c);
            i.setValor(0.0);
            i.setInformarManualmente((short) 1);
            i.setCte(cte);
            componente.add(i);
        }
        return componente;
    }

    /**
     * Like getComponentesNaoCalcular, but each item takes the manual flag from its component.
     */
    private List getComponentesCalcular(List<ComponenteFrete> comp, Cte cte, TCTe inf) {
        List componente = new ArrayList();
        for (ComponenteFrete c : comp) {
            ItemCte i = new ItemCte();
            i.setComponenteFrete(c);
            i.setInformarManualmente(c.getInformarManualmente());
            i.setValor(0.0);
            i.setCte(cte);
            componente.add(i);
        }
        return componente;
    }

    /**
     * Sums every XML component into one manual item on the first configured component. For
     * example, components 120.50 and 30 give one item of 150.50.
     */
    private List getComponentesRespCte(List<ComponenteFrete> comp, Cte cte, TCTe inf) {
        List componente = new ArrayList();
        double vlrTotal = 0;
        for (TCTe.InfCte.VPrest.Comp c : inf.getInfCte().getVPrest().getComp()) {
            vlrTotal += new Double(c.getVComp());
        }
        ItemCte i = new ItemCte();
        i.setComponenteFrete(comp.get(0));
        i.setInformarManualmente((short) 1);
        i.setValor(vlrTotal);
        i.setCte(cte);
        componente.add(i);
        return componente;
    }

    /**
     * The plates come from the conjunto already set by dadosModalRodoviario. Each XML component
     * looks up a configuration by plates, component name and tomador, and an item is created for
     * each configured component equal to the configuration's component; XML components without a
     * configuration are dropped. When the XML has no components, each configured component instead
     * gets an item computed from the full vTPrest.
     */
    private List getComponentesRespCteConfImportarXML(List<ComponenteFrete> comp, Cte cte, TCTe inf) throws CteException, ExceptionService {
        List componente = new ArrayList();
        List<String> placas = new ArrayList();
        if (cte.getConjuntoTransportador() != null) {
            for (ConjuntoTranspVeiculo c : cte.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                placas.add(c.getVeiculo().getPlaca());
            }
        }
        if (!inf.getInfCte().getVPrest().getComp().isEmpty()) {
            for (TCTe.InfCte.VPrest.Comp c : inf.getInfCte().getVPrest().getComp()) {
                ConfigImpCteXMLCompFrete conf = getConfigImpCteXMLCompFrete(placas, c.getXNome(), cte.getClienteTomador());
                if (conf != null) {
                    for (ComponenteFrete component : comp) {
                        if (conf.getComponenteFrete().equals(component)) {
                            componente.add(calcularCompFrete(conf, new Double(c.getVComp()), component, conf.getAplicarTaxas()));
                        }
                    }
                }
            }
        } else {
            for (ComponenteFrete component : comp) {
                ConfigImpCteXMLCompFrete conf = getConfigImpCteXMLCompFrete(placas, cte.getClienteTomador());
                componente.add(calcularCompFrete(conf, new Double(inf.getInfCte().getVPrest().getVTPrest()), component, conf.getAplicarTaxas()));
            }
        }
        return componente;
    }

    /**
     * When aplicarTaxas is 1 the discounts compound. For example, 1000 with 10% then 5% gives 1000
     * - 100 = 900, then 900 - 45 = 855. With arredondarCadaOperacao 1 each discount is rounded to
     * two decimals using the configured mode before subtraction. The item's Cte link is set later
     * by setComponentesFrete.
     */
    private ItemCte calcularCompFrete(ConfigImpCteXMLCompFrete conf, Double vlrTotal, ComponenteFrete comp, Short aplicarTaxas) {
        if (aplicarTaxas != null && aplicarTaxas == (short) 1) {
            // Aplica em sequencia cada percentual de desconto configurado
            for (ConfigImpCteXMLPercDesc aux : conf.getConfImpCteXML().getPercDesc()) {
                double d = vlrTotal * aux.getPercDesconto() / 100;
                if (conf.getConfImpCteXML().getArredondarCadaOperacao() != null) {
                    if (conf.getConfImpCteXML().getArredondarCadaOperacao() == (short) 1) {
                        d = ContatoFormatUtil.arrredondarNumero(d, 2, conf.getConfImpCteXML().getModoArredondamento());
                    }
                }
                vlrTotal = vlrTotal - d;
            }
        }
        ItemCte i = new ItemCte();
        i.setComponenteFrete(comp);
        i.setInformarManualmente((short) 1);
        i.setValor(vlrTotal);
        return i;
    }

    /**
     * Configuration lookup by plates, XML component name and tomador.
     */
    private ConfigImpCteXMLCompFrete getConfigImpCteXMLCompFrete(List<String> placas, String xNome, UnidadeFatCliente tom) throws CteException, ExceptionService {
        return DAOFactory.getInstance().getDAOConfiguracaoImpCteXML().getConfiguracaoImpCteXML(placas, xNome, tom);
    }

    /**
     * Configuration lookup by plates and tomador only, used when the XML lists no components.
     */
    private ConfigImpCteXMLCompFrete getConfigImpCteXMLCompFrete(List<String> placas, UnidadeFatCliente tom) throws CteException, ExceptionService {
        return DAOFactory.getInstance().getDAOConfiguracaoImpCteXML().getConfiguracaoImpCteXML(placas, tom);
    }

    /**
     * The text is upper-cased and split on single spaces. Each word is matched against the de-para
     * keys until a lookup returns rows, then the full text is tried as the description. For
     * example, "CARGA GERAL" tries "CARGA", then "GERAL", then "CARGA GERAL". If nothing matches
     * and option criarProdPredCteAuto is 1, an unsaved active product with that description is
     * returned; otherwise it throws.
     */
    public ProdutoPredominanteCte getProdutoPred(String proPred) throws ExceptionService {
        try {
            proPred = proPred.toUpperCase();
            String[] st = proPred.split(" ");
            List res = null;
            for (String s : st) {
                res = (List) DAOFactory.getInstance().getDAOProdutoPredominante().findByCriteria(("chavesDePara"), s, 10);
                if (res != null && res.size() > 0) {
                    break;
                }
            }
            if (res == null || res.isEmpty()) {
                res = (List) DAOFactory.getInstance().getDAOProdutoPredominante().findByCriteria(("descricao"), proPred, 0);
                if (res == null || res.isEmpty()) {
                    if (StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto() != null && StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto() == (short) 1 && proPred != null) {
                        ProdutoPredominanteCte p = new ProdutoPredominanteCte();
                        p.setDescricao(proPred);
                        p.setAtivo((short) 1);
                        return p;
                    }
                    throw new ExceptionService("Produto predominante não encontrado para a sequencia " + proPred);
                }
            }
            // The first row of the successful lookup is used.
            return (ProdutoPredominanteCte) res.get(0);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto predominante não encontrado para a sequencia " + proPred);
        }
    }

    /**
     * Reads the interstate ICMS rate for the origin/destination pair through the UF service and
     * returns 0.0 when no pair is registered.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0;
    }

    /**
     * Converts a missing CFOP into ExceptionService with the same message and cause.
     */
    private Cfop findCfopPorCodigo(String ncfop) throws ExceptionService {
        try {
            return CoreUtilityFactory.getUtilityCFOP().getCFOPPorCodigo(ncfop);
        } catch (ExceptionCFOPNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * dhEmi is read as characters 0-10 for the date and 11-19 for the time, skipping the separator
     * between them and any trailing offset. Any failure, including a missing value, is logged and
     * the current time is returned.
     */
    private Date getDataEmissao(TCTe inf) {
        try {
            return DateUtil.strToDate(inf.getInfCte().getIde().getDhEmi().substring(0, 10) + " " + inf.getInfCte().getIde().getDhEmi().substring(11, 19), "yyyy-MM-dd HH:mm:ss");
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return new Date();
        }
    }
}
