/*
 * Looks up coupon-item grades for a product and, unless the request's "setLote" is false, fills a
 * default manufacturing lot into each grade that has none. Products whose loteUnico is set and not
 * 1 get the best lot from the own-stock balance at the grade's entry/exit date. For those
 * products, the coupon's company is used when the grade leads to one. All other products get their
 * single lot.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGradeItemCupomFiscal extends Service {

    public static final String FIND_GRADE_CUPOM_FISCAL_BY_PRODUTO_EXC_ALL = "findGradeItemCupomFiscalByProdutoExcAll";
    public static final String FIND_GRADE_PRINCIPAL_PRODUTO_CUPOM = "findGradePrincipalProdutoCupom";

    public Object findGradeItemCupomFiscalByProdutoExcAll(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemCupomFiscal().findGradeItemCupomFiscalByProdutoExcAll(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // A missing "setLote" counts as true, so lots are filled unless the caller passes false
        // explicitly.
        if ((setLote == null) || setLote) {
            setDefaultLoteFabricacao(list, empresa);
        }
        return list;
    }

    public Object findGradePrincipalProdutoCupom(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        // Returns the DAO result as it is, without filling any lot.
        return DAOFactory.getInstance().getDAOGradeItemCupomFiscal().findGradePrincipalProdutoCupom(request);
    }

    /**
     * Changes the grades in the list in place. Grades that already have a lot keep it, and the
     * list itself is not replaced.
     */
    public void setDefaultLoteFabricacao(List list, Empresa empresa) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemCupomFiscal g = (GradeItemCupomFiscal) o;
            if (g.getLoteFabricacao() == null) {
                // A null loteUnico goes to the single-lot branch, just as the value 1 does.
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1)) {
                    // When the whole coupon chain is present, its company replaces the parameter.
                    // The replacement applies only to this grade.
                    Empresa empresaGrade = empresa;
                    if ((g.getItemCupomFiscal() != null) && (g.getItemCupomFiscal().getCupomFiscal() != null)
                            && (g.getItemCupomFiscal().getCupomFiscal().getCupom() != null)
                            && (g.getItemCupomFiscal().getCupomFiscal().getCupom().getEmpresa() != null)) {
                        empresaGrade = g.getItemCupomFiscal().getCupomFiscal().getCupom().getEmpresa();
                    }
                    // The lookup uses the grade's own entry/exit date and passes the short value 1
                    // as its last argument.
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), g.getDataEntradaSaida(),
                            empresaGrade, (short) 1));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

}
