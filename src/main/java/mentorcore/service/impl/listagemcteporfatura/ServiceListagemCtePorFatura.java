/*
 * Builds the CT-e by invoice listing. The HQL query gains one condition for each filter whose flag
 * is set, and a second pass over the same flags binds each filter's range values. Each result row
 * then becomes a map keyed by field name and goes to the Jasper report. The company-break flag
 * picks the sort order and decides whether the company column stays in each row.
 */
package mentorcore.service.impl.listagemcteporfatura;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.query.Query;

/**
 * The CT-e of the invoicings (faturas), with their taker and values.
 */
public class ServiceListagemCtePorFatura extends CoreService {

    public static final String RELATORIO = "LISTAGEM_CTE_POR_FATURA.jasper";

    /**
     * Each entry holds the flag attribute, the prefix whose _INICIAL and _FINAL attributes give
     * the range, and the HQL condition. The condition's parameter names must be that prefix plus
     * _INICIAL and _FINAL, because the binding loop builds exactly those names.
     */
    private static final String[][] FILTROS = {
        {"FILTRAR_DATA_EMISSAO", "DATA_EMISSAO", "c.dataEmissao between :DATA_EMISSAO_INICIAL and :DATA_EMISSAO_FINAL"},
        {"FILTRAR_DATA_VENCIMENTO", "DATA_VENCIMENTO", "exists (select t from Titulo t where t.faturaCte = f and t.dataVencimento between :DATA_VENCIMENTO_INICIAL and :DATA_VENCIMENTO_FINAL)"},
        {"FILTRAR_FATURA_CTE", "FATURA_CTE", "f.identificador between :FATURA_CTE_INICIAL and :FATURA_CTE_FINAL"},
        {"FILTRAR_TITULO", "TITULO", "exists (select t from Titulo t where t.faturaCte = f and t.identificador between :TITULO_INICIAL and :TITULO_FINAL)"},
        {"FILTRAR_TOMADOR_SERVICO", "TOMADOR_SERVICO", "tom.identificador between :TOMADOR_SERVICO_INICIAL and :TOMADOR_SERVICO_FINAL"},
        {"FILTRAR_CIDADE_TOMADOR_SERVICO", "CIDADE_TOMADOR_SERVICO", "cid.identificador between :CIDADE_TOMADOR_SERVICO_INICIAL and :CIDADE_TOMADOR_SERVICO_FINAL"},
        {"FILTRAR_EMPRESA", "EMPRESA", "e.identificador between :EMPRESA_INICIAL and :EMPRESA_FINAL"}};

    /**
     * Map keys in the order of the nine select columns. Rows are read by index, so this array and
     * the select list must keep the same order and count.
     */
    private static final String[] CAMPOS = {"EMPRESA", "FATURA", "NUMERO", "SERIE", "DATA_EMISSAO", "TOMADOR", "CIDADE", "VR_PRESTACAO", "VR_RECEBER"};

    /**
     * The CT-e of the faturas that pass each filter whose flag is 1 (between its _INICIAL and
     * _FINAL values), by fatura and number; with QUEBRAR_EMPRESA 1, by company first, which then
     * heads its faturas. FECHO closes each page; PARAMETROS holds the default ones.
     */
    public JasperPrint gerarListagemCtePorFatura(CoreRequestContext request) throws ExceptionService {
        boolean quebrarEmpresa = marcado(request.getAttribute("QUEBRAR_EMPRESA"));
        // The "where 1 = 1" lets every flagged condition be appended as " and ...", whether or not
        // an earlier filter is set.
        StringBuilder hql = new StringBuilder("select pe.nome, f.identificador, c.numero, c.serie, c.dataEmissao, p.nome, cid.descricao,"
                + " imp.vrPrestacao, imp.vrReceber from Cte c inner join c.faturaCte f inner join c.empresa e inner join e.pessoa pe"
                + " left join c.cteVlrImpostos imp left join c.clienteTomador tom left join tom.cliente cli left join cli.pessoa p"
                + " left join tom.endereco en left join en.cidade cid where 1 = 1");
        for (String[] filtro : FILTROS) {
            if (marcado(request.getAttribute(filtro[0]))) {
                hql.append(" and ").append(filtro[2]);
            }
        }
        // With the company break, rows sort by company first, so each company's invoices stay
        // together under it.
        hql.append(quebrarEmpresa ? " order by e.identificador, f.identificador, c.numero" : " order by f.identificador, c.numero");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // The flag check is repeated here so that only the parameters of conditions actually in
        // the query get bound.
        for (String[] filtro : FILTROS) {
            if (marcado(request.getAttribute(filtro[0]))) {
                q.setParameter(filtro[1] + "_INICIAL", request.getAttribute(filtro[1] + "_INICIAL"));
                q.setParameter(filtro[1] + "_FINAL", request.getAttribute(filtro[1] + "_FINAL"));
            }
        }
        List<Map> dados = new ArrayList<>();
        for (Object[] o : (List<Object[]>) q.list()) {
            Map linha = new HashMap();
            for (int i = 0; i < CAMPOS.length; i++) {
                // Copies column i to key i. For example, o[1], the invoice id, becomes the value
                // of "FATURA".
                linha.put(CAMPOS[i], o[i]);
            }
            if (!quebrarEmpresa) {
                // The company name is always selected, so without the break it is removed here to
                // keep it out of the row.
                linha.remove("EMPRESA");
            }
            dados.add(linha);
        }
        Map parametros = new HashMap();
        // Only a Map value is merged. Any other value, or none, leaves the parameters empty.
        if (request.getAttribute("PARAMETROS") instanceof Map) {
            parametros.putAll((Map) request.getAttribute("PARAMETROS"));
        }
        // FECHO is set after the merge, so it replaces any FECHO inside PARAMETROS. It becomes
        // null when the attribute is absent.
        parametros.put("FECHO", request.getAttribute("FECHO"));
        return CoreReportService.preencher(CoreReportUtil.getPathListagens() + RELATORIO, parametros, dados);
    }

    /**
     * A null flag counts as unset. A flag is set only when it is a Number whose short value is 1:
     * Integer 1 gives true and Short 0 gives false. A value that is not a Number fails the cast.
     */
    private static boolean marcado(Object flag) {
        return flag != null && ((Number) flag).shortValue() == 1;
    }
}
