package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * The monthly provisions (ProvisaoFerias): those of a company in a period, the unlinking of their
 * accounting batch, and whether the month's payrolls are all integrated into accounting.
 */
public class UtilCalculoProvisaoFerias {

    /**
     * The provisions whose month lies in the period and that hold items of the company's
     * employees, by month.
     */
    public List findProvisaoFeriasPorPeriodoAndEmpresa(Date periodoInicial, Date periodoFinal, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ItemProvisaoFerias i join i.provisao p"
                        + " where p.periodo between :periodoInicial and :periodoFinal"
                        + " and i.colaborador.empresa = :empresa order by p.periodo")
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal)
                .setEntity("empresa", empresa)
                .list();
    }

    /**
     * Unlinks the provisions from the batch, so that the batch can be deleted.
     */
    public void deleteLoteInProvisao(LoteContabil lote) {
        if (lote == null) {
            return;
        }
        CoreBdUtil.getInstance().getSession()
                .createQuery("update ProvisaoFerias p set p.loteContabil = null where p.loteContabil = :lote")
                .setEntity("lote", lote).executeUpdate();
    }

    /**
     * 1 when every payroll opened in the month of the date has been integrated into accounting,
     * otherwise 0.
     */
    public Integer verificarExistenciaIntegContFolha(Date periodo) {
        return UtilCalculoProvisaoDecimoTerceiro.folhasIntegradas(periodo);
    }

    /**
     * The payroll tax accounts set for the cost centre (PlanoContaImpostoFolha); the callers
     * refuse none or more than one.
     */
    public List getPlanoContaImpostoProvFerias(CentroCusto centroCusto) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoContaImpostoFolha p where p.centroCusto = :centroCusto order by p.identificador")
                .setEntity("centroCusto", centroCusto).list();
    }
}
