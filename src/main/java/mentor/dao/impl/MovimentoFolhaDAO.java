package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class MovimentoFolhaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoFolha.class;
    }

    /**
     * True when the period's payroll is closed: a company INSS calculation already covers it.
     */
    public boolean verificarBloqueioMovFolha(AberturaPeriodo abertura) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(c) from CalculoInssEmpresa c inner join c.aberturasPeriodo a where a.aberturaPeriodo = :abertura");
        q.setEntity("abertura", abertura);
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    /**
     * The employee's other sheets of the period starting at the date, of openings whose index is
     * below the one given.
     */
    public List findMovimentosPorPeriodoIndice(MovimentoFolha mov, Date periodo, Short indice) {
        return outrosMovimentos(mov, "m.aberturaPeriodo.dataInicio = :data and m.aberturaPeriodo.indice < :indice", periodo, indice);
    }

    /**
     * The employee's other sheets paid on the date, of openings whose index is below the one given.
     */
    public List findMovimentosPorDataPagamentoIndice(MovimentoFolha mov, Date dataPagamento, Short indice) {
        return outrosMovimentos(mov, "m.aberturaPeriodo.dataPagamento = :data and m.aberturaPeriodo.indice < :indice", dataPagamento, indice);
    }

    /**
     * The employee's other 13th-salary sheets (payroll type 2) of the year of the date.
     */
    public List findMovimentoFolhaDecimoTerceiro(MovimentoFolha mov, Date periodo) {
        return outrosMovimentos(mov, "m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and year(m.aberturaPeriodo.dataInicio) = year(cast(:data as date))", periodo, null);
    }

    /**
     * The employee's other sheets of the same period as the sheet given.
     */
    public List findMovimentoPorPeriodoIncideComplementar(MovimentoFolha mov) {
        return outrosMovimentos(mov, "m.aberturaPeriodo.dataInicio = :data", mov.getAberturaPeriodo().getDataInicio(), null);
    }

    private List outrosMovimentos(MovimentoFolha mov, String filtro, Date data, Short indice) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and " + filtro
                        + (mov.getIdentificador() != null ? " and m.identificador <> :id" : "") + " order by m.identificador")
                .setEntity("colaborador", mov.getColaborador())
                .setDate("data", data);
        if (indice != null) {
            q.setShort("indice", indice);
        }
        if (mov.getIdentificador() != null) {
            q.setLong("id", mov.getIdentificador());
        }
        return q.list();
    }

    public Object findMovimentofolhaAbertura(Colaborador colaborador, AberturaPeriodo abertura) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo = :abertura")
                .setEntity("colaborador", colaborador)
                .setEntity("abertura", abertura)
                .setMaxResults(1).uniqueResult();
    }

    /**
     * Frees the rescission items and the 13th-salary items that the sheet's items were posted
     * from, so that a later sheet may post them again.
     */
    public void liberarItensOrigem(MovimentoFolha mov, String entidade) {
        if (mov.getIdentificador() != null) {
            CoreBdUtil.getInstance().getSession()
                    .createQuery("update " + entidade + " i set i.lancado = 0, i.itemOrigem = null"
                            + " where i.itemOrigem in (select o from ItemMovimentoFolha o where o.movimentoFolha = :mov)")
                    .setEntity("mov", mov).executeUpdate();
        }
    }

    /**
     * 1 when the employee's last termination was not at the employee's request, so that its FGTS
     * went through the GRRF; 0 when it was; null without a termination.
     */
    public Short fgtsRecolhidoGrrf(Colaborador colaborador) {
        Recisao r = (Recisao) CoreBdUtil.getInstance().getSession()
                .createQuery("from Recisao r where r.colaborador = :colaborador order by r.dataAfastamento desc")
                .setEntity("colaborador", colaborador).setMaxResults(1).uniqueResult();
        if (r == null || r.getCadastroRecisao() == null) {
            return null;
        }
        return Short.valueOf((short) (Short.valueOf((short) 1).equals(r.getCadastroRecisao().getPedidoDemissao()) ? 0 : 1));
    }
}
