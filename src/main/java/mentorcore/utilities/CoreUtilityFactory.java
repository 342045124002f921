/*
 * Static factory for the core utility objects: each getter makes one no-argument constructor call
 * and returns the result. The class keeps no field, so nothing is cached or shared between calls,
 * and two calls of the same getter give two distinct objects. Any state a utility builds up stays
 * with the caller that holds it, and the caller can keep or drop the object freely because the
 * factory holds no reference to it. No setup or order of calls is needed. The getters are kept in
 * case-sensitive name order, which is why CFOP comes before CalculosImpostosFiscaisCotacao.
 */
package mentorcore.utilities;

import mentorcore.utilities.impl.acuracidadeestoque.UtilityAcuracidadeEstoque;
import mentorcore.utilities.impl.boleto.UtilityBoleto;
import mentorcore.utilities.impl.businessintelligence.UtilityBusinessIntelligence;
import mentorcore.utilities.impl.calculosimpostosfiscaiscotacao.UtilityCalculosImpostosFiscaisCotacao;
import mentorcore.utilities.impl.centrocusto.UtilityCentroCusto;
import mentorcore.utilities.impl.cfop.UtilityCFOP;
import mentorcore.utilities.impl.configuracaocertificado.UtilityConfiguracaoCertificado;
import mentorcore.utilities.impl.convespressoesdinamica.UtilityConvEspressoesDinamica;
import mentorcore.utilities.impl.email.UtilityEmail;
import mentorcore.utilities.impl.empresa.UtilityEmpresa;
import mentorcore.utilities.impl.exportimportentityxml.UtilityExportImportEntityXML;
import mentorcore.utilities.impl.file.UtilityFile;
import mentorcore.utilities.impl.fornecedor.UtilityFornecedor;
import mentorcore.utilities.impl.geracaonfpropria.UtilityGeracaoNFPropria;
import mentorcore.utilities.impl.hiberantecfg.UtilityHiberanteCFG;
import mentorcore.utilities.impl.impchequeagenciavalores.UtilityImpChequeAgenciaValores;
import mentorcore.utilities.impl.importexportbi.UtilityImportExportBI;
import mentorcore.utilities.impl.jasperreports.UtilityJasperReports;
import mentorcore.utilities.impl.json.UtilityJson;
import mentorcore.utilities.impl.lancamentosgerenciais.UtilityLancamentosGerenciais;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;
import mentorcore.utilities.impl.mdfe.UtilityMDFe;
import mentorcore.utilities.impl.modelofiscal.UtilityModeloFiscal;
import mentorcore.utilities.impl.movimentofinanceiro.UtilityMovimentoFinanceiro;
import mentorcore.utilities.impl.nfe.UtilityNFe;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;
import mentorcore.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros;
import mentorcore.utilities.impl.objectbeans.UtilityObjectBeans;
import mentorcore.utilities.impl.pedido.UtilityPedido;
import mentorcore.utilities.impl.pedidocomercio.UtilityPedidoComercio;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.requisicao.UtilityRequisicao;
import mentorcore.utilities.impl.rpsnfse.UtilityRpsNFSe;
import mentorcore.utilities.impl.tabelaprecosbase.UtilityTabelaPrecosBase;
import mentorcore.utilities.impl.titulos.UtilityTitulos;
import mentorcore.utilities.impl.versaomentor.UtilityVersaoMentor;

/**
 * The core utilities. Each call returns a new utility.
 */
public class CoreUtilityFactory {

    /**
     * UtilityAcuracidadeEstoque has no instance fields, only two static constants, so a fresh
     * object per call behaves like any other. What its processing changes (the documents linked to
     * the count) is held by the count passed in, not by the utility.
     */
    public static UtilityAcuracidadeEstoque getUtilityAcuracidadeEstoque() {
        return new UtilityAcuracidadeEstoque();
    }

    /**
     * UtilityBoleto holds only a static logger, so new instances share nothing but that logger. A
     * boleto it saves is added to the title's own list, so that state also lives in the title.
     */
    public static UtilityBoleto getUtilityBoleto() {
        return new UtilityBoleto();
    }

    public static UtilityBusinessIntelligence getUtilityBusinessIntelligence() {
        return new UtilityBusinessIntelligence();
    }

    public static UtilityCFOP getUtilityCFOP() {
        return new UtilityCFOP();
    }

    public static UtilityCalculosImpostosFiscaisCotacao getUtilityCalculosImpostosFiscaisCotacao() {
        return new UtilityCalculosImpostosFiscaisCotacao();
    }

    public static UtilityCentroCusto getUtilityCentroCusto() {
        return new UtilityCentroCusto();
    }

    public static UtilityConfiguracaoCertificado getUtilityConfiguracaoCertificado() {
        return new UtilityConfiguracaoCertificado();
    }

    public static UtilityConvEspressoesDinamica getUtilityConvEspressoesDinamica() {
        return new UtilityConvEspressoesDinamica();
    }

    public static UtilityEmail getUtilityEmail() {
        return new UtilityEmail();
    }

    public static UtilityEmpresa getUtilityEmpresa() {
        return new UtilityEmpresa();
    }

    public static UtilityExportImportEntityXML getUtilityExportImportEntityXML() {
        return new UtilityExportImportEntityXML();
    }

    public static UtilityFile getUtilityFile() {
        return new UtilityFile();
    }

    public static UtilityFornecedor getUtilityFornecedor() {
        return new UtilityFornecedor();
    }

    public static UtilityGeracaoNFPropria getUtilityGeracaoNFPropria() {
        return new UtilityGeracaoNFPropria();
    }

    public static UtilityHiberanteCFG getUtilityHiberanteCFG() {
        return new UtilityHiberanteCFG();
    }

    public static UtilityImpChequeAgenciaValores getUtilityImpChequeAgenciaValores() {
        return new UtilityImpChequeAgenciaValores();
    }

    public static UtilityImportExportBI getUtilityImportExportBI() {
        return new UtilityImportExportBI();
    }

    public static UtilityJasperReports getUtilityJasperReports() {
        return new UtilityJasperReports();
    }

    public static UtilityJson getUtilityJson() {
        return new UtilityJson();
    }

    public static UtilityLancamentosGerenciais getUtilityLancamentosGerenciais() {
        return new UtilityLancamentosGerenciais();
    }

    public static UtilityLoteFabricacao getUtilityLoteFabricacao() {
        return new UtilityLoteFabricacao();
    }

    public static UtilityMDFe getUtilityMDFe() {
        return new UtilityMDFe();
    }

    public static UtilityModeloFiscal getUtilityModeloFiscal() {
        return new UtilityModeloFiscal();
    }

    public static UtilityMovimentoFinanceiro getUtilityMovimentoFinanceiro() {
        return new UtilityMovimentoFinanceiro();
    }

    public static UtilityNFe getUtilityNFe() {
        return new UtilityNFe();
    }

    public static UtilityNotaFiscalPropria getUtilityNotaFiscalPropria() {
        return new UtilityNotaFiscalPropria();
    }

    public static UtilityNotaFiscalTerceiros getUtilityNotaFiscalTerceiros() {
        return new UtilityNotaFiscalTerceiros();
    }

    public static UtilityObjectBeans getUtilityObjectBeans() {
        return new UtilityObjectBeans();
    }

    public static UtilityPedido getUtilityPedido() {
        return new UtilityPedido();
    }

    public static UtilityPedidoComercio getUtilityPedidoComercio() {
        return new UtilityPedidoComercio();
    }

    public static UtilityPessoa getUtilityPessoa() {
        return new UtilityPessoa();
    }

    public static UtilityPlanoConta getUtilityPlanoConta() {
        return new UtilityPlanoConta();
    }

    public static UtilityRequisicao getUtilityRequisicao() {
        return new UtilityRequisicao();
    }

    public static UtilityRpsNFSe getUtilityRpsNFSe() {
        return new UtilityRpsNFSe();
    }

    public static UtilityTabelaPrecosBase getUtilityTabelaPrecosBase() {
        return new UtilityTabelaPrecosBase();
    }

    public static UtilityTitulos getUtilityTitulos() {
        return new UtilityTitulos();
    }

    /**
     * A getter added for another utility goes where its name sorts and needs a matching import
     * above, because every getter names its utility type directly.
     */
    public static UtilityVersaoMentor getUtilityVersaoMentor() {
        return new UtilityVersaoMentor();
    }
}
