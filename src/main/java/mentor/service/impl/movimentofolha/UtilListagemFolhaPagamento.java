/*
 * Builds the payroll listing's rows from a filter map, for the Jasper design whose path
 * getPathRelatorio gives. getDados calls findMovimentos, which grows an HQL query clause by clause
 * from the map's switches and then binds the parameters it collected. getDados then turns each
 * sheet found into flat HashMap rows through linha and base. Filter values arrive as untyped
 * objects: ativo reads the on/off switches and numero reads the numeric bounds, so a missing key
 * acts as switched off or as zero. Nothing is kept between calls.
 */
package mentor.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.util.CoreReportUtil;

import org.hibernate.Query;

/**
 * The payroll listing: for each sheet of the payroll type in the period, of the employees and
 * cost centres of the ranges and the companies of the range, its events (earnings and
 * deductions, with their reference) and, when asked, the sheet's tax bases; ordered by name (0),
 * by register number (1) or by cost centre and name (2). The design is
 * listagens/rh/LISTAGEM_FOLHA_PAGAMENTO.
 */
public class UtilListagemFolhaPagamento {

    /**
     * Relative path of the compiled design, joined with the platform's file separator;
     * getPathRelatorio puts the listings folder in front of it.
     */
    public static final String RELATORIO = "rh" + File.separator + "LISTAGEM_FOLHA_PAGAMENTO.jasper";

    public String getPathRelatorio() {
        return CoreReportUtil.getNewPathListagens() + RELATORIO;
    }

    public List<MovimentoFolha> findMovimentos(Map<String, Object> f) {
        // The left join keeps sheets whose employee has no cost centre, and cc is the alias that
        // the cost-centre filter and ordering 2 use. The payroll type, the company range and an
        // ordering apply to every call.
        StringBuilder hql = new StringBuilder("select m from MovimentoFolha m left join m.colaborador.centroCusto cc where m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha"
                + " and m.empresa.identificador between :empresaInicial and :empresaFinal");
        Map<String, Object> p = new HashMap<>();
        // Missing type or company bounds become 0, so an absent empresaFinal makes the company
        // range end at 0.
        p.put("tipoFolha", numero(f.get("TIPO_FOLHA")).longValue());
        p.put("empresaInicial", numero(f.get("empresaInicial")).longValue());
        p.put("empresaFinal", numero(f.get("empresaFinal")).longValue());
        if (ativo(f.get("filtrarData"))) {
            // Both the start and the end of the period must fall in their own date ranges.
            hql.append(" and m.aberturaPeriodo.dataInicio between :diIni and :diFim and m.aberturaPeriodo.dataFinal between :dfIni and :dfFim");
            p.put("diIni", f.get("dataInicialInicioPeriodo"));
            // A missing bound borrows from the other range: with only the first start bound A and
            // the last end bound B given, both the start and the end must lie between A and B.
            p.put("diFim", f.get("dataFinalInicioPeriodo") != null ? f.get("dataFinalInicioPeriodo") : f.get("dataFinalFinalPeriodo"));
            p.put("dfIni", f.get("dataInicialFinalPeriodo") != null ? f.get("dataInicialFinalPeriodo") : f.get("dataInicialInicioPeriodo"));
            p.put("dfFim", f.get("dataFinalFinalPeriodo"));
        }
        if (ativo(f.get("filtrarColaborador"))) {
            hql.append(" and m.colaborador.identificador between :colIni and :colFim");
            p.put("colIni", numero(f.get("colaboradorInicial")).longValue());
            p.put("colFim", numero(f.get("colaboradorFinal")).longValue());
        }
        if (ativo(f.get("filtrarCentroCusto"))) {
            hql.append(" and cc.codigo between :ccIni and :ccFim");
            // Cost-centre codes are bound as text, so the range compares strings: codes "10" to
            // "20" take "15" but also "100".
            p.put("ccIni", String.valueOf(f.get("centroCustoInicial")));
            p.put("ccFim", String.valueOf(f.get("centroCustoFinal")));
        }
        // A missing ordering is 0, and any value other than 1 or 2 also sorts by name. Each
        // ordering ends with the period start, so one employee's sheets come in date order.
        int ordem = f.get("ordenacao") == null ? 0 : numero(f.get("ordenacao")).intValue();
        hql.append(ordem == 1 ? " order by m.colaborador.numeroRegistro, m.aberturaPeriodo.dataInicio"
                : ordem == 2 ? " order by cc.codigo, m.colaborador.pessoa.nome, m.aberturaPeriodo.dataInicio"
                : " order by m.colaborador.pessoa.nome, m.aberturaPeriodo.dataInicio");
        // Parameters are bound only after the query text is complete, because each name must
        // appear in it; every key in p matches a placeholder appended above.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : p.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        return q.list();
    }

    /**
     * One row per event of each sheet: the employee (group), the event's code, description and
     * reference, the value as earning or deduction; and, with "exibirBaseCalculo", rows of the
     * sheet's bases (INSS, FGTS and its deposit, IRRF) without value.
     */
    public List<HashMap> getDados(Map<String, Object> filtros) {
        // Read once, so the same choice holds for every sheet.
        boolean bases = ativo(filtros.get("exibirBaseCalculo"));
        List<HashMap> ret = new ArrayList<>();
        for (MovimentoFolha m : findMovimentos(filtros)) {
            // Group label: register number and name, then the function and the cost centre only
            // when they are set, e.g. "123 - NAME - FUNCTION - CC NAME".
            String colaborador = m.getColaborador().getNumeroRegistro() + " - " + m.getColaborador().getPessoa().getNome()
                    + (m.getColaborador().getFuncao() != null ? " - " + m.getColaborador().getFuncao().getDescricao() : "")
                    + (m.getColaborador().getCentroCusto() != null ? " - CC " + m.getColaborador().getCentroCusto().getNome() : "");
            // The sheet id as text keys every row of the sheet, so two sheets of one employee in
            // different periods stay apart.
            String chave = m.getIdentificador() + "";
            if (m.getItensMovimentoFolha() != null) {
                for (ItemMovimentoFolha i : m.getItensMovimentoFolha()) {
                    // Items with a null or zero value, and items without an event calculation
                    // type, produce no row.
                    if (i.getValor() == null || i.getValor() == 0.0 || i.getEventoColaborador() == null
                            || i.getEventoColaborador().getTipoCalculoEvento() == null) {
                        continue;
                    }
                    Short tipo = i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                    // Only event types 0 and 1 go to the listing; any other type, or a null type,
                    // is dropped.
                    if (tipo == null || (tipo != 0 && tipo != 1)) {
                        continue;
                    }
                    HashMap h = linha(chave, colaborador, m.getAberturaPeriodo().getDataInicio());
                    h.put("CODIGO_EVENTO", i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo());
                    h.put("EVENTO", i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
                    h.put("REFERENCIA", i.getReferencia());
                    // Type 0 fills PROVENTO and type 1 fills DESCONTO; the other key stays absent
                    // from the map.
                    h.put(tipo == 0 ? "PROVENTO" : "DESCONTO", i.getValor());
                    ret.add(h);
                }
            }
            // The four base rows follow the sheet's event rows, and all four are added even when a
            // sum is 0.
            if (bases) {
                ret.add(base(chave, colaborador, m, "BASE INSS", soma(m.getBcInssSalario(), m.getBcInssFerias(), m.getBcInss13Sal())));
                ret.add(base(chave, colaborador, m, "BASE FGTS", soma(m.getBcFgtsSalario(), m.getBcFgtsFerias(), m.getBcFgts13Sal())));
                ret.add(base(chave, colaborador, m, "VALOR FGTS", soma(m.getVrFgtsSalario(), m.getVrFgtsFerias(), m.getVrFgts13Sal())));
                ret.add(base(chave, colaborador, m, "BASE IRRF", soma(m.getBcIrrfSalario(), m.getBcIrrfFerias(), m.getBcIrrf13Sal())));
            }
        }
        return ret;
    }

    /**
     * Keys that every row shares; event rows and base rows add their own keys on top of these.
     */
    private static HashMap linha(String chave, String colaborador, Date periodo) {
        HashMap h = new HashMap();
        h.put("MOVIMENTO", chave);
        h.put("COLABORADOR", colaborador);
        h.put("PERIODO", periodo);
        return h;
    }

    /**
     * The base's amount goes under REFERENCIA, and no PROVENTO or DESCONTO is set.
     */
    private static HashMap base(String chave, String colaborador, MovimentoFolha m, String nome, Double valor) {
        HashMap h = linha(chave, colaborador, m.getAberturaPeriodo().getDataInicio());
        h.put("EVENTO", nome);
        h.put("REFERENCIA", valor);
        return h;
    }

    /**
     * Null parts count as zero: 1000.0, null and 250.0 give 1250.0, and no arguments give 0.0.
     */
    private static Double soma(Double... v) {
        double s = 0.0;
        for (Double d : v) {
            s += d == null ? 0.0 : d;
        }
        return s;
    }

    /**
     * A switch is on only when it is a Number whose int value is 1. Null is off, and a value that
     * is not a Number makes the cast throw ClassCastException.
     */
    private static boolean ativo(Object o) {
        return o != null && ((Number) o).intValue() == 1;
    }

    /**
     * Null becomes Integer 0; any other value must be a Number.
     */
    private static Number numero(Object o) {
        return o == null ? 0 : (Number) o;
    }
}
