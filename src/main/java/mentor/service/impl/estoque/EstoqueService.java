/*
 * Exposes three stock reports, each of which unpacks a CoreRequestContext into typed values and
 * hands them to a report builder that returns a JasperPrint. Each public String constant holds
 * exactly the name of the method that follows it. The methods share no state: each reads its
 * attributes, casts them to fixed wrapper types, and builds a fresh helper object per call. A
 * wrong attribute type fails with a ClassCastException at the cast, before any report work starts.
 */
package mentor.service.impl.estoque;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Classe Responsável Por Serviços relacionados ao estoque
 *
 */
public class EstoqueService extends Service {

    /**
     * Builds the path to a compiled Jasper file by appending a fixed file name to the listings
     * directory from CoreReportUtil. None of the three report methods below reads this value.
     */
    public String getReport() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_DOC_FISCAL_ENTRADA_SAIDA.jasper";
    }

    /**
     * Holds the exact name of gerarRazaoAnaliticoProdutos as a String, so the method can be named
     * by text.
     */
    public static String GERAR_RELATORIO_RAZAO_ANALITICO = "gerarRazaoAnaliticoProdutos";

    /**
     * Reads every filter from the request and passes them, in a different order than they are
     * read, to a new UtilListagemRazaoAnalitico, returning its JasperPrint unchanged.
     */
    public JasperPrint gerarRazaoAnaliticoProdutos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataInicial = (Date) request.getAttribute("dataIn");
        Date dataFinal = (Date) request.getAttribute("dataFim");
        Long idInicial = (Long) request.getAttribute("idInicial");
        Long idFinal = (Long) request.getAttribute("idFinal");
        // Here filtrarLote and idLote must be Integer, while gerarRelMovimentoProdutos reads the
        // same keys as Short and Long. A caller sharing one request between both reports would hit
        // a ClassCastException in one of them.
        Integer filtrarLote = (Integer) request.getAttribute("filtrarLote");
        Integer idLote = (Integer) request.getAttribute("idLote");
        Long idCentroEstoqueInicial = (Long) request.getAttribute("idCentroEstoqueInicial");
        Long idCentroEstoqueFinal = (Long) request.getAttribute("idCentroEstoqueFinal");
        Long idEspecieInicial = (Long) request.getAttribute("idEspecieInicial");
        Long idEspecieFinal = (Long) request.getAttribute("idEspecieFinal");
        Long idSubEspecieInicial = (Long) request.getAttribute("idSubEspecieInicial");
        Long idSubEspecieFinal = (Long) request.getAttribute("idSubEspecieFinal");
        Short filtrarCentroEstoque = (Short) request.getAttribute("filtrarCentroEstoque");
        Short filtrarEspecie = (Short) request.getAttribute("filtrarEspecie");
        // The sub-species keys in this method use a capital E (filtrarSubEspecie,
        // idSubEspecieInicial), unlike the keys read by gerarRelMovimentoProdutos.
        Short filtrarSubEspecie = (Short) request.getAttribute("filtrarSubEspecie");
        String fecho = (String) request.getAttribute("fecho");
        Short filtrarGradeCor = (Short) request.getAttribute("filtrarGradeCor");
        Long idGradeCorInicial = (Long) request.getAttribute("idGradeCorInicial");
        Long idGradeCorFinal = (Long) request.getAttribute("idGradeCorFinal");
        String descricaoGradeCor = (String) request.getAttribute("gradeCor");
        Short tipoCentroEstoque = (Short) request.getAttribute("tipoCentroEstoque");
        // The load type arrives already as the enum constant, not as a code, and is forwarded as
        // is.
        EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento = (EnumConstantsSaldoTIPOCARREGAMENTO) request.getAttribute("tipoCarregamento");
        // Argument order matters: the builder takes dates after the id range and the lot pair, and
        // it takes fecho after tipoCarregamento, so adding a parameter means matching its
        // signature position exactly.
        return new UtilListagemRazaoAnalitico().gerarRelatorio(idInicial, idFinal, dataInicial, dataFinal, filtrarLote, idLote, filtrarCentroEstoque, idCentroEstoqueInicial, idCentroEstoqueFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, descricaoGradeCor, tipoCarregamento, fecho, tipoCentroEstoque);
    }

    /**
     * Holds the exact name of gerarRelMovimentoProdutos as a String.
     */
    public static String GERAR_RELATORIO_MOV_PRODUTOS = "gerarRelMovimentoProdutos";

    /**
     * Collects product, grade colour, species, lot, stock-centre and document-type flags from the
     * request. It then constructs a UtilListagemMovimentoProdutos with all of them and calls
     * gerarRelatorio on that instance.
     */
    public JasperPrint gerarRelMovimentoProdutos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataInicial = (Date) request.getAttribute("dataIn");
        Date dataFinal = (Date) request.getAttribute("dataFim");
        Short filtrarProduto = (Short) request.getAttribute("filtrarProduto");
        Long idInicial = (Long) request.getAttribute("idInicial");
        Long idFinal = (Long) request.getAttribute("idFinal");

        Short filtrarGradeCor = (Short) request.getAttribute("filtrarGradeCor");
        Long idGradeCorInicial = (Long) request.getAttribute("idGradeCorInicial");
        Long idGradeCorFinal = (Long) request.getAttribute("idGradeCorFinal");
        String gradeCor = (String) request.getAttribute("gradeCor");

        Short filtrarEspecie = (Short) request.getAttribute("filtrarEspecie");
        Long idEspecieInicial = (Long) request.getAttribute("idEspecieInicial");
        Long idEspecieFinal = (Long) request.getAttribute("idEspecieFinal");
        // These keys are spelled with a lowercase e (filtrarSubespecie, idSubespecieInicial,
        // idSubespecieFinal), so callers of this report must use that spelling or the values come
        // back null.
        Short filtrarSubespecie = (Short) request.getAttribute("filtrarSubespecie");
        Long idSubEspecieInicial = (Long) request.getAttribute("idSubespecieInicial");
        Long idSubEspecieFinal = (Long) request.getAttribute("idSubespecieFinal");

        // filtrarLote is a Short here and must be present: intValue is called on it when the
        // builder is constructed, so a missing attribute throws a NullPointerException.
        Short filtrarLote = (Short) request.getAttribute("filtrarLote");
        Long idLote = (Long) request.getAttribute("idLote");

        Short filtrarCentroEstoque = (Short) request.getAttribute("filtrarCentroEstoque");
        Long idCentroEstoqueInicial = (Long) request.getAttribute("idCentroEstoqueInicial");
        Long idCentroEstoqueFinal = (Long) request.getAttribute("idCentroEstoqueFinal");

        String fecho = (String) request.getAttribute("fecho");

        // Each flag from exibirMovimentos down to exibirValoresMonetarios is passed through as a
        // Short, without a null check.
        Short exibirMovimentos = (Short) request.getAttribute("exibirMovimentos");
        Short exibirNomeClienteForne = (Short) request.getAttribute("exibirNomeClienteForne");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short requisicoes = (Short) request.getAttribute("requisicoes");
        Short implantacoes = (Short) request.getAttribute("implantacoes");
        Short notasProprias = (Short) request.getAttribute("notasProprias");
        Short notasTerceiros = (Short) request.getAttribute("notasTerceiros");
        Short transferencias = (Short) request.getAttribute("transferencias");
        Short cupomFiscal = (Short) request.getAttribute("cupomFiscal");
        Short comunicadoProducao = (Short) request.getAttribute("comunicadoProducao");
        Short pedidoComercio = (Short) request.getAttribute("pedidoComercio");
        Short ticketFiscal = (Short) request.getAttribute("ticketFiscal");
        Short movimentaEstoque = (Short) request.getAttribute("movimentaEstoque");
        Short tipoCentroEstoque = (Short) request.getAttribute("tipoCentroEstoque");
        Short exibirValoresMonetarios = (Short) request.getAttribute("exibirValoresMonetarios");

        // Pass pedidoComercio and ticketFiscal after movimentaEstoque, and the grade colour range
        // near the end, because the constructor is positional.
        return new UtilListagemMovimentoProdutos(filtrarProduto, idInicial, idFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubespecie, idSubEspecieInicial, idSubEspecieFinal, dataInicial, dataFinal, filtrarLote.intValue(), idLote, filtrarCentroEstoque, idCentroEstoqueInicial, idCentroEstoqueFinal, fecho, exibirMovimentos, empresa, requisicoes, implantacoes, notasProprias, notasTerceiros, transferencias, cupomFiscal, comunicadoProducao, movimentaEstoque, pedidoComercio, ticketFiscal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, gradeCor, tipoCentroEstoque, exibirNomeClienteForne, exibirValoresMonetarios).gerarRelatorio();
    }

    /**
     * Holds the exact name of gerarListagemPosicaoCriticaEstoque as a String.
     */
    public static String GERAR_LISTAGEM_POSICAO_CRITICA_ESTOQUE = "gerarListagemPosicaoCriticaEstoque";

    /**
     * Unlike the other two methods, this one declares JRException, because the listing it
     * delegates to fills the Jasper report directly.
     */
    public JasperPrint gerarListagemPosicaoCriticaEstoque(CoreRequestContext request) throws JRException, ExceptionService {
        Date data = (Date) request.getAttribute("data");
        // The product type bounds are Integer, while the other ranges are Long ids.
        Integer tipoProdutoInicial = (Integer) request.getAttribute("tipoProdutoInicial");
        Integer tipoProdutoFinal = (Integer) request.getAttribute("tipoProdutoFinal");
        Short tipoRelatorio = (Short) request.getAttribute("tipoRelatorio");
        Short filtrarProduto = (Short) request.getAttribute("filtrarProduto");
        Long produtoInicial = (Long) request.getAttribute("produtoInicial");
        Long produtoFinal = (Long) request.getAttribute("produtoFinal");
        Short filtrarEspecie = (Short) request.getAttribute("filtrarEspecie");
        Long especieInicial = (Long) request.getAttribute("especieInicial");
        Long especieFinal = (Long) request.getAttribute("especieFinal");
        Short filtrarSubespecie = (Short) request.getAttribute("filtrarSubespecie");
        Long subEspecieInicial = (Long) request.getAttribute("subEspecieInicial");
        Long subEspecieFinal = (Long) request.getAttribute("subEspecieFinal");
        Short filtrarCentroEst = (Short) request.getAttribute("filtrarCentroEst");
        Long centroEstInicial = (Long) request.getAttribute("centroEstInicial");
        Long centroEstFinal = (Long) request.getAttribute("centroEstFinal");
        Short filtrarFabricante = (Short) request.getAttribute("filtrarFabricante");
        Long fabricanteInicial = (Long) request.getAttribute("fabricanteInicial");
        Long fabricanteFinal = (Long) request.getAttribute("fabricanteFinal");
        Short filtrarLocalizacao = (Short) request.getAttribute("filtrarLocalizacao");
        Long localizacaoInicial = (Long) request.getAttribute("localizacaoInicial");
        Long localizacaoFinal = (Long) request.getAttribute("localizacaoFinal");
        // The company is passed only by its id, not as an Empresa object as in the movement
        // report.
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Short exibirUltCompra = (Short) request.getAttribute("exibirUltCompra");
        Short tipoOrdem = (Short) request.getAttribute("tipoOrdem");
        Short tipoAnaliseSuprir = (Short) request.getAttribute("tipoAnaliseSuprir");
        Short tipoPontoEstoque = (Short) request.getAttribute("tipoPontoEstoque");
        Short tipoCentroEstoque = (Short) request.getAttribute("tipoCentroEstoque");
        // opcao must be non-null, because the listing calls intValue on it to pick the output
        // mode.
        Integer opcao = (Integer) request.getAttribute("opcao");
        // The Integer opcao is passed as the op parameter, positioned after idEmpresa.
        return new ListagemPosicaoCriticaEstoque().gerarListagemPosicaoCritica(data, produtoInicial, produtoFinal, filtrarProduto, filtrarEspecie, especieInicial, especieFinal, filtrarSubespecie, subEspecieInicial, subEspecieFinal, filtrarCentroEst, centroEstInicial, centroEstFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal, tipoProdutoInicial, tipoProdutoFinal, tipoRelatorio, filtrarLocalizacao, localizacaoInicial, localizacaoFinal, idEmpresa, opcao, exibirUltCompra, tipoOrdem, tipoAnaliseSuprir, tipoPontoEstoque, tipoCentroEstoque);
    }
}
