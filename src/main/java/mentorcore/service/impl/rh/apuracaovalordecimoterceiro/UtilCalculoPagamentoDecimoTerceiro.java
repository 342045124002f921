package mentorcore.service.impl.rh.apuracaovalordecimoterceiro;

import com.touchcomp.basementor.model.vo.Colaborador;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * The thirteenth salary already advanced in a year, to be discounted when it is paid.
 */
public class UtilCalculoPagamentoDecimoTerceiro {

    /**
     * The net of the employee's thirteenth salary advance payrolls (tipo folha 5) of the year:
     * earnings (tipo evento 0) less deductions, leaving out the rounding events of the previous and
     * of the next month (their codes; 0 when not set).
     */
    public Double findValorDescontoAdiantamentoDecimoTerceiro(Colaborador colaborador, Integer ano, Long codigoArredAnterior, Long codigoArredProximo) {
        Double valor = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(case when e.tipoEvento = 0 then i.valor else -i.valor end)"
                        + " from ItemMovimentoFolha i join i.eventoColaborador.tipoCalculoEvento.evento e"
                        + " where i.movimentoFolha.colaborador = :colaborador"
                        + " and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = 5"
                        + " and year(i.movimentoFolha.aberturaPeriodo.periodoApuracao) = :ano"
                        + " and e.codigo not in (:arredAnterior, :arredProximo)")
                .setEntity("colaborador", colaborador)
                .setInteger("ano", ano)
                .setLong("arredAnterior", codigoArredAnterior != null ? codigoArredAnterior : 0L)
                .setLong("arredProximo", codigoArredProximo != null ? codigoArredProximo : 0L)
                .uniqueResult();
        return valor == null ? 0.0 : Math.round(valor * 100.0) / 100.0;
    }
}
