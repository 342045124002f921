/*
 * Finds products for the desktop screens, prices them and builds a sales-by-product report.
 * Several lookups resolve a product from typed text, a numeric key or an auxiliary code, open the
 * finder dialog when no value is given, and reject inactive products. Many of them log an
 * ExceptionService and rethrow it with a generic message. The pricing methods derive a sale price
 * from the product's average cost and a sum of percentage rates. The report runs two HQL queries,
 * one over issued invoices and one over fiscal coupons, folds their rows into one map per product
 * with a nested list of documents, sorts them and hands the list to a Jasper report.
 */
package mentor.utilities.produto;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.collections.map.LinkedMap;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Static lookup and pricing helpers sit beside instance report methods; only
 * gerarListagemVendasProduto and its private helpers need an instance.
 */
public class ProdutoUtilities {

    /**
     * Shared by the static methods to log the ExceptionService they catch before rethrowing a
     * generic one.
     */
    private static Logger logger = Logger.getLogger(ProdutoUtilities.class);

    /**
     * Resolves user-typed text into a product, trying the auxiliary code first and the numeric key
     * second, each gated by a billing option; null or blank text opens the finder instead. Billing
     * options must already be loaded in StaticObjects.
     */
    public static Produto findProduto(String identificadorProduto) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {

        // Thrown outside the try, so this message reaches the caller as is instead of being
        // replaced by the generic search error.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new ExceptionService("Primeiro, cadastre uma Opção de Faturamento");
        }

        try {

            Produto prod = null;
            boolean showMessage = false;

            //VERIFICA SE ESTAO SETADA A OPCAO PARA USAR O CODIGO AUXILIAR DE PRODUTO
            if (((StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null) && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == (short) 1))
                    && ((identificadorProduto != null) && (identificadorProduto.length() > 0))) {

                //CAIXA ALTA
                identificadorProduto = identificadorProduto.toUpperCase();

                /*ENCONTRA-SE O PRODUTO, BASEADO NO CODIGO AUXILIAR DE PRODUTO*/
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", identificadorProduto, 0, null, true);
                // Only the first match is taken when several products share the code; the text was
                // upper-cased above, so lower-case input still matches codes stored in upper case.
                if (!aux.isEmpty()) {
                    prod = (Produto) aux.get(0);
                }
            }

            // The key lookup runs only when the auxiliary lookup found nothing and the key option
            // is null (treated as enabled) or 1. Example: with both options at 1, "ABC" is tried
            // as a code, then fails to parse and gets no key search; "123" is tried as a code and
            // then as key 123.
            if (prod == null &&
                    (
                    (StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == null) || (StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == (short) 1))
                    && ((identificadorProduto != null) && (identificadorProduto.trim().length() > 0))) {

                // Records that a typed value was actually searched, which the not-found check
                // below relies on.
                showMessage = true;

                boolean isParseable = true;
                Long nr = null;
                try {
                    // The text is trimmed, so " 42 " finds key 42; text that is not a whole number
                    // within long range leaves nr null and skips the search.
                    nr = Long.parseLong(identificadorProduto.trim());
                } catch (Exception ex) {
                    isParseable = false;
                }
                /*FAZ-SE A PESQUISA, DESDE QUE O ID DO PRODUTO SEJA UM NÚMERO VÁLIDO*/
                if (isParseable) {
                    // A missing key yields null here rather than an exception; the not-found check
                    // below turns it into one.
                    prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), nr);
                }
            }

            /*CASO O CAMPO DE IDENTIFICADOR ESTIVER VAZIO*/
            if ((prod == null && identificadorProduto == null)
                    || (identificadorProduto.trim().length() == 0)) {
                // Null text, or text made only of spaces, opens the finder and replaces anything
                // found before; if the user picks nothing, prod stays null and no not-found error
                // follows, because that error needs non-blank text.
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }


            /*NENHUM PRODUTO FOI ENCONTRADO COM O IDENTIFICADOR INFORMADO*/
            if (prod == null && ((identificadorProduto != null) && (identificadorProduto.trim().length() > 0))) {
                // Non-blank text that matched nothing ends here, including text that neither
                // lookup searched because both options are off.
                throw new ProdutoNotFoundException("Nenhum produto encontrado com o código " + identificadorProduto);
            } /*PRODUTO É NULO. MOSTRA MENSAGEM DE ERRO*/ else if (prod == null && showMessage) {
                throw new ProdutoNotFoundException("Nenhum produto encontrado com o código " + identificadorProduto);
            } /*PRODUTO É INATIVO*/ else if (prod != null && prod.getAtivo().equals((short) 0)) {
                // An ativo of 0 marks the product inactive; the user sees a dialog and the caller
                // also gets ProdutoNotActiveException. Any other value passes.
                DialogsHelper.showInfo("Produto com o identificador " + prod.getIdentificador() + " inativo");
                throw new ProdutoNotActiveException("Produto com o identificador " + prod.getIdentificador() + " inativo");
            }

            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 1);
            return prod;

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; its cause survives only in the log, and callers get
            // a generic message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Numeric-key variant with no billing-option checks: null opens the finder, and any other
     * value must exist as a primary key and be active.
     */
    public static Produto findProdutoPorIdentificador(Long identificadorProduto) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {

        try {

            Produto prod = null;
            boolean showMessage = false;

            if (identificadorProduto != null) {
                // Set only for a given key, so cancelling the finder returns without a not-found
                // error.
                showMessage = true;
                prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), identificadorProduto);
            } else {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            if (prod == null && showMessage) {
                throw new ProdutoNotFoundException("Produto inexistente! Identificador: " + identificadorProduto);
            } else if (prod != null && prod.getAtivo().equals((short) 0)) {
                // Unlike findProduto, no dialog is shown here, so the caller must tell the user.
                throw new ProdutoNotActiveException("Produto inativo! Identificador: " + prod.getIdentificador());
            }

            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 2);
            return prod;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Auxiliary-code variant that searches the code exactly as given, without the upper-casing or
     * trimming findProduto applies; an empty string is still searched, since only null opens the
     * finder.
     */
    public static Produto findProdutoPorCodigoAuxiliar(String codAuxiliarProd) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {

        try {

            Produto prod = null;
            boolean showMessage = false;

            if (codAuxiliarProd != null) {
                showMessage = true;
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", codAuxiliarProd, 0, null, true);
                if (!aux.isEmpty()) {
                    // First match wins when several products share the code.
                    prod = (Produto) aux.get(0);
                }
            } else {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            if (prod == null && showMessage) {
                throw new ProdutoNotFoundException("Produto inexistente! " + codAuxiliarProd);
            } else if (prod != null && prod.getAtivo().equals((short) 0)) {
                throw new ProdutoNotActiveException("Produto inativo! " + codAuxiliarProd);
            }

            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 2);
            return prod;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Lets the user pick a barcode record in the finder and returns its product; cancelling gives
     * null instead of an exception.
     */
    public static Produto findProdutoPorCodigoBarras() throws ExceptionService, ProdutoNotActiveException {
        try {

            CodigoBarras p = (CodigoBarras) FinderFrame.findOne(DAOFactory.getInstance().getCodigoBarrasDAO());
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), p, 2);
            // The test is != 1, so any ativo value other than 1 is rejected, which is stricter
            // than the equals-0 test in findProduto; the null guard keeps the cancelled case out
            // of it.
            if (p != null && p.getProduto().getAtivo() != 1) {
                throw new ProdutoNotActiveException("Produto inativo.");
            }
            if (p == null) {
                return null;
            }
            return p.getProduto();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    public static GradeCor findGradeCorCodigoBarras(String codigoBarra) throws ExceptionService, GradeCorNotFoundException {

        GradeCor grade = null;
        try {

            // The criteria target the GradeCor VO class and combine both conditions with and.
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
            bc.and().equal("codigoBarras", codigoBarra);
            bc.and().equal("ativo", (short) 1);

            // Search errors are logged and rethrown with the generic product-search message.
            grade = (GradeCor) Service.executeSearchUniqueResult(bc);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }

        // Only active grades with this exact barcode match. When none is found,
        // GradeCorNotFoundException is thrown.
        if (grade != null) {
            return grade;
        }

        // Thrown outside the try, so this specific message is never replaced by the generic one.
        throw new GradeCorNotFoundException("Não foi encontrado nenhuma Grade com o código de barras informado.");

    }

    /**
     * Delegates the barcode search to the product service command findProdutoCodBarra, passing the
     * code under the attribute codigoBarra. No finder is opened and no active check is made; a
     * null result becomes ProdutoNotFoundException.
     */
    public static Produto findProdutoCodigoBarras(String codigoBarra) throws ExceptionService, ProdutoNotFoundException {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("codigoBarra", codigoBarra);
        Produto p = (Produto) ServiceFactory.getProdutoService().execute(r, "findProdutoCodBarra");

        if (p == null) {
            throw new ProdutoNotFoundException("Nenhum produto encontrado com o código de barras " + codigoBarra);
        }

        return p;
    }

    /**
     * When uf is null, the product's own ICMS rate is used; for any non-null state the ICMS rate
     * stays 0. All other inputs pass through unchanged.
     */
    public static double calcularValorVenda(final Produto produto, final UnidadeFederativa uf, final double percOutros,
            final int numDiasEncargo, final double percFrete, final double lucro, final double comissao, final double percFinanceiro) throws ExceptionService {

        double aliquotaIcms = 0;

        if (uf == null) {
            aliquotaIcms = produto.getAliquotaIcms();
        }

        return calcularValorVenda(produto, aliquotaIcms, percOutros, numDiasEncargo, percFrete, lucro, comissao, percFinanceiro);
    }

    /**
     * Prices by markup: cost divided by one minus the sum of percentage rates, then IPI added on
     * top. Example: with cost 100, ICMS 18, lucro 20, comissao 2 and every other rate and
     * numDiasEncargo at 0, indice sums to 40 and becomes 0.60, so the price is 100 / 0.60 =
     * 166.67; with IPI 10 it becomes 183.33.
     */
    public static double calcularValorVenda(final Produto produto, final double aliquotaIcms, final double percOutros,
            final int numDiasEncargo, final double frete, final double lucro, final double comissao, double percFinanceiro) throws ExceptionService {

        double precoCusto = 0.0;
        double baseCalculo = 0.0;
        double taxa = 0.0;
        double percTaxa = 0.0;
        double indice = 0.0;
        double valorVenda = 0.0;
        // The cost is the product's average cost today in the logged company, as the sale price
        // analysis takes it.
        precoCusto = SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), produto, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);

        // The cost is used as the base without any adjustment.
        baseCalculo = precoCusto;

        // Dividing by 100.0 keeps the division in floating point, so 30 days gives 1.3 instead of
        // the 1 that integer division would give.
        taxa = 1 + numDiasEncargo / 100.0;

        if (numDiasEncargo > 0 || taxa > 0) {

            double aux = Double.valueOf(Math.pow(Math.pow(taxa, 0), numDiasEncargo)).doubleValue();
            percTaxa = (aux - 1) * 100;
        }

        // The financing percentage is grossed up by the product's IPI rate, so 5 with IPI 10
        // becomes 5.5.
        percTaxa += percTaxa * (produto.getAliquotaIpi() / 100);
        // Each rate is a percentage of the final price (18 means 18%), and they are simply added,
        // so their order does not matter.
        indice = percTaxa + aliquotaIcms + produto.getAliquotaIrrf() + produto.getAliquotaIss() + produto.getAliquotaInss() + frete + lucro + comissao + percOutros + percFinanceiro;

        // A sum of 40 gives 0.60. A sum of exactly 100 gives 0, so the division below yields
        // Infinity, or NaN for a zero cost; a sum above 100 gives a negative price.
        indice = (100 - indice) / 100;

        valorVenda = baseCalculo / indice;

        // IPI is charged on the marked-up price, which is why it is kept out of indice.
        valorVenda += (valorVenda) * (produto.getAliquotaIpi() / 100);

        return valorVenda;
    }

    /**
     * Lists the units a product can be sold in: first a synthetic entry for the base unit with
     * factor 1.0, then the product's own unit items. A null product gives an empty list.
     */
    public static List getListFatorConversao(Produto produto) {
        // Loads the product and its unit items before they are read below; loading failures are
        // only logged.
        initializeObject(produto);
        List toAdd = new ArrayList();
        if (produto != null) {
            ItemUnidadeMedida i = new ItemUnidadeMedida();
            i.setFatorConversao(1.0);
            i.setProduto(produto);
            i.setUnidadeMedida(produto.getUnidadeMedida());

            toAdd.add(i);

            // A null item collection leaves just the base-unit entry.
            if (produto.getItemUnidadeMedida() != null)
                toAdd.addAll(produto.getItemUnidadeMedida());
        }

        return toAdd;
    }

    /**
     * Swallows ExceptionService after logging it, so getListFatorConversao still returns a list
     * when loading fails.
     */
    private static void initializeObject(Produto produto) {
        try {
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), produto, 1);
            if (produto != null) {
                Service.initialize(DAOFactory.getInstance().getProdutoDAO(), produto.getItemUnidadeMedida(), 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /*
     * Gera a listagem de vendas por produto a partir das notas fiscais proprias e dos cupons fiscais
     */
    public JasperPrint gerarListagemVendasProduto(Short filtrarData,
            Date dataInicial, Date dataFinal, Short filtrarProduto, Long produtoInicial, Long produtoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal, Long empresa, Short exibirEspecie, Short exibirNotas,
            Short exibirGrafico, Short exibirValoresLiquidos, Short notasAutorizadas, String fecho, int ordenacao) throws ExceptionService {

        // Notes and coupons use the same range filters; only the note query also takes the
        // net-values and authorized-only flags.
        List<Map> listNotas = pesquisarNotas(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie,
                especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial,
                fabricanteFinal, empresa, exibirValoresLiquidos, notasAutorizadas);

        List<Map> listCupons = pesquisarCupons(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie,
                especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial,
                fabricanteFinal, empresa);

        // Each source is grouped and sorted on its own, and coupon products are appended after
        // note products. A product sold on both therefore appears twice, and the chosen order
        // holds only within each block.
        List<Map> result = new ArrayList<>();

        result.addAll(verificarNotasCupons(listNotas, ordenacao));
        result.addAll(verificarNotasCupons(listCupons, ordenacao));

        // Every filter value is also forwarded to the report as a parameter, together with the
        // merged rows.
        return gerarJasperPrintVendasProduto(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie,
                especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial,
                fabricanteFinal, empresa, exibirEspecie, exibirNotas, exibirGrafico, exibirValoresLiquidos, notasAutorizadas, fecho, ordenacao, result);
    }

    /*
     * Faz a pesquisa na tabela de Nota Fiscal Propria
     */
    private List<Map> pesquisarNotas(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarProduto, Long idProdutoInicial,
            Long idProdutoFinal, Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial,
            Long subEspecieFinal, Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal, Long empresa, Short exibirValoresLiquidos,
            Short notasAutorizadas) {

        // Uses the shared core session, which this method does not close.
        Session s = CoreBdUtil.getInstance().getSession();
        // Yields one row per product, note, unit price and ICMS/IPI rate, summing quantity, weight
        // and net value (quantity times unit price minus discount) within that group; the constant
        // 1 tags rows as notes. Each optional filter reads flag <> 1 OR range, so any flag other
        // than 1 turns it off, while the company and the sales-revenue CFOP condition always
        // apply.
        Query q = s.createQuery(
                "SELECT 1                                                            AS NOTAS_CUPONS, "
                + "p.identificador                                              AS ID_PRODUTO, "
                + "p.codigoAuxiliar                                             AS COD_AUX_PRODUTO, "
                + "p.nome                                                       AS PRODUTO, "
                + "u.sigla                                                      AS UNIDADE_MEDIDA, "
                + "n.codigo                                                     AS NCM, "
                + "f.identificador                                              AS ID_NOTA, "
                + "f.numeroNota                                                 AS NUMERO, "
                + "f.serie                                                      AS SERIE, "
                + "f.dataEmissaoNota                                            AS DATA_EMISSAO, "
                + "c.identificador                                              AS ID_CLIENTE, "
                + "o.cnpj                                                       AS CNPJ_CLIENTE, "
                + "e.nome                                                       AS CLIENTE, "
                + "s.nome                                                       AS ESPECIE, "
                + "SUM(i.quantidadeTotal)                                       AS QUANTIDADE, "
                + "SUM((i.quantidadeTotal * i.valorUnitario) - i.valorDesconto) AS VALOR_TOTAL, "
                + "i.valorUnitario                                              AS VALOR_UNITARIO, "
                + "SUM(p.pesoUnitario * i.quantidadeTotal)                      AS PESO_TOTAL, "
                + "l.aliquotaIcms                                               AS ALIQUOTA_ICMS, "
                + "l.aliquotaIpi                                                AS ALIQUOTA_IPI "
                + "FROM ItemNotaFiscalPropria       i INNER JOIN i.produto             p INNER JOIN p.unidadeMedida       u INNER JOIN p.ncm "
                + "                 n INNER JOIN i.notaFiscalPropria   f INNER JOIN f.unidadeFatCliente   d INNER JOIN d.cliente             c "
                + "INNER JOIN c.pessoa              e INNER JOIN e.complemento         o INNER JOIN p.especie             s INNER JOIN "
                + "i.itemNotaLivroFiscal l INNER JOIN p.subEspecie          b INNER JOIN p.fabricante          a INNER JOIN f.naturezaOperacao"
                + "    z INNER JOIN f.empresa             m INNER JOIN l.cfop                t "
                + "WHERE (:filtrarData           <> 1 OR f.dataEmissaoNota BETWEEN :dataInicial       AND :dataFinal      ) "
                + "AND   (:filtrarProduto        <> 1 OR p.identificador   BETWEEN :idProdutoInicial  AND :idProdutoFinal ) "
                + "AND   (:filtrarEspecie        <> 1 OR s.identificador   BETWEEN :especieInicial    AND :especieFinal   ) "
                + "AND   (:filtrarSubEspecie     <> 1 OR b.identificador   BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "AND   (:filtrarFabricante     <> 1 OR a.identificador   BETWEEN :fabricanteInicial AND :fabricanteFinal) "
                + "AND   (:notasAutorizadas      <> 1 OR f.status           =       :autorizado                           ) "
                + "AND   (:exibirValoresLiquidos <> 1 OR z.entradaSaida     =       1                                     ) "
                + "AND   (                               m.identificador    =       :empresa                              ) "
                + "AND   (                               t.cfopReceitaVenda =       :sim                                  ) "
                + "GROUP BY 1, "
                + "         p.identificador, "
                + "         p.codigoAuxiliar, "
                + "         p.nome, "
                + "         u.sigla, "
                + "         n.codigo, "
                + "         f.identificador, "
                + "         f.numeroNota, "
                + "         f.serie, "
                + "         f.dataEmissaoNota, "
                + "         c.identificador, "
                + "         o.cnpj, "
                + "         e.nome, "
                + "         s.nome, "
                + "         i.valorUnitario, "
                + "         l.aliquotaIcms, "
                + "         l.aliquotaIpi");

        // Every parameter is bound even when its filter is off. setShort and setLong take
        // primitives, so each Short and Long argument is unboxed and must be non-null.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        q.setShort("notasAutorizadas", notasAutorizadas);
        // With notasAutorizadas at 1, only notes whose status equals 100 are kept.
        q.setShort("autorizado", (short) 100);
        // Value 1 required of the CFOP sales-revenue flag.
        q.setShort("sim", (short) 1);
        q.setShort("exibirValoresLiquidos", exibirValoresLiquidos);
        q.setLong("empresa", empresa);

        // Turns each row into a Map keyed by the aliases above, which the grouping code reads by
        // name.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /*
     * Faz a pesquisa na tabela de Cupom Fiscal
     */
    private List<Map> pesquisarCupons(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal, Long empresa) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Coupon counterpart tagged 2. It excludes cancelled coupons (cancelado 1), takes totals
        // from valorFinal, and reads ICMS and IPI from the product, not from a fiscal book entry.
        // It has no SERIE, NUMERO, ID_CLIENTE or VALOR_UNITARIO columns, so those keys read as
        // null later, and grouping is by product and coupon without unit price.
        Query q = s.createQuery(
                "SELECT 2                                         AS NOTAS_CUPONS, "
                + "ip.identificador                          AS ID_PRODUTO, "
                + "ip.codigoAuxiliar                         AS COD_AUX_PRODUTO, "
                + "ip.nome                                   AS PRODUTO, "
                + "pu.sigla                                  AS UNIDADE_MEDIDA, "
                + "pn.codigo                                 AS NCM, "
                + "ic.identificador                          AS ID_NOTA, "
                + "cc.nrCOO                                  AS NUMERO_COO, "
                + "cc.dataEmissao                            AS DATA_EMISSAO, "
                + "ic.cpfCliente                             AS CNPJ_CLIENTE, "
                + "ic.nomeCliente                            AS CLIENTE, "
                + "pe.nome                                   AS ESPECIE, "
                + "SUM(ii.quantidadeTotal)                   AS QUANTIDADE, "
                + "SUM(ii.valorFinal)                        AS VALOR_TOTAL, "
                + "SUM(ip.pesoUnitario * ii.quantidadeTotal) AS PESO_TOTAL, "
                + "ip.aliquotaIcms                           AS ALIQUOTA_ICMS, "
                + "ip.aliquotaIpi                            AS ALIQUOTA_IPI "
                + "FROM ItemCupomFiscal        ii INNER JOIN ii.produto       ip INNER JOIN ip.unidadeMedida pu INNER JOIN ip.ncm           pn "
                + "INNER JOIN ii.cupomFiscal   ic INNER JOIN ic.cupom         cc INNER JOIN ip.especie       pe INNER JOIN ip.subEspecie    ps "
                + "INNER JOIN ip.fabricante    pf INNER JOIN cc.empresa       ce "
                + "WHERE ce.identificador = :empresa  "
                + "AND   ic.cancelado <> :sim  "
                + "AND   (:filtrarData           <> 1 OR cc.dataEmissao   BETWEEN :dataInicial       AND :dataFinal      ) "
                + "AND   (:filtrarProduto        <> 1 OR ip.identificador BETWEEN :idProdutoInicial  AND :idProdutoFinal ) "
                + "AND   (:filtrarEspecie        <> 1 OR pe.identificador BETWEEN :especieInicial    AND :especieFinal   ) "
                + "AND   (:filtrarSubEspecie     <> 1 OR ps.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "AND   (:filtrarFabricante     <> 1 OR pf.identificador BETWEEN :fabricanteInicial AND :fabricanteFinal) "
                + "GROUP BY  2, "
                + "ip.identificador, "
                + "ip.codigoAuxiliar, "
                + "ip.nome, "
                + "pu.sigla, "
                + "pn.codigo, "
                + "ic.identificador, "
                + "cc.nrCOO, "
                + "cc.dataEmissao, "
                + "ic.cpfCliente, "
                + "ic.nomeCliente, "
                + "pe.nome, "
                + "ip.aliquotaIcms, "
                + "ip.aliquotaIpi");

        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        // Here 1 is the cancelled value to exclude.
        q.setShort("sim", (short) 1);
        q.setLong("empresa", empresa);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Folds raw rows into one map per product, then sorts; the input list is only read.
     */
    private List<Map> verificarNotasCupons(final List<Map> listNotasCupons, int ordenacao) {

        List<Map> result = new ArrayList<>();

        for (Map hNotasCupons : listNotasCupons) {
            // Rows are merged in query order, so the first row seen for a product fixes its name,
            // rates and source tag.
            criarDadosNotasCupons(result, hNotasCupons);
        }

        return ordenarLista(result, ordenacao);
    }

    /**
     * Merges one row into result. If an entry with the same ID_PRODUTO exists, the row becomes
     * another document in its LIST_NOTAS and its sums are added; otherwise a new entry starts.
     * Example: two rows for product 10 with quantities 2.0 and 3.0 leave one entry with
     * QUANTIDADE_TOTAL_PRODUTO 5.0 and two documents.
     */
    private void criarDadosNotasCupons(List<Map> result, Map hNotasCupons) {

        Boolean b = true;

        for (Map h : result) {
            // ID_PRODUTO is unique within result, so at most one entry matches; equals compares
            // the boxed values.
            if (h.get("ID_PRODUTO").equals(hNotasCupons.get("ID_PRODUTO"))) {
                List<Map> listNotas = (List<Map>) h.get("LIST_NOTAS");
                listNotas.addAll(setarNotas(hNotasCupons));
                atualizarValores(h, hNotasCupons);
                b = false;
            }
        }

        if (b) {
            // LinkedMap keeps keys in insertion order.
            Map h = new LinkedMap();

            h.put("NOTAS_CUPONS", hNotasCupons.get("NOTAS_CUPONS"));
            h.put("ID_PRODUTO", hNotasCupons.get("ID_PRODUTO"));
            h.put("COD_AUX_PRODUTO", hNotasCupons.get("COD_AUX_PRODUTO"));
            h.put("PRODUTO", hNotasCupons.get("PRODUTO"));
            h.put("ALIQUOTA_ICMS", hNotasCupons.get("ALIQUOTA_ICMS"));
            h.put("ALIQUOTA_IPI", hNotasCupons.get("ALIQUOTA_IPI"));
            h.put("ESPECIE", hNotasCupons.get("ESPECIE"));

            // Product totals start from this row's group sums and grow in atualizarValores.
            h.put("PESO_TOTAL_PRODUTO", hNotasCupons.get("PESO_TOTAL"));
            h.put("QUANTIDADE_TOTAL_PRODUTO", hNotasCupons.get("QUANTIDADE"));
            h.put("VALOR_TOTAL_PRODUTO", hNotasCupons.get("VALOR_TOTAL"));

            h.put("LIST_NOTAS", setarNotas(hNotasCupons));

            result.add(h);
        }
    }

    /**
     * Copies the document-level fields of one row into a one-element list; keys absent from the
     * row, such as SERIE for coupons or NUMERO_COO for notes, are stored as null.
     */
    private List<Map> setarNotas(Map hNotasCupons) {

        List<Map> result = new ArrayList<Map>();

        Map h = new LinkedMap();

        h.put("ID_NOTA", hNotasCupons.get("ID_NOTA"));
        h.put("SERIE", hNotasCupons.get("SERIE"));
        h.put("NUMERO", hNotasCupons.get("NUMERO"));
        h.put("NUMERO_COO", hNotasCupons.get("NUMERO_COO"));
        h.put("DATA_EMISSAO", hNotasCupons.get("DATA_EMISSAO"));
        h.put("ID_CLIENTE", hNotasCupons.get("ID_CLIENTE"));
        h.put("CLIENTE", hNotasCupons.get("CLIENTE"));
        h.put("CNPJ_CLIENTE", hNotasCupons.get("CNPJ_CLIENTE"));
        h.put("PESO_TOTAL", hNotasCupons.get("PESO_TOTAL"));
        h.put("QUANTIDADE", hNotasCupons.get("QUANTIDADE"));
        h.put("VALOR_UNITARIO", hNotasCupons.get("VALOR_UNITARIO"));
        h.put("VALOR_TOTAL", hNotasCupons.get("VALOR_TOTAL"));

        result.add(h);

        return result;
    }

    /**
     * Adds one row's sums to the product totals; the casts require each sum to arrive as a
     * non-null Double.
     */
    private void atualizarValores(Map h, Map hNotasCupons) {
        h.put("PESO_TOTAL_PRODUTO", (Double) h.get("PESO_TOTAL_PRODUTO") + ((Double) hNotasCupons.get("PESO_TOTAL")));
        h.put("QUANTIDADE_TOTAL_PRODUTO", (Double) h.get("QUANTIDADE_TOTAL_PRODUTO") + ((Double) hNotasCupons.get("QUANTIDADE")));
        h.put("VALOR_TOTAL_PRODUTO", (Double) h.get("VALOR_TOTAL_PRODUTO") + ((Double) hNotasCupons.get("VALOR_TOTAL")));
    }

    private List<Map> ordenarLista(final List<Map> lista, final int ordenacao) {

        if (lista != null) {

            // Sorts in place and returns the same list. Code 0 sorts by product key and 1 by name;
            // 3 and 5 sort ascending by quantity or value, and 2 and 4 descending. Any other code
            // compares every pair as equal, and because Collections.sort is stable the query order
            // is kept. A null list gives null.
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {

                    Integer retornoOrdenado = 0;
                    Map item1 = (Map) o1;
                    Map item2 = (Map) o2;

                    if (ordenacao == 0) {
                        Long idProduto1 = (Long) item1.get("ID_PRODUTO");
                        Long idProduto2 = (Long) item2.get("ID_PRODUTO");
                        retornoOrdenado = idProduto1.compareTo(idProduto2);

                    } else if (ordenacao == 1) {
                        String produto1 = (String) item1.get("PRODUTO");
                        String produto2 = (String) item2.get("PRODUTO");
                        retornoOrdenado = produto1.compareTo(produto2);

                    } else if (ordenacao == 2) {
                        Double quantidadeTotalProduto1 = (Double) item1.get("QUANTIDADE_TOTAL_PRODUTO");
                        Double quantidadeTotalProduto2 = (Double) item2.get("QUANTIDADE_TOTAL_PRODUTO");
                        // The operands are swapped to get descending order.
                        retornoOrdenado = quantidadeTotalProduto2.compareTo(quantidadeTotalProduto1);

                    } else if (ordenacao == 3) {
                        Double quantidadeTotalProduto1 = (Double) item1.get("QUANTIDADE_TOTAL_PRODUTO");
                        Double quantidadeTotalProduto2 = (Double) item2.get("QUANTIDADE_TOTAL_PRODUTO");
                        retornoOrdenado = quantidadeTotalProduto1.compareTo(quantidadeTotalProduto2);

                    } else if (ordenacao == 4) {
                        Double valorTotalProduto1 = (Double) item1.get("VALOR_TOTAL_PRODUTO");
                        Double valorTotalProduto2 = (Double) item2.get("VALOR_TOTAL_PRODUTO");
                        retornoOrdenado = valorTotalProduto2.compareTo(valorTotalProduto1);

                    } else if (ordenacao == 5) {
                        Double valorTotalProduto1 = (Double) item1.get("VALOR_TOTAL_PRODUTO");
                        Double valorTotalProduto2 = (Double) item2.get("VALOR_TOTAL_PRODUTO");
                        retornoOrdenado = valorTotalProduto1.compareTo(valorTotalProduto2);
                    }
                    return retornoOrdenado;
                }
            });
        } else {
            return null;
        }

        return lista;
    }

    /**
     * Packs every filter and display option into the parameter map, lets the report-options
     * service add its settings, then fills the compiled Jasper file using result as the data
     * source.
     */
    private JasperPrint gerarJasperPrintVendasProduto(Short filtrarData,
            Date dataInicial, Date dataFinal, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie,
            Long subEspecieInicial, Long subEspecieFinal, Short filtrarFabricante, Long fabricanteInicial,
            Long fabricanteFinal, Long empresa, Short exibirEspecie, Short exibirNotas, Short exibirGrafico,
            Short exibirValoresLiquidos, Short notasAutorizadas, String fecho, int ordenacao, List<Map> result) throws ExceptionService {

        HashMap parametros = new HashMap();

        parametros.put("FILTRAR_DATA", filtrarData);
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("FILTRAR_PRODUTO", filtrarProduto);
        parametros.put("ID_PRODUTO_INICIAL", idProdutoInicial);
        parametros.put("ID_PRODUTO_FINAL", idProdutoFinal);
        parametros.put("FILTRAR_ESPECIE", filtrarEspecie);
        parametros.put("ESPECIE_INICIAL", especieInicial);
        parametros.put("ESPECIE_FINAL", especieFinal);
        parametros.put("FILTRAR_SUB_ESPECIE", filtrarSubEspecie);
        parametros.put("SUB_ESPECIE_INICIAL", subEspecieInicial);
        parametros.put("SUB_ESPECIE_FINAL", subEspecieFinal);
        parametros.put("FILTRAR_FABRICANTE", filtrarFabricante);
        parametros.put("FABRICANTE_INICIAL", fabricanteInicial);
        parametros.put("FABRICANTE_FINAL", fabricanteFinal);
        parametros.put("EMPRESA", empresa);
        parametros.put("EXIBIR_ESPECIE", exibirEspecie);
        parametros.put("EXIBIR_NOTAS", exibirNotas);
        parametros.put("EXIBIR_GRAFICO", exibirGrafico);
        parametros.put("EXIBIR_VALORES_LIQUIDOS", exibirValoresLiquidos);
        parametros.put("NOTAS_AUTORIZADAS", notasAutorizadas);
        parametros.put("FECHO", fecho);
        parametros.put("ORDENACAO", ordenacao);

        // Runs before the report call and gets the same map instance, plus landscape layout and
        // the selected menu node, under the command setarParametrosRelatorio.
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros)
                .setAttribute("isPaisagem", true)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                "setarParametrosRelatorio");

        // The report file lives under the reports root in
        // mercado/gestaofaturamento/listagemvendasproduto; File.separator matches the platform's
        // path separator.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() +
                File.separator + "mercado" +
                File.separator + "gestaofaturamento" +
                File.separator + "listagemvendasproduto" +
                File.separator + "LISTAGEM_VENDAS_PRODUTOS.jasper";

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", path);
        r.setAttribute("parametros", parametros);
        r.setAttribute("dados", result);

        // Each map in result is one report row, and its nested LIST_NOTAS carries the document
        // detail.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
    }
}
