/*
 * Builds and runs native SQL reports of tax amounts per fiscal note, and rebuilds the fiscal book
 * entries of notes in a date and number range. listagemImpostosRetidos reads its filters from the
 * request context and sends them to one of two paths: a livro_fiscal query over own notes, or a
 * UNION of third-party entry notes with own notes whose operation nature has ENTRADA_SAIDA = 2.
 * Both report paths bind the same four named parameters, append a HAVING clause picked by the
 * imposto code, append the caller's ordering text and return each row as a map keyed by column
 * alias. regerarLivrosFiscaisNotas loads notes through HQL, recomputes their book lists through
 * CoreUtilityFactory and passes each note to evict and then update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class LivroFiscalDAO extends BaseDAO {

    /**
     * Returns LivroFiscal as the entity class this DAO works with.
     */
    @Override
    public Class getVOClass() {
        return LivroFiscal.class;
    }

    /**
     * Reads entSai from the request context, and it must be present because the comparison unboxes
     * it. A value of 0 goes to the livro_fiscal query over own notes. Any other value, such as 1,
     * goes to the query that unions third-party entry notes with own notes.
     */
    public List listagemImpostosRetidos(CoreRequestContext r) {
        Integer entSai = (Integer) r.getAttribute("entSai");
        if (entSai == 0) {
            return getDadosNotaProprias(r);
        }
        return getDadosEntradas(r);
    }

    /**
     * Reads seven request attributes: filtrarData (only 1 turns the date range on), dataInicial
     * and dataFinal, imposto (0 to 15 picks the HAVING filter), ordenacao (SQL text appended at
     * the very end), empresa, and tipoData. The two subqueries are built as separate strings and
     * then wrapped in one outer select.
     */
    private List getDadosEntradas(CoreRequestContext r) {
        Session s = null;
        Query q = null;
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Integer imposto = (Integer) (r.getAttribute("imposto"));
        String orderby = (String) (r.getAttribute("ordenacao"));
        Integer empresa = (Integer) r.getAttribute("empresa");
        // tipoData may be null. Null and 0 both select data_entrada_saida, and any other value
        // selects data_competencia. It changes only the third-party subquery; the own-note
        // subquery always uses np.data_entrada_saida.
        Integer tipoData = (Integer) r.getAttribute("tipoData");

        /**
         * Query padrao para todas
         */
        String defaultQuery = "";

        /**
         * Campos em comum da query de entradas com a query de entradas de faturamento
         */
        String queryEntradas = "";
        String groupByEntradas = "";

        /**
         * Campos em comum da query de entradas de faturamento com a query de entradas
         */
        String queryFaturamentoEntradas = "";
        String groupByFaturamentoEntradas = "";

        // Each subquery sums item tax columns per note. Their column lists must keep the same 27
        // columns in the same order, because UNION matches columns by position, not by alias.
        queryEntradas
                = " SELECT "
                + " cf.codigo                   AS CODIGO, "
                + " pc.reduzida                 AS REDUZIDA, "
                + " nt.serie                    AS serie, "
                + " nt.data_emissao             as data_emissao, "
                + " p.nome                      as PESSOA, "
                + " nt.numero_nota              as NUMERO_NOTA, ";

        // The chosen date column gets the alias data_entrada_saida in both cases, so the outer
        // select sees one name. The same tipoData test must pick the same column in the WHERE and
        // GROUP BY below, because a non-aggregated select column has to appear in GROUP BY.
        if (tipoData != null && !tipoData.equals((Integer) 0)) {
            queryEntradas += " nt.data_competencia      as data_entrada_saida, ";
        } else {
            queryEntradas += " nt.data_entrada_saida     as data_entrada_saida, ";
        }

        // Every join is an inner join, so a third-party note shows up only when it has a supplier
        // with person, complement and account plan, at least one item, and book lines with a CFOP.
        // Sums run over item_nota_livro_fiscal rows. For example, two book lines with vr_icms 10
        // and 5 under the same CFOP give valor_icms 15 on one row.
        queryEntradas += " m.descricao                 as descricao, "
                + " P.id_PESSOA                 as ID_PESSOA, "
                + " c.cnpj                      as cnpj, "
                + " sum(item.vr_iss)            as valor_iss, "
                + " sum(item.vr_icms)           as valor_icms, "
                + " sum(item.vr_icms_sem_aprov) as VALOR_ICMS_SEM_APROV, "
                + " sum(item.vr_ipi_industria)  as VALOR_IPI_INDUSTRIA, "
                + " val.valor_total             as valor_total, "
                + " sum(item.vr_ipi_comercio)   as VALOR_IPI_COMERCIO, "
                + " sum(item.vr_ipi_observacao) as VALOR_IPI_OBSERVACAO, "
                + " sum(item.valor_sest_senat)  as VALOR_SEST_SENAT, "
                + " sum(item.vr_irrf)           as VALOR_IRRF, "
                + " sum(item.vr_cofins)         as VALOR_COFINS, "
                + " sum(item.vr_lei_10833)      as VALOR_LEI_10833, "
                + " sum(item.vr_pis)            as VALOR_PIS, "
                + " sum(item.vr_outros)         as VALOR_OUTROS, "
                + " sum(item.vr_inss)           as VALOR_INSS, "
                + " sum(item.vr_cont_soc)       as VALOR_CONT_SOCIAL, "
                + " sum(item.vr_dif_aliquota)   as VALOR_DIF_ALIQUOTA, "
                + " sum(item.vr_funrural)       as VALOR_FUNRURAL "
                + " FROM "
                + " nota_terceiros nt "
                + " inner join valores_nf_tc           val on (val.id_nota_terceiros       = nt.id_nota_terceiros) "
                + " inner join unidade_fat_forn        uff on (uff.id_unidade_fat_forn     = nt.id_unidade_fat_forn) "
                + " inner join fornecedor                f on (f.id_fornecedor             = uff.id_fornecedor) "
                + " inner join pessoa                    p on (p.id_pessoa                 = f.id_pessoa) "
                + " inner join complemento               c on (c.id_complemento            = p.id_complemento) "
                + " inner join modelo_doc_fiscal         m on (m.id_modelo_doc_fiscal      = nt.id_modelo_doc_fiscal)"
                + " inner join PLANO_CONTA              pc on (pc.id_plano_conta           = f.id_plano_conta )"
                + " inner join item_nota_terceiros       i on (i.id_nota_terceiros         = nt.id_nota_terceiros)"
                + " inner join item_nota_livro_fiscal item on (item.id_item_nota_terceiros = i.id_item_nota_terceiros) "
                + " inner join cfop                     cf on (cf.id_cfop                  = item.id_cfop) "
                + " where nt.id_empresa = :empresa ";

        // The date range is added in Java only when filtrarData is exactly 1. Null or any other
        // value leaves third-party notes unfiltered by date. The date parameters are still bound
        // later, because the own-note subquery references them.
        if (filtrarData != null && filtrarData.equals((Integer) 1)) {

            if (tipoData != null && !tipoData.equals((Integer) 0)) {
                queryEntradas += "and nt.DATA_COMPETENCIA BETWEEN :dataInicial AND :dataFinal ";
            } else {
                queryEntradas += "and nt.data_entrada_saida BETWEEN :dataInicial AND :dataFinal ";
            }
        }
        // Every non-aggregated select column is listed here, val.valor_total included. Grouping by
        // cf.codigo as well means a note whose book lines carry two CFOPs yields two rows.
        groupByEntradas = " group by "
                + " cf.codigo, "
                + " nt.numero_nota, "
                + " pc.reduzida, "
                + " p.nome, ";

        if (tipoData != null && !tipoData.equals((Integer) 0)) {
            groupByEntradas += " nt.data_competencia, ";
        } else {
            groupByEntradas += " nt.data_entrada_saida,";
        }

        groupByEntradas += " m.descricao, "
                + " p.id_pessoa, "
                + " c.cnpj, "
                + " nt.serie, "
                + " nt.data_emissao, "
                + " val.valor_total ";
        // The imposto code picks which summed tax must be positive; for example, 8 keeps only
        // groups with sum(item.vr_iss) > 0. A value outside 0 to 15 adds no HAVING, so every group
        // is returned. The switch unboxes imposto, so it must not be null. The same code-to-column
        // mapping is repeated for the own-note subquery and in getDadosNotaProprias, so the three
        // must change together.
        switch (imposto) {
            case 0:
                groupByEntradas += " having sum(item.vr_icms) > 0 ";
                break;
            case 1:
                groupByEntradas += " having sum(item.vr_icms_sem_aprov) > 0 ";
                break;
            case 2:
                groupByEntradas += " having sum(item.vr_dif_aliquota) > 0 ";
                break;
            case 3:
                groupByEntradas += " having sum(item.vr_ipi_industria) > 0 ";
                break;
            case 4:
                groupByEntradas += " having sum(item.vr_ipi_comercio) > 0 ";
                break;
            case 5:
                groupByEntradas += " having sum(item.vr_ipi_observacao) > 0 ";
                break;
            case 6:
                groupByEntradas += " having sum(item.valor_sest_senat) > 0 ";
                break;
            case 7:
                groupByEntradas += " having sum(item.vr_irrf) > 0 ";
                break;
            case 8:
                groupByEntradas += " having sum(item.vr_iss) > 0 ";
                break;
            case 9:
                groupByEntradas += " having sum(item.vr_inss) > 0 ";
                break;
            case 10:
                groupByEntradas += " having sum(item.vr_cofins) > 0 ";
                break;
            case 11:
                groupByEntradas += " having sum(item.vr_lei_10833) > 0 ";
                break;
            case 12:
                groupByEntradas += " having sum(item.vr_outros) > 0 ";
                break;
            case 13:
                groupByEntradas += " having sum(item.vr_funrural) > 0 ";
                break;
            case 14:
                groupByEntradas += " having sum(item.vr_pis) > 0 ";
                break;
            case 15:
                groupByEntradas += " having sum(item.vr_cont_soc) > 0 ";
                break;
        }

        // The HAVING text travels inside the group-by string, so it lands after GROUP BY, as SQL
        // requires.
        queryEntradas += groupByEntradas;

        /**
         * A PARTIR DAQUI É REFERENTE A QUERY DE FATURAMENTO
         */
        queryFaturamentoEntradas
                = " SELECT "
                + "    cf.codigo                   AS CODIGO, "
                + "    pc.reduzida                 AS REDUZIDA, "
                + "    np.serie                    as serie, "
                + "    np.data_emissao             as data_emissao, "
                + "    p.nome                      as PESSOA, "
                + "    np.numero_nota              as NUMERO_NOTA, "
                + "    np.data_entrada_saida       as data_entrada_saida, "
                + "    m.descricao                 as descricao, "
                + "    P.ID_PESSOA                 as ID_PESSOA, "
                + "    c.cnpj                      as cnpj, "
                + "    sum(item.vr_iss)            as valor_iss, "
                + "    sum(item.vr_icms)           as valor_icms, "
                + "    sum(item.vr_icms_sem_aprov) as VALOR_ICMS_SEM_APROV, "
                + "    sum(item.vr_ipi_industria)  as VALOR_IPI_INDUSTRIA, "
                + "    val.valor_total             as valor_total, "
                + "    sum(item.vr_ipi_comercio)   as VALOR_IPI_COMERCIO, "
                + "    sum(item.vr_ipi_observacao) as VALOR_IPI_OBSERVACAO, "
                + "    sum(item.valor_sest_senat)  as VALOR_SEST_SENAT, "
                + "    sum(item.vr_irrf)           as VALOR_IRRF, "
                + "    sum(item.vr_cofins)         as VALOR_COFINS, "
                + "    sum(item.vr_lei_10833)      as VALOR_LEI_10833, "
                + "    sum(item.vr_pis)            as VALOR_PIS, "
                + "    sum(item.vr_outros)         as VALOR_OUTROS, "
                + "    sum(item.vr_inss)           as VALOR_INSS, "
                + "    sum(item.vr_cont_soc)       as VALOR_CONT_SOCIAL, "
                + "    sum(item.vr_dif_aliquota)   as VALOR_DIF_ALIQUOTA, "
                + "    sum(item.vr_funrural)       as VALOR_FUNRURAL "
                + "       FROM "
                + " NOTA_PROPRIA            np "
                + " inner join NATUREZA_OPERACAO        na on (na.ID_NATUREZA_OPERACAO          = np.ID_NATUREZA_OPERACAO) "
                + " inner join valores_nf_pr           val on (val.ID_NOTA_FISCAL_PROPRIA       = np.ID_NOTA_PROPRIA) "
                + " inner join UNIDADE_FAT_CLIENTE     ufc on (ufc.ID_UNIDADE_FAT_CLIENTE       = np.ID_UNIDADE_FAT_CLIENTE) "
                + " inner join cliente                  cl on (cl.ID_CLIENTE                    = ufc.ID_CLIENTE) "
                + " inner join pessoa                    p on (p.id_pessoa                      = cl.id_pessoa) "
                + " inner join complemento               c on (c.id_complemento                 = p.id_complemento) "
                + " inner join modelo_doc_fiscal         m on (m.id_modelo_doc_fiscal           = np.id_modelo_doc_fiscal) "
                + " inner join PLANO_CONTA              pc on (pc.id_plano_conta                = cl.id_plano_conta ) "
                + " inner join ITEM_NOTA_PROPRIA         i on (i.ID_NOTA_FISCAL_PROPRIA         = np.ID_NOTA_PROPRIA) "
                + " inner join item_nota_livro_fiscal item on (item.ID_ITEM_NOTA_FISCAL_PROPRIA = i.ID_ITEM_NOTA_PROPRIA) "
                + " inner join cfop                     cf on (cf.id_cfop                       = item.id_cfop) "
                + " where "
                + "     (:filtrarData   <> 1 or NP.data_entrada_saida BETWEEN :dataInicial AND :dataFinal) "
                + " and np.id_empresa    = :empresa "
                + " and na.ENTRADA_SAIDA = 2 "
                + " and np.status = 100";

        // This subquery has no tipoData branch because its date column is fixed. Its list must
        // still cover every non-aggregated column selected above.
        groupByFaturamentoEntradas
                = " group by "
                + " cf.codigo, "
                + " np.numero_nota, "
                + " pc.reduzida, "
                + " p.nome, "
                + " np.data_entrada_saida, "
                + " m.descricao, "
                + " p.id_pessoa, "
                + " c.cnpj, "
                + " np.serie, "
                + " np.data_emissao, "
                + " val.valor_total ";

        // The same codes map to the same item columns as the third-party switch, so both halves of
        // the union filter on the same tax.
        switch (imposto) {
            case 0:
                groupByFaturamentoEntradas += " having sum(item.vr_icms) > 0 ";
                break;
            case 1:
                groupByFaturamentoEntradas += " having  sum(item.vr_icms_sem_aprov) > 0";
                break;
            case 2:
                groupByFaturamentoEntradas += " having sum(item.vr_dif_aliquota) > 0 ";
                break;
            case 3:
                groupByFaturamentoEntradas += " having sum(item.vr_ipi_industria) > 0 ";
                break;
            case 4:
                groupByFaturamentoEntradas += " having sum(item.vr_ipi_comercio) > 0 ";
                break;
            case 5:
                groupByFaturamentoEntradas += " having sum(item.vr_ipi_observacao) > 0 ";
                break;
            case 6:
                groupByFaturamentoEntradas += " having sum(item.valor_sest_senat) > 0 ";
                break;
            case 7:
                groupByFaturamentoEntradas += " having sum(item.vr_irrf) > 0 ";
                break;
            case 8:
                groupByFaturamentoEntradas += " having sum(item.vr_iss) > 0 ";
                break;
            case 9:
                groupByFaturamentoEntradas += " having sum(item.vr_inss) > 0 ";
                break;
            case 10:
                groupByFaturamentoEntradas += " having sum(item.vr_cofins) > 0 ";
                break;
            case 11:
                groupByFaturamentoEntradas += " having sum(item.vr_lei_10833) > 0 ";
                break;
            case 12:
                groupByFaturamentoEntradas += " having sum(item.vr_outros) > 0 ";
                break;
            case 13:
                groupByFaturamentoEntradas += " having sum(item.vr_funrural) > 0 ";
                break;
            case 14:
                groupByFaturamentoEntradas += " having sum(item.vr_pis) > 0 ";
                break;
            case 15:
                groupByFaturamentoEntradas += " having sum(item.vr_cont_soc) > 0 ";
                break;
        }

        queryFaturamentoEntradas += groupByFaturamentoEntradas;

        // The outer select reads the union by alias. ordenacao is appended unchanged after the
        // closing parenthesis, so it must be complete SQL such as " order by PESSOA", including
        // its leading space. UNION, unlike UNION ALL, drops rows that are equal in every column,
        // so identical third-party and own-note rows collapse into one.
        defaultQuery = " SELECT "
                + " CODIGO,  "
                + " REDUZIDA,  "
                + " SERIE,  "
                + " data_emissao, "
                + " PESSOA, "
                + " NUMERO_NOTA, "
                + " data_entrada_saida, "
                + " descricao, "
                + " ID_PESSOA, "
                + " cnpj, "
                + " valor_iss, "
                + " valor_icms, "
                + " VALOR_ICMS_SEM_APROV, "
                + " VALOR_IPI_INDUSTRIA, "
                + " valor_total, "
                + " VALOR_IPI_COMERCIO, "
                + " VALOR_IPI_OBSERVACAO, "
                + " VALOR_SEST_SENAT, "
                + " VALOR_IRRF, "
                + " VALOR_COFINS, "
                + " VALOR_LEI_10833, "
                + " VALOR_PIS, "
                + " VALOR_OUTROS, "
                + " VALOR_INSS, "
                + " VALOR_CONT_SOCIAL, "
                + " VALOR_DIF_ALIQUOTA, "
                + " VALOR_FUNRURAL "
                + " FROM "
                + " ( " + queryFaturamentoEntradas
                + " UNION "
                + queryEntradas
                + " ) "
                + orderby;

        // Every one of the four parameters appears in the assembled text in all cases, since the
        // own-note subquery references each. setInteger takes a primitive int, so filtrarData and
        // empresa must not be null.
        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery(defaultQuery);
        // Each row comes back as a map keyed by column alias, not as an entity.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setInteger("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("empresa", empresa);
        return q.list();
    }

    /**
     * Reads the same filters as the entry path, without tipoData. It reports book lines from
     * livro_fiscal with ENTRADA_SAIDA_NATUREZA_OP = 1 and cancelado = 0 for the company, grouped
     * per note, account, CFOP, book date and reduction Z counter.
     */
    private List getDadosNotaProprias(CoreRequestContext r) {
        Session s = null;
        Query q = null;
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Integer imposto = (Integer) (r.getAttribute("imposto"));
        String ordenacao = (String) (r.getAttribute("ordenacao"));
        Integer empresa = (Integer) r.getAttribute("empresa");
        String whereClause = "";
        String orderby = "";
        String defaultQuery = "";
        String groupBy = "";

        // Left joins keep book lines that have no linked own note or reduction Z; their note
        // columns come back null. Tax values are summed from livro_fiscal itself. data_emissao is
        // taken from l.data_livro, while the date filter tests nt.data_emissao, so with
        // filtrarData 1 a book line without a note fails the BETWEEN on null and is dropped. The
        // aliases differ in letter case from the entry report, and there is an extra contador_crz.
        defaultQuery
                = " SELECT "
                + " pc.reduzida                 AS REDUZIDA, "
                + " nt.serie                    as serie, "
                + " l.data_livro                AS data_emissao, "
                + " c.cnpj                      as cnpj,"
                + " cf.codigo                   as CODIGO, "
                + " p.nome                      as PESSOA , "
                + " nt.numero_nota              as NUMERO_NOTA, "
                + " nt.data_entrada_saida       as data_entrada_saida, "
                + " m.descricao                 as descricao, "
                + " P.id_PESSOA                 as ID_PESSOA, "
                + " r.contador_crz              as contador_crz, "
                + " sum(l.valor_icms)           as valor_icms, "
                + " sum(l.valor_ipi_comercio)   as valor_ipi_comercio, "
                + " sum(L.valor_sest_senat)     as valor_sest_senat, "
                + " sum(l.VALOR_DIF_ALIQUOTA)   as valor_dif_aliquota, "
                + " sum(l.valor_irrf)           as valor_irrf, "
                + " sum(l.valor_iss)            as valor_iss, "
                + " sum(l.valor_inss)           as valor_inss, "
                + " sum(l.valor_lei_10833)      as valor_lei_10833, "
                + " sum(l.valor_outros)         as valor_outros, "
                + " sum(l.valor_funrural)       as valor_funrural, "
                + " sum(L.valor_total)          as valor_total, "
                + " sum(l.valor_ipi_observacao) as valor_ipi_observacao, "
                + " sum(l.valor_ipi_industria)  as valor_ipi_industria "
                + " ,  sum(l.valor_icms_sem_aprov) as valor_icms_sem_aprov, "
                + " sum(l.valor_cofins)         as valor_cofins, "
                + " sum(l.valor_pis)            as valor_pis, "
                + " sum(l.valor_cont_social)    as VALOR_CONT_SOCIAL "
                + " FROM livro_fiscal l "
                + " left join PLANO_CONTA              pc on (pc.id_plano_conta          = l.id_plano_conta) "
                + " left JOIN NOTA_PROPRIA_LV_FISCAL   nl on (nl.id_livro_fiscal         = l.id_livro_fiscal) "
                + " left join nota_propria             nt on (nt.id_nota_propria         = nl.ID_NOTA_PROPRIA) "
                + " left join unidade_fat_cliente     uff on (uff.id_unidade_fat_cliente = nt.id_unidade_fat_cliente) "
                + " left join cliente                   f on (f.id_cliente               = uff.id_cliente) "
                + " left join pessoa                    p on (p.id_pessoa                = f.id_pessoa) "
                + " left join complemento               c on (c.id_complemento           = p.id_complemento) "
                + " left join cfop                     cf on (cf.id_cfop                 = l.id_cfop) "
                + " left join modelo_doc_fiscal         m on (m.id_modelo_doc_fiscal     = nt.id_modelo_doc_fiscal) "
                + " left join reducao_z_livros_fiscais rl on l.id_livro_fiscal           = rl.id_livro_fiscal "
                + " left join reducao_z                 r on r.id_reducao_z              = rl.id_reducao_z "
                + " WHERE l.ENTRADA_SAIDA_NATUREZA_OP = 1 "
                + "and l.cancelado = 0 "
                + " and (:filtrarData != 1 or nt.data_emissao BETWEEN :dataInicial AND :dataFinal) "
                + " and l.id_empresa=:empresa ";


        // Lists every non-aggregated select column, r.contador_crz included. Two book lines for
        // the same note that differ only in CFOP or book date therefore give two rows.
        groupBy
                = " group by "
                + " nt.numero_nota,"
                + " pc.reduzida,"
                + " p.nome, "
                + " nt.data_entrada_saida, "
                + " m.descricao,"
                + " P.id_PESSOA,"
                + " c.cnpj,"
                + " cf.codigo,"
                + " nt.serie,"
                + " l.data_livro, "
                + " r.contador_crz";

        // Uses the same 0 to 15 codes as the entry path, mapped to livro_fiscal columns; for
        // example, 15 checks valor_cont_social and 1 checks valor_icms_sem_aprov.
        switch (imposto) {
            case 0:
                groupBy += " having sum(l.valor_icms) > 0 ";
                break;
            case 1:
                groupBy += " having sum(l.valor_icms_sem_aprov) >0 ";
                break;

            case 2:
                groupBy += " having sum(l.valor_dif_aliquota) > 0 ";
                break;

            case 3:
                groupBy += " having sum(l.valor_ipi_industria) > 0 ";
                break;

            case 4:
                groupBy += " having sum(l.valor_ipi_comercio) > 0 ";
                break;

            case 5:
                groupBy += " having sum(l.valor_ipi_observacao) > 0 ";
                break;

            case 6:
                groupBy += " having sum(L.valor_sest_senat) > 0 ";
                break;

            case 7:
                groupBy += " having sum(l.valor_irrf) > 0 ";
                break;

            case 8:
                groupBy += " having sum(l.valor_iss) > 0 ";
                break;

            case 9:
                groupBy += " having sum(l.valor_inss) > 0 ";
                break;

            case 10:
                groupBy += " having sum(l.valor_cofins) > 0 ";
                break;

            case 11:
                groupBy += " having sum(l.valor_lei_10833) > 0 ";
                break;

            case 12:
                groupBy += " having sum(l.valor_outros) > 0 ";
                break;

            case 13:
                groupBy += " having sum(l.valor_funrural) > 0 ";
                break;
            case 14:
                groupBy += " having sum(l.valor_pis) > 0 ";
                break;
            case 15:
                groupBy += " having sum(l.valor_cont_social) > 0 ";
                break;
        }

        orderby = ordenacao;


        s = CoreBdUtil.getInstance().getSession();
        // The order of appends matters: the WHERE text comes first, then GROUP BY with its HAVING,
        // then the caller's ordering text, which must come last.
        defaultQuery += whereClause;
        defaultQuery += groupBy;
        defaultQuery += orderby;
        q = s.createSQLQuery(defaultQuery);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // As in the entry path, setInteger takes a primitive int, so filtrarData and empresa must
        // be non-null. The dates are bound even when filtrarData disables the range.
        q.setInteger("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("empresa", empresa);

        List listResult = q.list();
        return listResult;
    }

    /**
     * Rebuilds the fiscal book list of every note in a range. tipoNota 0 selects own notes by
     * emission date; any other value selects third-party notes by entry date. Both BETWEEN ranges
     * are inclusive. For example, numbers 10 to 12 cover notes 10, 11 and 12. tipoNota,
     * numeroInicial and numeroFinal are unboxed, so none may be null.
     */
    public void regerarLivrosFiscaisNotas(Date dataIn, Date dataFim, Integer tipoNota, Integer numeroInicial, Integer numeroFinal) throws ExceptionDatabase, ExceptionAvaliadorExpressoes {
        if (tipoNota == 0) {
            List<NotaFiscalPropria> notasProprias = new ArrayList();
            // HQL over the entity, limited to status 100. Ordering by identificador makes notes
            // get processed in id order.
            String query = "select distinct n from NotaFiscalPropria n "
                    + " where n.dataEmissaoNota between :dataIn and :dataFim "
                    + "and n.numeroNota between :numeroInicial and :numeroFinal and n.status = 100 order by n.identificador";
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery(query);
            q.setDate("dataIn", dataIn);
            q.setDate("dataFim", dataFim);
            q.setInteger("numeroInicial", numeroInicial);
            q.setInteger("numeroFinal", numeroFinal);
            notasProprias = q.list();

            // For each note, this prints its number and id to standard output and updates the
            // progress message. The count shown is the size of the whole fetched list, not a
            // running total. It then recomputes the books from the note's items, current books,
            // document model and situation, and replaces the note's list.
            for (Object o : notasProprias) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                System.out.println("\n NR Nota: " + n.getNumeroNota().toString());
                System.out.println("ID Nota: " + n.getIdentificador() + "\n");
                ThreadExecuteWithWait.setMessage("Nr notas processadas:" + notasProprias.size() + "...atualizando livro para a nota nr " + n.getNumeroNota() + " de " + DateUtil.dateToStr(n.getDataEmissaoNota()));
                List livros = CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(n.getItensNotaPropria(), n.getLivrosFiscais(), n.getModeloDocFiscal(), n.getSituacaoDocumento());
                n.setLivrosFiscais(livros);
                // The new list is set before evict and update run, so update receives the note
                // with its recomputed books.
                evict(n);
                update(n);
            }
        } else {
            List<NotaFiscalTerceiros> notasTerceiros = new ArrayList();
            // The inner join to items skips third-party notes that have none. distinct collapses
            // the duplicates the join would give, one per item. Unlike the own-note branch, there
            // is no status filter here.
            String query = "select distinct n from NotaFiscalTerceiros n "
                    + "inner join n.itemNotaTerceiros i "
                    + " where n.dataEntrada between :dataIn and :dataFim "
                    + "and n.numeroNota between :numeroInicial and :numeroFinal order by n.identificador";
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery(query);
            q.setDate("dataIn", dataIn);
            q.setDate("dataFim", dataFim);
            q.setInteger("numeroInicial", numeroInicial);
            q.setInteger("numeroFinal", numeroFinal);
            notasTerceiros = q.list();

            for (Object o : notasTerceiros) {
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                ThreadExecuteWithWait.setMessage("Nr notas processadas: " + notasTerceiros.size() + "... atualizando livro para a nota nr " + n.getNumeroNota() + " de " + DateUtil.dateToStr(n.getDataEntrada()));
                // Third-party recomputation also passes the state and city of service provision,
                // which the own-note call does not take.
                List livros = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(n.getItemNotaTerceiros(), n.getLivrosFiscais(), n.getModeloDocFiscal(),
                        n.getSituacaoDocumento(), n.getUfPrestacao(), n.getCidadePrestacao());
                n.setLivrosFiscais(livros);
                evict(n);
                update(n);
            }
        }
    }

    /*
     * Recebe uma lista de hashmap e adiciona a cada um as observacoes do respectivo livro fiscal
     */
    private void getObservacoes(List aux) {
        // Each element must be a HashMap holding an Integer under ID_LIVRO, because setInteger
        // unboxes it. One query runs per element, so an empty list runs none. The resulting list
        // of row maps, empty when a book has no observations, goes under "observacoes" and
        // replaces any earlier value there.
        for (Object o : aux) {
            HashMap m = (HashMap) o;
            Session s = CoreBdUtil.getInstance().getSession();
            SQLQuery q = s.createSQLQuery("select o.conteudo "
                    + " from observacao_lv_fiscal o "
                    + "where o.id_livro_fiscal = :id_livro");
            q.setInteger("id_livro", (Integer) (m.get("ID_LIVRO")));
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            m.put("observacoes", q.list());
        }
    }
}
