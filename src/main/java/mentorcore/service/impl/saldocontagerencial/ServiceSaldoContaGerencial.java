package mentorcore.service.impl.saldocontagerencial;

import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Query;

/**
 * Balances of the management accounts (PlanoContaGerencial) from their entries.
 */
public class ServiceSaldoContaGerencial extends CoreService {

    /**
     * For each management account with entries and code from "codigoIn" to "codigoFim": the sum of
     * its debits (debCred 0) and credits (1) in the period "dataIn".."dataFim" (of the entries'
     * registration date, tipoData 0, or planned date, 1), of the companies "idEmpIn".."idEmpFim",
     * of the kind "tipoLancamento" (0 accrual, 1 settlement) and provided/realized from
     * "provisaoInicial" to "provisaoFinal"; its balance is debits less credits. By code.
     */
    public List findSaldoCtbGerencial(CoreRequestContext request) {
        Short tipoData = (Short) request.getAttribute("tipoData");
        Short tipoLancamento = (Short) request.getAttribute("tipoLancamento");
        String data = tipoData != null && tipoData == 1 ? "l.dataPrevista" : "l.dataCadastro";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select p.codigo, sum(case when l.debCred = 0 then l.valor else 0 end), sum(case when l.debCred = 1 then l.valor else 0 end)"
                + " from LancamentoCtbGerencial l join l.planoContaGerencial p"
                + " where p.codigo between :codigoIn and :codigoFim and " + data + " between :dataIn and :dataFim"
                + " and l.empresa.identificador between :empIn and :empFim"
                + " and l.provRealizado between :provIn and :provFim"
                + (tipoLancamento != null ? " and l.tipoLancamento = :tipoLancamento" : "")
                + " group by p.codigo order by p.codigo");
        q.setString("codigoIn", (String) request.getAttribute("codigoIn"));
        q.setString("codigoFim", (String) request.getAttribute("codigoFim"));
        q.setDate("dataIn", (Date) request.getAttribute("dataIn"));
        q.setDate("dataFim", (Date) request.getAttribute("dataFim"));
        q.setLong("empIn", (Long) request.getAttribute("idEmpIn"));
        q.setLong("empFim", (Long) request.getAttribute("idEmpFim"));
        q.setShort("provIn", (Short) request.getAttribute("provisaoInicial"));
        q.setShort("provFim", (Short) request.getAttribute("provisaoFinal"));
        if (tipoLancamento != null) {
            q.setShort("tipoLancamento", tipoLancamento);
        }
        List ret = new ArrayList();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            SaldoContaGerencial s = new SaldoContaGerencial();
            s.setCodigo((String) r[0]);
            s.setValorDebito(r[1] == null ? 0.0 : ((Number) r[1]).doubleValue());
            s.setValorCredito(r[2] == null ? 0.0 : ((Number) r[2]).doubleValue());
            s.setSaldoAtual(Math.round((s.getValorDebito() - s.getValorCredito()) * 100.0) / 100.0);
            ret.add(s);
        }
        return ret;
    }
}
