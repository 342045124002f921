package mentor.service.impl.tabelairrfplr;

import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;

import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The IRRF tables of profit sharing (PLR): the one in force at a payment date, the latest one, and
 * the check that a table's validity does not overlap another's.
 */
public class ServiceTabelaIRRFPlr extends Service {

    public TabelaIRRFPlr findTabelaPorDataPagamento(CoreRequestContext request) {
        return (TabelaIRRFPlr) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaIRRFPlr t where :dataPagamento between t.dataInicial and t.dataFinal")
                .setDate("dataPagamento", (Date) request.getAttribute("dataPagamento"))
                .uniqueResult();
    }

    public TabelaIRRFPlr pegarTabelaAtual() {
        return (TabelaIRRFPlr) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaIRRFPlr t where t.identificador = (select max(t2.identificador) from TabelaIRRFPlr t2)")
                .uniqueResult();
    }

    /**
     * True when no other table's validity meets the period from "dataInicial" to "dataFinal".
     */
    public Boolean verificarPeriodo(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("idIRRFPlr");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaIRRFPlr t where :dataFinal >= t.dataInicial and :dataInicial <= t.dataFinal and t.identificador <> :id")
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setLong("id", id == null ? 0L : id)
                .list().isEmpty();
    }
}
