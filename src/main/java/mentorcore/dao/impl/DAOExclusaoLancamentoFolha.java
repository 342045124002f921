/*
 * Data access for payroll-entry deletions, with two checks on a period opening. One finds the
 * payrolls of the period that contain an item of a given event type. The other tells whether a
 * period closing already covers the opening.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOExclusaoLancamentoFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ExclusaoLancamentoFolha.class;
    }

    /**
     * The payrolls of the period that hold an item of the event type.
     */
    public List buscarFolhaPagamentoPorAbertura(AberturaPeriodo abertura, TipoCalculoEvento tipoCalculoEvento) {
        // distinct returns each payroll once even when several of its items have the event type.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct m from MovimentoFolha m join m.itensMovimentoFolha i "
                        + "where m.aberturaPeriodo = :abertura and i.eventoColaborador.tipoCalculoEvento = :tipo")
                .setEntity("abertura", abertura).setEntity("tipo", tipoCalculoEvento).list();
    }

    /**
     * 1 when a period closing (through its INSS calculation) takes in the period, else 0.
     */
    public Short existenciaFechamento(AberturaPeriodo abertura) {
        // The path runs from the closing to its INSS calculation, then to that calculation's
        // period links, then to the opening. count always yields a row, so n is never null here.
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(f) from FechamentoPeriodo f join f.calculoInss c join c.aberturasPeriodo a where a.aberturaPeriodo = :abertura")
                .setEntity("abertura", abertura).uniqueResult();
        // The answer is a short flag rather than a boolean: any count above zero, such as 3, gives
        // 1.
        return n > 0 ? (short) 1 : (short) 0;
    }
}
