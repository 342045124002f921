package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * The integrations of the payroll movements into accounting (IntegracaoMovimentoFolha) and the
 * tax accounts (PlanoContaImpostoFolha) of the cost centres they post to.
 */
public class DAOIntegrandoMovFolhas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoMovimentoFolha.class;
    }

    public List getPlanoContaImpostoInss(CentroCusto centroCusto) {
        return getPlanosContaImposto(centroCusto, null);
    }

    /**
     * The cost centre's tax accounts, the first when there are several.
     */
    public PlanoContaImpostoFolha getPlanoContaImpostoFgts(CentroCusto centroCusto) {
        List planos = getPlanosContaImposto(centroCusto, null);
        return planos.isEmpty() ? null : (PlanoContaImpostoFolha) planos.get(0);
    }

    public List getPlanoContaImpostoIrrf(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        return getPlanosContaImposto(centroCusto, tipoCalculo);
    }

    public List getPlanoContaContabilInssEmpresa(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        return getPlanosContaImposto(centroCusto, tipoCalculo);
    }

    public List getPlanoContaImpostoPorCentroCusto(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        return getPlanosContaImposto(centroCusto, tipoCalculo);
    }

    /**
     * The tax accounts set for the cost centre (and for the payroll's calculation type when one
     * is given); the callers refuse more than one.
     */
    private List getPlanosContaImposto(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoContaImpostoFolha p where p.centroCusto = :centroCusto"
                        + (tipoCalculo != null ? " and p.tipoCalculo = :tipoCalculo" : "") + " order by p.identificador");
        q.setEntity("centroCusto", centroCusto);
        if (tipoCalculo != null) {
            q.setEntity("tipoCalculo", tipoCalculo);
        }
        return q.list();
    }

    /**
     * Unlinks the payroll movements from the batch, so that the batch (with its entries) can be
     * deleted.
     */
    public void deleteLoteMovFolha(LoteContabil lote) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update MovimentoFolha m set m.lote = null where m.lote = :lote")
                .setEntity("lote", lote).executeUpdate();
    }
}
