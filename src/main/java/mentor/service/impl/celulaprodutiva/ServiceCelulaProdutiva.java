package mentor.service.impl.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.PeriodoProducao;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The production cells.
 */
public class ServiceCelulaProdutiva extends Service {

    /**
     * The cost of an hour of "celulaProdutiva": with "tipoCusto" 0 the cost of its register; with
     * any other the hour cost of the cell in the latest production cost analysis whose period
     * holds "data", or the register's when no analysis holds it.
     */
    public Double pesquisaValorCustoHora(CoreRequestContext request) {
        CelulaProdutiva celula = (CelulaProdutiva) request.getAttribute("celulaProdutiva");
        Short tipoCusto = (Short) request.getAttribute("tipoCusto");
        if (tipoCusto != null && tipoCusto != 0) {
            List l = CoreBdUtil.getInstance().getSession()
                    .createQuery("select a.custoHora from AnaliseCustoCelProd a where a.celulaProdutiva = :celula"
                            + " and :data between a.analiseCustoProd.dataInicial and a.analiseCustoProd.dataFinal order by a.analiseCustoProd.dataFinal desc, a.identificador desc")
                    .setEntity("celula", celula).setDate("data", (Date) request.getAttribute("data")).setMaxResults(1).list();
            if (!l.isEmpty() && l.get(0) != null) {
                return (Double) l.get(0);
            }
        }
        return celula.getValorCustoHora() != null ? celula.getValorCustoHora() : 0.0;
    }

    /**
     * The load of the active productive cells in the production period "ID_PERIODO_PRODUCAO"
     * (only the cells from "ID_CELULA_PRODUTIVA_INICIAL" to "ID_CELULA_PRODUTIVA_FINAL" when
     * "FILTRAR_CELULA_PRODUTIVA" is 1): a map per cell with CELULA_PRODUTIVA, HORAS_TOTAIS (the
     * working hours planned for the cell on the period's days), HORAS_OCUPADAS (the hours the
     * period's production orders foresee on the cell) and HORAS_DISPONIVEIS (totals less occupied,
     * negative when the load exceeds the cell).
     */
    public List calcularCelulaProdutiva(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        PeriodoProducao periodo = s.get(PeriodoProducao.class, (Long) request.getAttribute("ID_PERIODO_PRODUCAO"));
        Short filtrar = (Short) request.getAttribute("FILTRAR_CELULA_PRODUTIVA");
        boolean filtrarCelula = filtrar != null && filtrar == 1;
        Query q = s.createQuery("from CelulaProdutiva c where c.ativo = :ativo"
                + (filtrarCelula ? " and c.identificador between :idInicial and :idFinal" : "") + " order by c.descricao")
                .setShort("ativo", (short) 1);
        if (filtrarCelula) {
            q.setLong("idInicial", (Long) request.getAttribute("ID_CELULA_PRODUTIVA_INICIAL"))
                    .setLong("idFinal", (Long) request.getAttribute("ID_CELULA_PRODUTIVA_FINAL"));
        }
        List ret = new LinkedList();
        for (Object o : q.list()) {
            CelulaProdutiva celula = (CelulaProdutiva) o;
            Double totais = (Double) s.createQuery("select coalesce(sum(d.numeroHorasTrab), 0.0) from DiaPlanejTempoTrabalhoPCP d"
                    + " inner join d.planejTempoTrabalhoPCP p inner join p.celulasProdutivas c"
                    + " where c = :celula and p.empresa = :empresa and d.dia between :dataInicial and :dataFinal")
                    .setEntity("celula", celula).setEntity("empresa", periodo.getEmpresa())
                    .setDate("dataInicial", periodo.getDataInicial()).setDate("dataFinal", periodo.getDataFinal()).uniqueResult();
            Double ocupadas = (Double) s.createQuery("select coalesce(sum(o.numeroHoras), 0.0) from PrevOcupCelulaProdutiva o"
                    + " where o.celulaProdutiva = :celula and o.periodoProducao = :periodo")
                    .setEntity("celula", celula).setEntity("periodo", periodo).uniqueResult();
            HashMap linha = new HashMap();
            linha.put("CELULA_PRODUTIVA", celula);
            linha.put("HORAS_TOTAIS", totais);
            linha.put("HORAS_OCUPADAS", ocupadas);
            linha.put("HORAS_DISPONIVEIS", totais - ocupadas);
            ret.add(linha);
        }
        return ret;
    }
}
