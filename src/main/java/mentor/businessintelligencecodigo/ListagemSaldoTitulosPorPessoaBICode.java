/*
 * Builds a business-intelligence dataset of title balances per person for a balance-position date.
 * processData reads every report option from the shared parameter map and hands them to
 * gerarListagemSaldoTituloPorPessoa. That method widens or clears the ranges of disabled filters
 * and runs one native query over the SALDO_TITULOS_PROC procedure, joined to TITULO and PESSOA,
 * producing one map per title row. When the grouped-settlements option equals 1,
 * verificaBaixasPorTitulo then adds a settlement list to each row map, using one HQL query per
 * title. processData wraps the final list in a DataResultBI.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.AliasToUpperCaseMapResultTransformer;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Relies on BaseBICode for getParams, querySql and queryHql. processData is the only public entry
 * point; the other methods are private helpers it calls in a fixed order.
 */
public class ListagemSaldoTitulosPorPessoaBICode extends BaseBICode {

    /**
     * Mutates the row maps in place rather than building a new list, so the caller's list
     * reference already holds the enriched rows when this returns. An empty list runs no queries.
     */
    private void verificaBaixasPorTitulo(List<Map> aux) {
        for (Map h : aux) {
            // Goes through Number so any numeric type the driver returns for the id column
            // converts to an int, whether BigDecimal, Long or Integer. A row whose F_ID_TITULO is
            // null would throw a NullPointerException here.
            Integer idTitulo = ((Number) h.get("F_ID_TITULO")).intValue();
            // Adds a new key to each row, so a report reading F_LIST_BAIXA_POR_TITULO sees a
            // nested list. Rows for titles with no settlements get an empty list rather than a
            // missing key.
            h.put("F_LIST_BAIXA_POR_TITULO", findBaixaPorTitulo(idTitulo));
        }
    }

    /**
     * Returns every BaiXaTitulo settlement of one title as a map keyed by the HQL aliases. The
     * join path goes from the settlement through its payment-form group to the settlement group,
     * which carries the identifier and liquidation date.
     */
    private List findBaixaPorTitulo(Integer idTitulo) {
        // The inner joins drop any settlement that lacks a payment-form group or a settlement
        // group. F_DIAS_ATRASO is the liquidation date minus the title's due date, computed by the
        // database in whatever unit its date subtraction yields.
        String hql = " SELECT gb.identificador            as F_ID_BAIXA_TITULO, "
                + "b.valor                               as F_VALOR, "
                + "gb.dataLiquidacao                     as F_DATA_LIQUIDACAO, "
                + "gbf.formaPagamento                    as F_FORMA_PAGAMENTO, "
                + "gb.dataLiquidacao - t.dataVencimento  as F_DIAS_ATRASO "
                + "FROM BaixaTitulo b "
                + "INNER JOIN b.titulo t  "
                + "INNER JOIN b.grupoDeBaixaFormas gbf  "
                + "INNER JOIN gbf.grupoDeBaixa gb  "
                + "WHERE t.identificador = :idTitulo";

        // AliasToEntityMapResultTransformer turns each result tuple into a map from alias to
        // value. Rows therefore look like {F_ID_BAIXA_TITULO=…, F_VALOR=…, …} instead of Object
        // arrays.
        List result = queryHql(hql).setInteger("idTitulo", idTitulo).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

        return result;
    }

    /**
     * Several parameters are accepted but never read in the body. The flags that are read must be
     * non-null, because each one is compared with equals.
     */
    private List gerarListagemSaldoTituloPorPessoa(Short filtrarPessoa,
                                                   Long pessoaInicial,
                                                   Long pessoaFinal,
                                                   Short filtrarCarteiraCobranca,
                                                   Long carteiraCobrancaInicial,
                                                   Long carteiraCobrancaFinal,
                                                   Short filtrarEmpresa,
                                                   Long empresaInicial,
                                                   Long empresaFinal,
                                                   Short filtrarGrupoPessoa,
                                                   Long grupoPessoaInicial,
                                                   Long grupoPessoaFinal,
                                                   Short filtrarTipoDocFinanc,
                                                   Long tipoDocFinancInicial,
                                                   Long tipoDocFinancFinal,
                                                   Date emitidosApartir,
                                                   Date dataPosicaoSaldo,
                                                   Short filtrarDataVencimento,
                                                   Date dataVencimentoInicial,
                                                   Date dataVencimentoFinal,
                                                   Short filtrarDataVencimentoBase,
                                                   Date dataVencimentoBaseInicial,
                                                   Date dataVencimentoBaseFinal,
                                                   Short pagRec,
                                                   Short tipoRelatorio,
                                                   Short dataImpresso,
                                                   String ordenacao,
                                                   Short imprimirResumoBaixa,
                                                   Short imprimirBaixasAgrupadas,
                                                   String quebrarRelatorio,
                                                   Short imprimirLinhaSeparadora) {

        // A flag of 0 replaces the range with 0..99999999, so the procedure receives bounds that
        // cover any id up to that value. For example, a person with id 1500 passes even if the
        // caller sent null bounds. Any flag other than 0 keeps the caller's bounds unchanged.
        if (filtrarPessoa.equals((short) 0)) {
            pessoaInicial = 0L;
            pessoaFinal = 99999999L;
        }

        if (filtrarCarteiraCobranca.equals((short) 0)) {
            carteiraCobrancaInicial = 0L;
            carteiraCobrancaFinal = 99999999L;
        }

        if (filtrarEmpresa.equals((short) 0)) {
            empresaInicial = 0L;
            empresaFinal = 99999999L;
        }

        // For person group and financial document type, the WHERE clause also skips the BETWEEN
        // test unless the flag equals 1. The widened range matters only for the bound parameters
        // having a value.
        if (filtrarGrupoPessoa.equals((short) 0)) {
            grupoPessoaInicial = 0L;
            grupoPessoaFinal = 99999999L;
        }

        if (filtrarTipoDocFinanc.equals((short) 0)) {
            tipoDocFinancInicial = 0L;
            tipoDocFinancFinal = 99999999L;
        }

        // Disabled date filters send null bounds. Vencimento dates go to the procedure, while the
        // base due-date bounds are used only in the WHERE clause, which ignores them unless
        // filtrarDataVencimentoBase equals 1.
        if (filtrarDataVencimento.equals((short) 0)) {
            dataVencimentoInicial = null;
            dataVencimentoFinal = null;
        }

        if (filtrarDataVencimentoBase.equals((short) 0)) {
            dataVencimentoBaseInicial = null;
            dataVencimentoBaseFinal = null;
        }

        // F_VALOR_SALDO subtracts the financial discount, with COALESCE treating a null discount
        // as 0. For example, a balance of 100 with a null discount gives 100, and with a discount
        // of 5 gives 95. pagRec is bound to two procedure arguments, and the procedure's other
        // positional arguments are fixed literals.
        String sql = " SELECT S.ID_TITULO                                         AS F_ID_TITULO, "
                + "S.ID_PESSOA                                         AS F_ID_PESSOA, "
                + "S.ID_CARTEIRA                                       AS F_ID_CARTEIRA, "
                + "s.DATA_EMISSAO                                      AS F_DATA_EMISSAO, "
                + "s.DATA_VENCIMENTO                                   AS F_DATA_VENCIMENTO, "
                + "s.VALOR_TITULO                                      AS F_VALOR_TITULO, "
                + "S.VALOR_BAIXA                                       AS F_VALOR_BAIXA, "
                + "S.VALOR_SALDO - COALESCE(s.DESCONTO_FINANCEIRO, 0)  AS F_VALOR_SALDO, "
                + "S.NOME                                              AS F_NOME_PESSOA, "
                + "S.NOTA                                              AS F_NR_NOTA, "
                + "S.DESCONTO_FINANCEIRO                               AS F_DESCONTO_FINANCEIRO, "
                + "S.NOME_CARTEIRA                                     AS F_NOME_CARTEIRA, "
                + "S.VR_JUROS                                          AS F_VR_JUROS, "
                + "S.VR_DESCONTO                                       AS F_VR_DESCONTO, "
                + "S.VR_ATUALIZACAO_MONETARIA                          AS F_VR_ATUALIZACAO_MONUTARIA, "
                + "T.VALOR_DESP_BANC_PAGA                              AS F_VALOR_DESP_BANC_PAGA, "
                + "S.VR_MULTA                                          AS F_VR_MULTA, "
                + "S.VR_PIS                                            AS F_VR_PIS, "
                + "S.VR_COFINS                                         AS F_VR_COFINS, "
                + "S.VR_OPERACAO                                       AS F_VR_OPERACAO, "
                + "S.OBSERVACAO                                        AS F_OBSERVACAO, "
                + "S.DIF_DIAS                                          AS F_DIF_DIAS, "
                + "S.VALOR_JUROS_ATRAS                                 AS F_VALOR_JUROS_ATRAS, "
                + "S.VALOR_DESCONTO_ADIAN                              AS F_VALOR_DESCONTO_ADIAN, "
                + "S.VALOR_SALDO_LIQUIDO                               AS F_VALOR_SALDO_LIQUIDO, "
                + "T.ID_FATURA_CTE                                     AS F_ID_FATURA_CTE, "
                + "T.NUM_PARC_TITULO_ESTNOTA                           AS F_NUM_PARC_TITULO_ESTNOTA, "
                + "T.NUMERO_PARCELAS                                   AS F_NUMERO_PARCELAS, "
                + "T.DATA_VENCIMENTO_BASE                              AS F_DATA_VENCIMENTO_BASE, "
                + "S.VALOR_BAIXA_RENEGOCIACAO                          AS F_VALOR_BAIXA_RENEGOCIACAO "
                + "FROM SALDO_TITULOS_PROC(:tipoRelatorio, :dataPosicaoSaldo, :emitidosApartir, :pessoaInicial, :pessoaFinal, :carteiraCobrancaInicial, :carteiraCobrancaFinal, :dataVencimentoInicial, :dataVencimentoFinal, :empresaInicial, :empresaFinal,1,1,null,null, :pagRec, :pagRec, null, null, null) S "
                + "LEFT JOIN TITULO T ON T.ID_TITULO = S.ID_TITULO "
                + "LEFT JOIN PESSOA P ON P.ID_PESSOA = S.ID_PESSOA "
                + "WHERE(:filtrarGrupoPessoa <> 1 OR (P.ID_GRUPO_PESSOAS  BETWEEN :grupoPessoaInicial AND :grupoPessoaFinal)) AND  "
                + "(:filtrarTipoDocFinanc <> 1 OR (T.ID_DOC_FINANCEIRO BETWEEN :tipoDocFinancInicial AND :tipoDocFinancFinal)) AND  "
                + "(:filtrarDataVencimentoBase <> 1 OR (T.data_vencimento_base BETWEEN :dataVencimentoBaseInicial AND :dataVencimentoBaseFinal))";

        // quebrarRelatorio and ordenacao are concatenated into the statement text rather than
        // bound as parameters. Each must therefore be valid in an ORDER BY list. The grouping
        // (break) expression sorts first so rows of the same group stay together, and ordenacao
        // sorts within each group.
        sql += " order by " + quebrarRelatorio + ", " + ordenacao;

        // Every named placeholder in the statement must be bound here, because an unbound name
        // makes the query fail. The repeated :pagRec needs only one binding.
        // AliasToUpperCaseMapResultTransformer yields maps keyed by the upper-cased aliases, which
        // is why the later lookup uses F_ID_TITULO.
        List aux = querySql(sql)
                .setParameter("tipoRelatorio", tipoRelatorio)
                .setParameter("dataPosicaoSaldo", dataPosicaoSaldo)
                .setParameter("emitidosApartir", emitidosApartir)
                .setParameter("pessoaInicial", pessoaInicial)
                .setParameter("pessoaFinal", pessoaFinal)
                .setParameter("carteiraCobrancaInicial", carteiraCobrancaInicial)
                .setParameter("carteiraCobrancaFinal", carteiraCobrancaFinal)
                .setParameter("dataVencimentoInicial", dataVencimentoInicial)
                .setParameter("dataVencimentoFinal", dataVencimentoFinal)
                .setParameter("empresaInicial", empresaInicial)
                .setParameter("empresaFinal", empresaFinal)
                .setParameter("pagRec", pagRec)
                .setParameter("filtrarGrupoPessoa", filtrarGrupoPessoa)
                .setParameter("grupoPessoaInicial", grupoPessoaInicial)
                .setParameter("grupoPessoaFinal", grupoPessoaFinal)
                .setParameter("filtrarTipoDocFinanc", filtrarTipoDocFinanc)
                .setParameter("tipoDocFinancInicial", tipoDocFinancInicial)
                .setParameter("tipoDocFinancFinal", tipoDocFinancFinal)
                .setParameter("filtrarDataVencimentoBase", filtrarDataVencimentoBase)
                .setParameter("dataVencimentoBaseInicial", dataVencimentoBaseInicial)
                .setParameter("dataVencimentoBaseFinal", dataVencimentoBaseFinal)
                .setResultTransformer(AliasToUpperCaseMapResultTransformer.INSTANCE)
                .list();

        // Only the value 1 triggers the per-title settlement lookup. With it off, the rows carry
        // no F_LIST_BAIXA_POR_TITULO key at all.
        if (imprimirBaixasAgrupadas.equals((short) 1)) {
            verificaBaixasPorTitulo(aux);
        }

        return aux;
    }

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        // The map is read once, and each value is cast to the exact type
        // gerarListagemSaldoTituloPorPessoa expects. A value stored as an Integer instead of a
        // Short, for example, would throw a ClassCastException at its cast.
        Map parametros = this.getParams().getParameters().getParamsTodos();

        // Missing keys yield null. That is acceptable for bounds and dates, but not for the filter
        // flags, which the helper dereferences.
        Short filtrarPessoa = (Short) parametros.get("P_FILTRAR_PESSOA");
        Long pessoaInicial = (Long) parametros.get("P_ID_PESSOA_INICIAL");
        Long pessoaFinal = (Long) parametros.get("P_ID_PESSOA_FINAL");
        Short filtrarCarteiraCobranca = (Short) parametros.get("P_FILTRAR_CARTEIRA_COBRANCA");
        Long carteiraCobrancaInicial = (Long) parametros.get("P_ID_CARTEIRA_COBRANCA_INICIAL");
        Long carteiraCobrancaFinal = (Long) parametros.get("P_ID_CARTEIRA_COBRANCA_FINAL");
        Short filtrarEmpresa = (Short) parametros.get("P_FILTRAR_EMPRESA");
        Long empresaInicial = (Long) parametros.get("P_ID_EMPRESA_INICIAL");
        Long empresaFinal = (Long) parametros.get("P_ID_EMPRESA_FINAL");
        Short filtrarGrupoPessoa = (Short) parametros.get("P_FILTRAR_GRUPO_PESSOA");
        Long grupoPessoaInicial = (Long) parametros.get("P_ID_GRUPO_PESSOA_INICIAL");
        Long grupoPessoaFinal = (Long) parametros.get("P_ID_GRUPO_PESSOA_FINAL");
        Short filtrarTipoDocFinanc = (Short) parametros.get("P_FILTRAR_TIPO_DOC_FINANCEIRO");
        Long tipoDocFinancInicial = (Long) parametros.get("P_ID_TIPO_DOC_FINANCEIRO_INICIAL");
        Long tipoDocFinancFinal = (Long) parametros.get("P_ID_TIPO_DOC_FINANCEIRO_FINAL");
        Date dataPosicaoSaldo = (Date) parametros.get("P_DATA_POSICAO_SALDO");
        Date emitidosApartir = (Date) parametros.get("P_EMITIDO_APARTIR_DE");
        Short filtrarDataVencimento = (Short) parametros.get("P_FILTRAR_DATA_VENCIMENTO");
        Date dataVencimentoInicial = (Date) parametros.get("P_DATA_VENCIMENTO_INICIAL");
        Date dataVencimentoFinal = (Date) parametros.get("P_DATA_VENCIMENTO_FINAL");
        Short filtrarDataVencimentoBase = (Short) parametros.get("P_FILTRAR_DATA_VENCIMENTO_BASE");
        Date dataVencimentoBaseInicial = (Date) parametros.get("P_DATA_VENCIMENTO_BASE_INICIAL");
        Date dataVencimentoBaseFinal = (Date) parametros.get("P_DATA_VENCIMENTO_BASE_FINAL");
        Short pagRec = (Short) parametros.get("P_PAGAMENTO_RECEBIMENTO");
        Short tipoRelatorio = (Short) parametros.get("P_TIPO_REL");
        Short dataImpresso = (Short) parametros.get("P_DATA_IMPRESSO");
        String ordenacao = (String) parametros.get("P_ORDENACAO");
        Short imprimirResumoBaixa = (Short) parametros.get("P_IMPRIMIR_RESUMO_BAIXA");
        String quebrarRelatorio = (String) parametros.get("P_QUEBRAR_RELATORIO");
        Short imprimirLinhaSeparadora = (Short) parametros.get("P_IMPRIMIR_LINHA_SEPARADORA");
        // The grouped-settlements switch is read from the P_IMPRIMIR_BAIXAS_DESAGRUPADAS key, so
        // that key is the one callers must set to enable the nested settlement lists.
        Short imprimirBaixasAgrupadas = (Short) parametros.get("P_IMPRIMIR_BAIXAS_DESAGRUPADAS");

        List result = gerarListagemSaldoTituloPorPessoa(filtrarPessoa,
                pessoaInicial,
                pessoaFinal,
                filtrarCarteiraCobranca,
                carteiraCobrancaInicial,
                carteiraCobrancaFinal,
                filtrarEmpresa,
                empresaInicial,
                empresaFinal,
                filtrarGrupoPessoa,
                grupoPessoaInicial,
                grupoPessoaFinal,
                filtrarTipoDocFinanc,
                tipoDocFinancInicial,
                tipoDocFinancFinal,
                emitidosApartir,
                dataPosicaoSaldo,
                filtrarDataVencimento,
                dataVencimentoInicial,
                dataVencimentoFinal,
                filtrarDataVencimentoBase,
                dataVencimentoBaseInicial,
                dataVencimentoBaseFinal,
                pagRec,
                tipoRelatorio,
                dataImpresso,
                ordenacao,
                imprimirResumoBaixa,
                imprimirBaixasAgrupadas,
                quebrarRelatorio,
                imprimirLinhaSeparadora);

        // The DataResultBI holds the same list object built above, including any nested settlement
        // lists added to its maps.
        DataResultBI data = new DataResultBI(result);
        return data;
    }
}
