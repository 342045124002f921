/*
 * Builds a new, unsaved Cte from an OrdemColeta and its freight quotation, taking the remaining
 * settings from the global transport billing options and the fiscal model found for the order.
 * gerarCte is the only entry point and fixes the order of the steps. General data first sets the
 * company, nature of operation, fiscal model, tax rates, freight components and document lines.
 * Cargo totals are then summed from those document lines, freight is calculated, and insurance is
 * priced from the cargo total. Taxes and observations are recomputed last. Each later step reads
 * what an earlier one wrote on the Cte, so reordering the calls leaves fields unset.
 */
package mentor.service.impl.ordemcoleta;

import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CotacaoFreteCarga;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;
import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCalcFreteCte;
import mentor.service.impl.cte.UtilCalcImpostosCTe;
import mentor.service.impl.cte.UtilCte;
import mentor.service.impl.modelofiscalcte.UtilModeloFiscalCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class UtilOrdemColeta {

    static Cte gerarCte(OrdemColeta ordemColeta) throws ExceptionService, ModeloFiscalCteNotFoundException, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionTabCalcFreteNotFound, CalculoFreteException  {
        // The tax-value holder is linked both ways before anything else because dadosGerais and
        // the tax utilities write rates into it through cte.getCteVlrImpostos().
        Cte cte = new Cte();
        
        CteVlrImpostos cVlr = new CteVlrImpostos();
        cte.setCteVlrImpostos(cVlr);
        cVlr.setCte(cte);
        
        // Companies whose tax regime code is 1 or 2 get taxation type 0; every other code gets 1.
        if ((ordemColeta.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 0x1) || (ordemColeta.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 0x2)){
            cte.getCteVlrImpostos().setTipoTributacao((short) (0));
        } else {
            cte.getCteVlrImpostos().setTipoTributacao((short) (1));
        }
        // Must be set before dadosGerais, which validates the payment form of this party and
        // passes it to the fiscal model search.
        cte.setRemetenteDestinatario(ordemColeta.getRemetenteDestinatarioFrete());
        dadosGerais(ordemColeta, cte);
        infoFaturamento(cte);
        // Runs after dadosGerais because it sums the CTeNFe lines that dadosNotaFiscal created
        // there.
        setCargaNotaCTe(cte, ordemColeta);
        
        // Freight is calculated only after the components, documents and cargo are attached, since
        // those are its inputs.
        new UtilCalcFreteCte().calcularFreteCte(cte,null);
        
        // Insurance value is taken from the cargo total written by setCargaNotaCTe, so it must
        // come after that call.
        setSeguro(cte);
        // Taxes were already computed inside dadosGerais. They are computed again here so they
        // reflect the freight and insurance just set.
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        new UtilCalcImpostosCTe().atualizarObservacoes(cte);

        // The CFOP always comes from the fiscal model chosen in dadosGerais.
        cte.setCfop(cte.getModeloFiscalCte().getCfop());
        cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
        cte.setLivrosFiscais(UtilCte.getLivroFiscaisResumo(cte));
        cte.setCteDownloadXML(getAutDownloadXML());       
        
        return cte;
    }
    
    /**
     * Fills the header and fiscal data of the Cte and throws ExceptionService for each missing
     * prerequisite. It also attaches the freight components and document lines, then runs a first
     * tax and observation pass.
     */
    private static void dadosGerais(OrdemColeta ordemColeta, Cte cte) throws ExceptionService, ModeloFiscalCteNotFoundException, ExceptionDatabase, ExceptionCalculoPisCofins {
        if (cte.getRemetenteDestinatario().getFormaPagtoCte() == null) {
            throw new ExceptionService("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete com identificador " + cte.getRemetenteDestinatario().getIdentificador());
        }

        cte.setEmpresa(ordemColeta.getEmpresa());
        List nat = NaturezaOperacaoUtilities.procurarNatOpCte();

        // A null list and an empty list are rejected alike.
        if (nat == null || (nat != null && nat.isEmpty())) {
            throw new ExceptionService("Primeiro cadastre as naturezas de operação para o Cte.");
        }

        cte.setClienteTomador(ordemColeta.getCotacaoFrete().getTomadorServico());
        cte.setRepresentante(ordemColeta.getCotacaoFrete().getTomadorServico().getCliente().getFaturamento().getRepresentante());
        cte.setTipoOperacaoCte(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoCteImpNFe());

        // The first nature found is used only to search for fiscal models. It is replaced below by
        // the nature of the model that is chosen.
        cte.setNaturezaOperacao((NaturezaOperacao) nat.get(0));

        List modelos = UtilModeloFiscalCte.buscarModelosFiscaisCte(cte.getNaturezaOperacao(), cte.getRemetenteDestinatario(), cte.getUnidadeFatTransporteExpedidor(), cte.getUnidadeFatTransporteRecebedor(), cte.getClienteTomador(), cte.getTipoOperacaoCte(), cte.getEmpresa());
        // The first model returned is taken.
        cte.setModeloFiscalCte((ModeloFiscalCte) modelos.get(0));
        
        cte.setNaturezaOperacao(cte.getModeloFiscalCte().getNaturezaOperacao());

        // The series is copied only when the model's nature defines one; otherwise whatever series
        // the new Cte already had is kept.
        if (cte.getModeloFiscalCte().getNaturezaOperacao().getSerie() != null) {
            cte.setSerie(cte.getModeloFiscalCte().getNaturezaOperacao().getSerie());
        }

        cte.setModeloDocFiscal(cte.getModeloFiscalCte().getNaturezaOperacao().getModeloDocFiscal());

        cte.setFormaPagtoCte(cte.getRemetenteDestinatario().getFormaPagtoCte());
        // All five dates are set to the moment of generation.
        cte.setDataEmissao(new Date());
        cte.setDataPrevEntrega(new Date());
        cte.setDataCadastro(new Date());
        cte.setDataPrevViagem(new Date());
        cte.setHoraSaida(new Date());

        cte.setTipoCte(findTipoCteNormal());

        // Both PIS and COFINS take the same incidence from the model's single PisCofins setting.
        // Their rates are copied separately.
        cte.getCteVlrImpostos().setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
        cte.getCteVlrImpostos().setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        cte.getCteVlrImpostos().setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        cte.getCteVlrImpostos().setAliqCofins(cte.getModeloFiscalCte().getAliquotaCofins());
        cte.getCteVlrImpostos().setAliqPis(cte.getModeloFiscalCte().getAliquotaPis());

        cte.getCteVlrImpostos().setPercRedBaseCalcIcms(cte.getModeloFiscalCte().getReducaoBaseCalcIcms());

        // A flag value of 1 puts the model's ICMS rate in the other-state rate field. Any other
        // value puts it in the regular ICMS rate, and only one of the two fields is filled.
        if (cte.getModeloFiscalCte().getCalcIcmsOutraUf().shortValue() == 1) {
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
        // Looks up the active CTe issuing period for the company through the period service.
        cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(new CoreRequestContext().setAttribute("empresa", cte.getEmpresa()), "findPeriodoEmissaoCTeAtivo"));

        // Version and period are validated only after both were assigned, so either missing value
        // stops generation before components and documents are built.
        if (cte.getVersaoCte() == null) {
            throw new ExceptionService("Primeiro, verifique as versões CTe disponíveis em Opções de Faturamento Transporte.");
        }

        if (cte.getPeriodoEmissaoCte() == null) {
            throw new ExceptionService("Primeiro, cadastre um Perído de Emissão de CTe.");
        }

        cte.setTipoInfCte((short) 1);
        
        setComponentesFrete(cte, ordemColeta);
        
        dadosNotaFiscal(cte, ordemColeta);
        
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        new UtilCalcImpostosCTe().atualizarObservacoes(cte);
        cte.setObservacaoGeral(new UtilCalcImpostosCTe().atualizarObservacoesGerais(StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento(), cte));        
    }

    private static TipoCTE findTipoCteNormal() {
        return DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal();
    }

    //Obtem Observacoes padrao da configuracao do modelo fiscal
    private static List<ObservacaoEstNota> getObservacoesCTe(List<ObsFaturamento> observacoes) {
        // Builds one ObservacaoEstNota per model observation, copying its text and keeping a link
        // to the source ObsFaturamento. An empty input gives an empty list.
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

    private static SituacaoDocumento getSituacaoDocumentoRegular() throws ExceptionDatabase {
        // Fetches the document situation whose code is "00" as a single result.
        SituacaoDocumento sit = (SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00", 0);
        return sit;
    }
    
    private static void setComponentesFrete(Cte cte, OrdemColeta ordemColeta){
        // Creates one ItemCte per quotation component, copying the value and the component's
        // manual-entry flag. The list replaces any items already on the Cte.
        List<ItemCte> listComponenteFrete = new ArrayList<ItemCte>();
        for(CotacaoFreteComponente cotacao: ordemColeta.getCotacaoFrete().getCotacaoFreteComponente()){
            ItemCte i = new ItemCte();
            i.setCte(cte);
            i.setComponenteFrete(cotacao.getComponenteFrete());
            i.setInformarManualmente(cotacao.getComponenteFrete().getInformarManualmente());
            i.setValor(cotacao.getValor());
            listComponenteFrete.add(i);
        }
        
        cte.setItemCte(listComponenteFrete);
    }
    
    private static void dadosNotaFiscal(Cte cte, OrdemColeta ordemColeta){
        // Creates one CTeNFe per quotation document, carrying its item count, volume count, total
        // weight and goods value.
        List<CTeNFe> listCteNFe = new ArrayList<CTeNFe>();
        for(CotacaoFreteDocumento cotacao: ordemColeta.getCotacaoFrete().getCotacaoFreteDocumento()){
            CTeNFe c = new CTeNFe();
            c.setCte(cte);
            c.setQtdTotalNF(cotacao.getQtdTotalItens());
            c.setQtdTotalVolumesNf(cotacao.getQtdTotalVolumes());
            c.setPesoTotalNf(cotacao.getPesoTotal());
            c.setValorDocumento(cotacao.getVrTotalMercadoria());
            listCteNFe.add(c);
        }
        
        cte.setCteNfe(listCteNFe);
    }
    
    private static void infoFaturamento(Cte cte) {
        // Print format defaults to 1 and is replaced only when the transport options exist and
        // define a print type.
        short i = 1;
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null)) {
            i = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao();
        }
        CTeInfo inf = new CTeInfo();
        inf.setFormatoImpressao(i);
        inf.setStatus((short) 217);
        // The random access-key code is set on the Cte here, separately from the CTeInfo built
        // above.
        createCodAleatorio(cte);
        cte.setCteInfo(inf);
    }

    private static void createCodAleatorio(Cte cte) {
        // nextInt(number + 1) draws from 0 to 99999999 inclusive, so the code has at most eight
        // digits. For example, a draw of 4217 is stored as 4217, without padding.
        int number = 99999999;
        Random r = new Random();
        cte.setCodChaveAcesso(r.nextInt(number + 1));
    }
    
    private static void setCargaNotaCTe(Cte cte, OrdemColeta ordemColeta){
        CteInfCarga inf = new CteInfCarga();
        List<CteCarga> listCteCarga = new ArrayList<CteCarga>();
        // Totals start at zero, so a Cte with no document lines gets a quantity and value of 0.0.
        Double quantTotalMerc = 0.0;
        Double valorTotalMerc = 0.0;
        
        // Sums item counts and goods values over the document lines. For example, lines of 10 and
        // 5 items worth 100.0 and 50.0 give a quantity of 15.0 and a value of 150.0.
        for(CTeNFe cteNfe: cte.getCteNfe()){
            quantTotalMerc += cteNfe.getQtdTotalNF();
            valorTotalMerc += cteNfe.getValorDocumento();
        }
        
        inf.setQtdTotalMercadorias(quantTotalMerc);
        inf.setValorTotalMercadorias(valorTotalMerc);
        inf.setProdutoPredominante(StaticObjects.getOpcoesFaturamentoTransp().getProdutoPredominanteCte());
        
        // Adds one cargo entry per quotation cargo line, each pointing back to the shared
        // CteInfCarga.
        for(CotacaoFreteCarga cotacao: ordemColeta.getCotacaoFrete().getCotacaoFreteCarga()){
            CteCarga c = new CteCarga();
            c.setCteInfCarga(inf);
            c.setQuantidade(cotacao.getQuantidade());
            c.setTipoMedidaCargaCte(cotacao.getTipoMedidaCargaCte());
            listCteCarga.add(c);
        }
        
        inf.setCteCarga(listCteCarga);
        inf.setCte(cte);        
        cte.setCteInfCarga(inf);
    }
    
    private static void setSeguro(Cte cte) throws ExceptionService {
        // The client's insurance is found by the tomador's client, so dadosGerais must already
        // have set the tomador.
        SeguroCTeCliente seguro = (SeguroCTeCliente) CoreServiceFactory.getServiceSeguroCTeCliente().execute(new CoreRequestContext().setAttribute("cliente", cte.getClienteTomador().getCliente()), "pesquisarSeguroCteClientePorCliente");
        List dados = new ArrayList();
        // One insurance entry is added only when a record exists and its do-not-replace flag is
        // not 1.
        if ((seguro != null) && (seguro.getNaoSubstituirDadosSegXML().shortValue() != 1)) {
            CteSeguro c = new CteSeguro();
            c.setNumeroApolice(seguro.getNumeroApolice());
            c.setNumeroAverbacao(seguro.getNumeroAverbacao());
            c.setSeguradora(seguro.getSeguradora());
            c.setRespSeguro(seguro.getResponsavelSeguro());
            // The insured value is the goods total from the cargo info.
            if (cte.getCteInfCarga() != null) {
                c.setValor(cte.getCteInfCarga().getValorTotalMercadorias());
            }
            dados.add(c);
        }
        // The list is set even when empty, so the Cte never keeps an earlier insurance list.
        cte.setCteSeguro(dados);
    }
    
    /*Caso nao possua, uma opcao CTe, para auto download XML, nao traz.*/
    private static List<CTeAutDownloadXML> getAutDownloadXML() {
        // Produces one download authorization per CNPJ/CPF configured in the transport billing
        // options, in configuration order.
        List ret = new ArrayList();
        List<OpcoesFatTranspAutDownXML> op = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesFatDownloadXMLCTe();
        for (OpcoesFatTranspAutDownXML opcoesFatMDFeAutDownXML : op) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            ret.add(m);
        }
        return ret;
    }
    
}
