/*
 * Builds the BI result for one CSLL/IRPJ assessment, chosen by the parameter
 * P_ID_APURACAO_CSLL_IRPJ. processData reads a header row, then attaches tax detail lists and
 * three invoice lists to that same row, which is a HashMap. Each query is HQL run with
 * AliasToEntityMapResultTransformer, so every row comes back as a map keyed by its uppercase
 * alias. TIPO_REGIME decides whether the presumed or the real detail entities are read. The
 * invoice queries take their date range and company group from the header row, so the header
 * lookup must run first.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BIIndividualCsllIrpj extends BaseBICode {

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            // Query.setLong takes a primitive long, so a null id throws NullPointerException when
            // unboxed; the catch below turns that into ExceptionBuildBI.
            Long pIdApuracaoCsllIrpj = getParamAsLong("P_ID_APURACAO_CSLL_IRPJ");

            List listIndividualCsllIrpj = pesquisarIndividualCsllIrpj(pIdApuracaoCsllIrpj);

            // Only the first row is enriched. On an empty list the empty list is wrapped and
            // returned unchanged.
            if (!listIndividualCsllIrpj.isEmpty()) {
                HashMap r = (HashMap) listIndividualCsllIrpj.get(0);

                // A null TIPO_REGIME makes equals throw NullPointerException. Zero selects the
                // presumed tables; any other value, for example 2, goes to the real tables.
                Short tipoRegime = (Short) r.get("TIPO_REGIME");
                if (tipoRegime.equals(Short.valueOf("0"))) {
                    // The CSLL and IRPJ entries are nested lists of maps, because one assessment
                    // can have several detail rows.
                    r.put("CSLL", pesquisarCsll((Long) r.get("ID_APURACAO_CSLL_IRPJ")));
                    r.put("IRPJ", pesquisarIrpj((Long) r.get("ID_APURACAO_CSLL_IRPJ")));
                } else {
                    r.put("CSLL", pesquisarCsllLucroReal((Long) r.get("ID_APURACAO_CSLL_IRPJ")));
                    r.put("IRPJ", pesquisarIrpjLucroReal((Long) r.get("ID_APURACAO_CSLL_IRPJ")));
                }

                // All three invoice lists use the header's DATA_INICIAL, DATA_FINAL and
                // ID_GRUPO_EMPRESA. They filter by company group, not by the assessment's own
                // company, so invoices from every company in the group are included.
                r.put("NOTAS_CSLL_IRPJ", pesquisarNotasCsllIrpj((Date) r.get("DATA_INICIAL"), (Date) r.get("DATA_FINAL"), (Long) r.get("ID_GRUPO_EMPRESA")));
                r.put("NOTAS_DEV_NOTA_PROPRIA_CSLL_IRPJ", pesquisarNotasDevNotaPropriaCsllIrpj((Date) r.get("DATA_INICIAL"), (Date) r.get("DATA_FINAL"), (Long) r.get("ID_GRUPO_EMPRESA")));
                r.put("NOTAS_DEV_NOTA_TERCEIRO_CSLL_IRPJ", pesquisarNotasDevNotaTerceiroCsllIrpj((Date) r.get("DATA_INICIAL"), (Date) r.get("DATA_FINAL"), (Long) r.get("ID_GRUPO_EMPRESA")));
            }

            // The list holds the header map, which was changed in place, so the nested lists
            // travel with it.
            DataResultBI res = new DataResultBI(listIndividualCsllIrpj);
            return res;
        } catch (Exception e) {
            doLogError(e);
            // Only the message is kept in the new exception; the stack trace reaches only
            // doLogError.
            throw new ExceptionBuildBI(e.getMessage());
        }
    }

    /**
     * Every join is INNER, so an assessment whose company has no empresaDados or grupoEmpresa
     * returns no row, and processData then returns an empty result.
     */
    private List pesquisarIndividualCsllIrpj(Long pIdApuracaoCsllIrpj) {
        Query q = queryHql(
                "SELECT a.identificador AS ID_APURACAO_CSLL_IRPJ, a.dataInicial   AS DATA_INICIAL, a.dataFinal     AS DATA_FINAL, a.tipoRegime    AS TIPO_REGIME, g.identificador AS ID_GRUPO_EMPRESA FROM ApuracaoCSLLIRPJ     a INNER JOIN a.empresa      e INNER JOIN e.empresaDados d INNER JOIN d.grupoEmpresa g WHERE a.identificador = :pIdApuracaoCsllIrpj");
        q.setLong("pIdApuracaoCsllIrpj", pIdApuracaoCsllIrpj);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * LEFT JOIN on cnae keeps detail rows without a CNAE; their CODIGO_CNAE and DESCRICAO_CNAE are
     * null.
     */
    private List pesquisarCsll(Long idApuracaoCsllIrpj) {
        Query q = queryHql(
                "SELECT c.valorBruto          AS VALOR_BRUTO, c.valorDevolucao      AS VALOR_DEVOLUCOES, c.valorOutrosCreditos AS VALOR_OUTROS_CREDITOS, c.valorOutrosDebitos  AS VALOR_OUTROS_DEBITOS, c.valorTotal          AS VALOR_TOTAL_CALCULADO, c.percPresuncaoCSLL   AS PERC_PRESUNCAO_CSLL, c.baseCalculoCSLL     AS BASE_CALCULO, c.aliquotaCSLL        AS ALIQUOTA_CSLL, c.valorCSLL           AS VALOR_CSLL, n.codigo              AS CODIGO_CNAE, n.descricao           AS DESCRICAO_CNAE, c.observacao          AS OBSERVACAO FROM ApuracaoCSLLPresumido    c INNER JOIN c.apuracaoCSLLIRPJ a LEFT JOIN c.cnae              n WHERE a.identificador = :idApuracaoCsllIrpj");
        q.setLong("idApuracaoCsllIrpj", idApuracaoCsllIrpj);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * The aliases match pesquisarCsll exactly, so consumers read the same keys whichever regime
     * was chosen. Only the source entity differs.
     */
    private List pesquisarCsllLucroReal(Long idApuracaoCsllIrpj) {
        Query q = queryHql(
                "SELECT c.valorBruto          AS VALOR_BRUTO, c.valorDevolucao      AS VALOR_DEVOLUCOES, c.valorOutrosCreditos AS VALOR_OUTROS_CREDITOS, c.valorOutrosDebitos  AS VALOR_OUTROS_DEBITOS, c.valorTotal          AS VALOR_TOTAL_CALCULADO, c.percPresuncaoCSLL   AS PERC_PRESUNCAO_CSLL, c.baseCalculoCSLL     AS BASE_CALCULO, c.aliquotaCSLL        AS ALIQUOTA_CSLL, c.valorCSLL           AS VALOR_CSLL, n.codigo              AS CODIGO_CNAE, n.descricao           AS DESCRICAO_CNAE, c.observacao          AS OBSERVACAO FROM ApuracaoCSLLReal    c INNER JOIN c.apuracaoCSLLIRPJ a LEFT JOIN c.cnae              n WHERE a.identificador = :idApuracaoCsllIrpj");
        q.setLong("idApuracaoCsllIrpj", idApuracaoCsllIrpj);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Beyond the CSLL columns, IRPJ rows add VALOR_ADICIONAL and VALOR_IRPJ_RECOLHER.
     */
    private List pesquisarIrpj(Long idApuracaoCsllIrpj) {
        Query q = queryHql(
                "SELECT i.valorBruto          AS VALOR_BRUTO, i.valorDevolucao      AS VALOR_DEVOLUCOES, i.valorOutrosCreditos AS VALOR_OUTROS_CREDITOS, i.valorOutrosDebitos  AS VALOR_OUTROS_DEBITOS, i.valorTotal          AS VALOR_TOTAL_CALCULADO, i.percPresuncaoIRPJ   AS PERC_PRESUNCAO_IRPJ, i.baseCalculoIRPJ     AS BASE_CALCULO, i.aliquotaIRPJ        AS ALIQUOTA_IRPJ, i.valorAdicional      AS VALOR_ADICIONAL, i.valorIRPJ           AS VALOR_IRPJ, i.valorIRPJRecolher   AS VALOR_IRPJ_RECOLHER, n.codigo              AS CODIGO_CNAE, n.descricao           AS DESCRICAO_CNAE, i.observacao          AS OBSERVACAO FROM ApuracaoIRPJPresumido    i INNER JOIN i.apuracaoCSLLIRPJ a LEFT JOIN i.cnae              n WHERE a.identificador = :idApuracaoCsllIrpj");
        q.setLong("idApuracaoCsllIrpj", idApuracaoCsllIrpj);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * The keys are the same as in pesquisarIrpj, read from the real-regime entity.
     */
    private List pesquisarIrpjLucroReal(Long idApuracaoCsllIrpj) {
        Query q = queryHql(
                "SELECT i.valorBruto          AS VALOR_BRUTO, i.valorDevolucao      AS VALOR_DEVOLUCOES, i.valorOutrosCreditos AS VALOR_OUTROS_CREDITOS, i.valorOutrosDebitos  AS VALOR_OUTROS_DEBITOS, i.valorTotal          AS VALOR_TOTAL_CALCULADO, i.percPresuncaoIRPJ   AS PERC_PRESUNCAO_IRPJ, i.baseCalculoIRPJ     AS BASE_CALCULO, i.aliquotaIRPJ        AS ALIQUOTA_IRPJ, i.valorAdicional      AS VALOR_ADICIONAL, i.valorIRPJ           AS VALOR_IRPJ, i.valorIRPJRecolher   AS VALOR_IRPJ_RECOLHER, n.codigo              AS CODIGO_CNAE, n.descricao           AS DESCRICAO_CNAE, i.observacao          AS OBSERVACAO FROM ApuracaoIRPJReal    i INNER JOIN i.apuracaoCSLLIRPJ a LEFT JOIN i.cnae              n WHERE a.identificador = :idApuracaoCsllIrpj");
        q.setLong("idApuracaoCsllIrpj", idApuracaoCsllIrpj);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Returns one row per own invoice. The GROUP BY covers every non-aggregated column, so
     * BASE_CALCULO is the sum of the item book-fiscal totals of that invoice. The inner join to
     * m.cnae drops items whose fiscal model has no CNAE before summing.
     */
    private List pesquisarNotasCsllIrpj(Date dataInicial, Date dataFinal, Long idGrupoEmpresa) {
        Query q = queryHql(
                "SELECT n.numeroNota       AS NUMERO, n.serie            AS SERIE, n.dataEmissaoNota  AS DATA_EMISSAO, cl.identificador   AS ID_CLIENTE, p.nome             AS CLIENTE, SUM(il.valorTotal) AS BASE_CALCULO, v.valorTotal       AS VALOR_TOTAL FROM NotaFiscalPropria           n INNER JOIN n.unidadeFatCliente   u INNER JOIN u.cliente             cl INNER JOIN cl.pessoa             p INNER JOIN n.itensNotaPropria    i INNER JOIN i.itemNotaLivroFiscal il INNER JOIN n.valoresNfPropria    v INNER JOIN n.empresa             e INNER JOIN e.empresaDados        d INNER JOIN d.grupoEmpresa        g INNER JOIN n.naturezaOperacao    no INNER JOIN il.cfop               cf INNER JOIN n.situacaoDocumento   s INNER JOIN i.modeloFiscal        m INNER JOIN m.cnae                c WHERE n.dataEmissaoNota BETWEEN :dataInicial AND :dataFinal AND g.identificador = :idGrupoEmpresa AND no.entradaSaida = :entradaSaida AND cf.cfopDevolucaoVenda = :cfopDevolucaoVenda AND (s.codigo <> :situacaoDocumento1 AND s.codigo <> :situacaoDocumento2 AND s.codigo <> :situacaoDocumento3) AND c IS NOT NULL GROUP BY n.numeroNota,          n.serie,          n.dataEmissaoNota,          cl.identificador,          p.nome,          v.valorTotal");
        // BETWEEN includes both ends. setDate binds a date-only value, so invoices on the final
        // day are included.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idGrupoEmpresa", idGrupoEmpresa);
        // entradaSaida 1 and cfopDevolucaoVenda 0 select this list. The two return queries reuse
        // the same filter shape with other values.
        q.setShort("entradaSaida", Short.valueOf("1"));
        q.setShort("cfopDevolucaoVenda", Short.valueOf("0"));
        // Documents whose situation code is 02, 03 or 04 are left out. The same three codes are
        // excluded in all three invoice queries.
        q.setString("situacaoDocumento1", "02");
        q.setString("situacaoDocumento2", "03");
        q.setString("situacaoDocumento3", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Same joins and grouping as pesquisarNotasCsllIrpj. BASE_CALCULO subtracts IPI and ICMS ST
     * from the item totals. Example: two items with totals 600 and 400, IPI of 30+0 and 0+20, and
     * ICMS ST of 10 and 5 give 1000 − 50 − 15 = 935.
     */
    private List pesquisarNotasDevNotaPropriaCsllIrpj(Date dataInicial, Date dataFinal, Long idGrupoEmpresa) {
        Query q = queryHql(
                "SELECT n.numeroNota       AS NUMERO, n.serie            AS SERIE, n.dataEmissaoNota  AS DATA_EMISSAO, cl.identificador   AS ID_CLIENTE, p.nome             AS CLIENTE, SUM(il.valorTotal) - sum(il.vrIpiIndustria + il.vrIpiComercio) - sum(il.vrIcmsSt) AS BASE_CALCULO, v.valorTotal       AS VALOR_TOTAL FROM NotaFiscalPropria           n INNER JOIN n.unidadeFatCliente   u INNER JOIN u.cliente             cl INNER JOIN cl.pessoa             p INNER JOIN n.itensNotaPropria    i INNER JOIN i.itemNotaLivroFiscal il INNER JOIN n.valoresNfPropria    v INNER JOIN n.empresa             e INNER JOIN e.empresaDados        d INNER JOIN d.grupoEmpresa        g INNER JOIN n.naturezaOperacao    no INNER JOIN il.cfop               cf INNER JOIN n.situacaoDocumento   s INNER JOIN i.modeloFiscal        m INNER JOIN m.cnae                c WHERE n.dataEmissaoNota BETWEEN :dataInicial AND :dataFinal AND g.identificador = :idGrupoEmpresa AND no.entradaSaida = :entradaSaida AND cf.cfopDevolucaoVenda = :cfopDevolucaoVenda AND (s.codigo <> :situacaoDocumento1 AND s.codigo <> :situacaoDocumento2 AND s.codigo <> :situacaoDocumento3) AND c IS NOT NULL GROUP BY n.numeroNota,          n.serie,          n.dataEmissaoNota,          cl.identificador,          p.nome,          v.valorTotal");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idGrupoEmpresa", idGrupoEmpresa);
        // Only these two flag values differ from the first invoice query: entradaSaida 2 and
        // cfopDevolucaoVenda 1.
        q.setShort("entradaSaida", Short.valueOf("2"));
        q.setShort("cfopDevolucaoVenda", Short.valueOf("1"));
        q.setString("situacaoDocumento1", "02");
        q.setString("situacaoDocumento2", "03");
        q.setString("situacaoDocumento3", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Third-party invoices are filtered and grouped by dataEntrada rather than emission date. Rows
     * are grouped by supplier, and naturezaOperacao is read from each item rather than from the
     * invoice, so a single invoice can match through only some of its items.
     */
    private List pesquisarNotasDevNotaTerceiroCsllIrpj(Date dataInicial, Date dataFinal, Long idGrupoEmpresa) {
        Query q = queryHql("SELECT n.numeroNota       AS NUMERO, n.serie            AS SERIE, n.dataEntrada      AS DATA_ENTRADA, f.identificador    AS ID_FORNECEDOR, p.nome             AS FORNECEDOR, SUM(il.valorTotal) - sum(il.vrIpiIndustria + il.vrIpiComercio) - sum(il.vrIcmsSt) AS BASE_CALCULO, v.valorTotal       AS VALOR_TOTAL FROM NotaFiscalTerceiros          n INNER JOIN n.unidadeFatFornecedor u INNER JOIN u.fornecedor           f INNER JOIN f.pessoa               p INNER JOIN n.itemNotaTerceiros    i INNER JOIN i.itemNotaLivroFiscal  il INNER JOIN n.valoresNfTerceiros   v INNER JOIN n.empresa              e INNER JOIN e.empresaDados         d INNER JOIN d.grupoEmpresa         g INNER JOIN i.naturezaOperacao     no INNER JOIN il.cfop                cf INNER JOIN n.situacaoDocumento    s INNER JOIN i.modeloFiscal         m INNER JOIN m.cnae                 c WHERE n.dataEntrada BETWEEN :dataInicial AND :dataFinal AND g.identificador = :idGrupoEmpresa AND no.entradaSaida = :entradaSaida AND cf.cfopDevolucaoVenda = :cfopDevolucaoVenda AND (s.codigo <> :situacaoDocumento1 AND s.codigo <> :situacaoDocumento2 AND s.codigo <> :situacaoDocumento3) AND c IS NOT NULL GROUP BY n.numeroNota,          n.serie,          n.dataEntrada,          f.identificador,          p.nome,          v.valorTotal");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idGrupoEmpresa", idGrupoEmpresa);
        // entradaSaida 0 together with cfopDevolucaoVenda 1 selects the third-party returns. The
        // base is calculated the same way as in pesquisarNotasDevNotaPropriaCsllIrpj.
        q.setShort("entradaSaida", Short.valueOf("0"));
        q.setShort("cfopDevolucaoVenda", Short.valueOf("1"));
        q.setString("situacaoDocumento1", "02");
        q.setString("situacaoDocumento2", "03");
        q.setString("situacaoDocumento3", "04");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
