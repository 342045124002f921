/*
 * Looks up balance-import item grades for a product, with or without exclusions. Unless the
 * request's "setLote" is false, each finder then fills a default manufacturing lot into every
 * grade that lacks one. Products whose loteUnico is set and not 1 get the best lot from the
 * own-stock balance. All other products get their single lot.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGradeItemImpSaldo extends Service {

    public static final String FIND_GRADE_IMP_SALDO_BY_PRODUTO = "findGradeImpSaldoByProduto";
    public static final String FIND_GRADE_IMP_SALDO_BY_PRODUTO_EXC = "findGradeItemImpSaldoByProdutoExc";

    public Object findGradeImpSaldoByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemImpSaldoDAO().findGradeItemImpSaldoByProduto(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // A missing "setLote" counts as true, so only an explicit false skips filling the lots.
        if ((setLote == null) || setLote) {
            setDefaultLoteFab(list, empresa);
        }
        return list;
    }

    /**
     * Changes the grades in place and leaves grades that already have a lot untouched. A null
     * loteUnico is treated like 1.
     */
    private void setDefaultLoteFab(List list, Empresa empresa) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            if (g.getLoteFabricacao() == null) {
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1)) {
                    // The best lot is looked up at the current date, always for the company taken
                    // from the request.
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), new Date(), empresa, (short) 1));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

    public Object findGradeItemImpSaldoByProdutoExc(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemImpSaldoDAO().findGradeItemImpSaldoByProdutoExc(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // Same defaulting rule as the other finder: lots are filled unless "setLote" is explicitly
        // false.
        if ((setLote == null) || setLote) {
            setDefaultLoteFab(list, empresa);
        }
        return list;
    }
}
