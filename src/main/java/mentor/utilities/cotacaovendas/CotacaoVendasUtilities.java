/*
 * Builds the sales-quotation listing report. One HQL query joins each quotation with its situation
 * and, where they exist, its order, the order's shipment note and its parent quotation, filtered
 * by optional ranges and a selectable date field. The rows come back as alias-keyed maps.
 * verificaRevisoesCotacaoVendas then prunes them in place so a revised quotation's parent is
 * dropped from the listing. The rows and a parameter map that mirrors every filter then go to the
 * core report service, which fills the compiled Jasper file.
 */
package mentor.utilities.cotacaovendas;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class CotacaoVendasUtilities {

    /**
     * Every bound and flag is bound to the query even when its filter is off, and setLong/setShort
     * take primitives, so none of them may be null. ordenacao is appended verbatim after ORDER BY
     * and must be valid HQL over the paths or aliases of this query. The nome* strings and fecho
     * never reach the query; they only travel as report parameters.
     */
    public JasperPrint gerarListagemCotacaoVendas(Short filtrarCliente, Long clienteInicial, Long clienteFinal, String nomeClienteInicial, String nomeClienteFinal, Short filtrarRepresentante, Long representanteInicial, Long representanteFinal, String nomeRepresentanteInicial, String nomeRepresentanteFinal, Short filtrarData, Date dataInicial, Date dataFinal, Short tipoData, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarSitCotVendas, Long sitCotVendasInicial, Long sitCotVendasFinal, String nomeSitCotVendasInicial, String nomeSitCotVendasFinal, String ordenacao, String fecho, Short tipoCotacao) throws ExceptionService {
        // Each filter block reads (flag <> 1 OR range test), so a flag of 1 applies the range and
        // any other value makes the block true. In the date block only the branch whose number
        // equals tipoData is tested. For example, tipoData 2 checks n.dataEmissaoNota, so a
        // quotation with no order, shipment or note has a null date and fails BETWEEN. A tipoData
        // outside 0 to 7 leaves every branch true, so no date filtering happens. tipoCotacao 100
        // turns off the situation-type filter.
        String query = ""
                + "SELECT "
                + "       c.identificador               as ID_COTACAO_VENDAS, "
                + "       p.nrPedidoCliente                         as NUM_PEDIDO, "
                + "       c.dataEmissao                             as DATA_EMISSAO_COTACAO, "
                + "       c.unidadeFatCliente.cliente.identificador as ID_CLIENTE, "
                + "       c.unidadeFatCliente.cliente.pessoa.nome   as CLIENTE, "
                + "       p.identificador                           as ID_PEDIDO, "
                + "       p.dataEmissao                             as DATA_EMISSAO_PEDIDO, "
                + "       n.numeroNota                              as NUM_NOTA, "
                + "       n.dataEntradaSaida                        as DATA_SAIDA_NOTA, "
                + "       c.valorTotal                              as VALOR_COTACAO," 
                + "       s.tipoCotacao                             as TIPO_COTACAO," 
                + "       s.descricao                               as DESCRICAO," 
                + "       c.numeroRevisao                           as NUMERO_REVISAO," 
                + "       cotPai.identificador                      as ID_COTACAO_PAI "
                + "FROM CotacaoVendas c "
                + "INNER JOIN c.situacaoCotacaoVendas s "
                + "LEFT JOIN c.pedido p "
                + "LEFT JOIN p.expedicao e "
                + "LEFT JOIN e.notaFiscalPropria n "
                + "LEFT JOIN c.cotacaoVendasPai cotPai "
                + "WHERE (:filtrarCliente      <> 1 OR c.unidadeFatCliente.cliente.identificador BETWEEN :clienteInicial       AND :clienteFinal) AND "
                + "      (:filtrarRepresentante<> 1 OR c.representante.identificador             BETWEEN :representanteInicial AND :representanteFinal) AND "
                + "      (:filtrarEmpresa      <> 1 OR c.empresa.identificador                   BETWEEN :empresaInicial       AND :empresaFinal) AND "
                + "      (:filtrarSitCotVendas <> 1 OR c.situacaoCotacaoVendas.identificador     BETWEEN :sitCotVendasInicial  AND :sitCotVendasFinal) AND "
                + "      (:filtrarData         <> 1 OR (     "
                + "                                                (:tipoData              <> 0 OR  c.dataEmissao                             BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 1 OR  p.dataEmissao                             BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 2 OR  n.dataEmissaoNota                         BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 3 OR c.dataPrevisaoSaida                       BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 4 OR c.dataValidadeProposta                    BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 5 OR p.dataPrevisaoSaida                       BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 6 OR p.dataPrevisaoFat                         BETWEEN :dataInicial    AND :dataFinal) AND "
                + "                                                (:tipoData              <> 7 OR n.dataEntradaSaida                        BETWEEN :dataInicial    AND :dataFinal)"
                + "                               )) "
                + "AND (:tipoCotacao = 100 or s.tipoCotacao =:tipoCotacao) "
                + "ORDER BY " + ordenacao;

        // The session comes from the shared CoreBdUtil instance and is not closed in this method.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setShort("filtrarCliente", filtrarCliente);
        q.setLong("clienteInicial", clienteInicial);
        q.setLong("clienteFinal", clienteFinal);
        q.setShort("filtrarRepresentante", filtrarRepresentante);
        q.setLong("representanteInicial", representanteInicial);
        q.setLong("representanteFinal", representanteFinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("empresaInicial", empresaInicial);
        q.setLong("empresaFinal", empresaFinal);
        q.setShort("filtrarSitCotVendas", filtrarSitCotVendas);
        q.setLong("sitCotVendasInicial", sitCotVendasInicial);
        q.setLong("sitCotVendasFinal", sitCotVendasFinal);
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("tipoData", tipoData);
        // Rows come back as maps keyed by the HQL aliases, such as ID_COTACAO_VENDAS and
        // NUMERO_REVISAO. verificaRevisoesCotacaoVendas and the report both read those keys, so
        // renaming an alias must be matched in both places.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setShort("tipoCotacao", tipoCotacao);        
        List l = q.list();
        // Each filter flag, bound and display name goes in under an upper-case key; the key
        // spelling must match the parameter names the compiled report expects.
        HashMap params = new HashMap();
        params.put("FILTRAR_CLIENTE", filtrarCliente);
        params.put("CLIENTE_INICIAL", clienteInicial);
        params.put("CLIENTE_FINAL", clienteFinal);
        params.put("NOME_CLIENTE_INICIAL", nomeClienteInicial);
        params.put("NOME_CLIENTE_FINAL", nomeClienteFinal);
        params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
        params.put("REPRESENTANTE_INICIAL", representanteInicial);
        params.put("REPRESENTANTE_FINAL", representanteFinal);
        params.put("NOME_REPRESENTANTE_INICIAL", nomeRepresentanteInicial);
        params.put("NOME_REPRESENTANTE_FINAL", nomeRepresentanteFinal);
        params.put("FILTRAR_SIT_COT_VENDAS", filtrarSitCotVendas);
        params.put("SIT_COT_VENDAS_INICIAL", sitCotVendasInicial);
        params.put("SIT_COT_VENDAS_FINAL", sitCotVendasFinal);
        params.put("NOME_SIT_COT_VENDAS_INICIAL", nomeSitCotVendasInicial);
        params.put("NOME_SIT_COT_VENDAS_FINAL", nomeSitCotVendasFinal);
        params.put("FILTRAR_EMPRESA", filtrarEmpresa);
        params.put("EMPRESA_INICIAL", empresaInicial);
        params.put("EMPRESA_FINAL", empresaFinal);
        params.put("FILTRAR_DATA", filtrarData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("TIPO_DATA", tipoData);
        params.put("TIPO_COTACAO", tipoCotacao);
        params.put("FECHO", fecho);

        // Default company parameters are added after the filter values, so any default key with
        // the same name replaces the filter entry.
        params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        // The same params map object is passed here, with isPaisagem true and the selected menu
        // node, so whatever setarParametrosRelatorio adds to it reaches the report.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", true).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
        // The compiled report is found relative to the process working directory, so the
        // application must be started from the folder that contains reports.
        String path = System.getProperty("user.dir");

        path = path + File.separator + "reports" + File.separator + "mercado" + File.separator + "gestaovendas" + File.separator + "orcamentos" + File.separator + "cotacaovendas" + File.separator + "BEANS_LISTAGEM_COTACAO_VENDAS.jasper";
        // Pruning runs on the query list in place before it becomes the report data, so removed
        // parent rows never reach the report.
        verificaRevisoesCotacaoVendas(l);
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", l);

        // The report service reads path, parametros and dados from the request context, and its
        // Object result is cast to JasperPrint.
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

        return (JasperPrint) jasperPrint;
    }

    // Remove da listagem as cotacoes pai das cotacoes com revisao maior que 1
    private void verificaRevisoesCotacaoVendas(List l) {
        // The first pass only collects rows whose NUMERO_REVISAO is above 1. A null revision, or
        // revision 0 or 1, is skipped, so such a row never removes its parent. Collecting first
        // means the second loop walks this separate list while rows are removed from l.
        List<HashMap> cotacoesRevisadas = new ArrayList();
        for (Object o : l) {
            HashMap h = (HashMap) o;
            Short numRevisao = (Short) h.get("NUMERO_REVISAO");
            if (numRevisao != null) {
                if (numRevisao > 1) {
                    cotacoesRevisadas.add(h);
                }
            }
        }
        // Example: rows 10 (revision 1), 11 (revision 2, parent 10) and 12 (revision 3, parent 11)
        // give revised rows 11 and 12. Row 10 is removed, then row 11, leaving only 12. A parent
        // id that is not in the list removes nothing.
        for (HashMap h : cotacoesRevisadas) {
            Long idCotacaoPai = (Long) h.get("ID_COTACAO_PAI");
            for (Object ob : l) {
                HashMap hs = (HashMap) ob; 
                Long idCotacao = (Long) hs.get("ID_COTACAO_VENDAS");
                if(idCotacaoPai != null && idCotacaoPai.equals(idCotacao)){
                    // Only the first matching row is removed, and the inner loop exits at once;
                    // carrying on the for-each over l after remove would risk a
                    // ConcurrentModificationException.
                    l.remove(ob);
                    break;
                }
            }
        }
    }
}
