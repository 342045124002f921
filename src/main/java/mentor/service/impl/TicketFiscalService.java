/*
 * Loads grade items of fiscal tickets by product and can give each one a default fabrication lot.
 * Both public finders read their list from the DAO. Unless the "setLote" attribute is false, they
 * pass the list to setDefaultLoteFab, which sets lots on the items in place before the same list
 * is returned.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Hibernate;

public class TicketFiscalService extends Service {

    public static final String FIND_GRADE_TICKET_FISCAL_BY_PRODUTO = "findGradeItemTicketFiscalByProduto";

    public Object findGradeItemTicketFiscalByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemTicketFiscalDAO().findGradeItemTicketFiscalByProduto(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        // A missing "setLote" attribute counts as true, so lots are filled in by default.
        if (setLote == null || setLote) {
            setDefaultLoteFab(list);
        }
        return list;
    }

    /**
     * Skips items that already have a lot. For the others, it first loads any uninitialized color
     * grade, product grade or product, to depth 1, because the lot rule reads the product's
     * loteUnico flag through these associations.
     */
    private void setDefaultLoteFab(List list) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemTicketFiscal g = (GradeItemTicketFiscal) o;
            if (g.getLoteFabricacao() == null) {
                if (!Hibernate.isInitialized(g.getGradeCor())) {
                    Service.initialize(BaseDAO.GENERIC_DAO, g.getGradeCor(), 1);
                }
                if (!Hibernate.isInitialized(g.getGradeCor().getProdutoGrade()) || !Hibernate.isInitialized(g.getGradeCor().getProdutoGrade().getProduto())) {
                    Service.initialize(BaseDAO.GENERIC_DAO, g.getGradeCor().getProdutoGrade(), 1);
                }
                // A null loteUnico or a value of 1 selects the product's single lot. Any other
                // value asks the stock-balance DAO for the best lot of the color grade. That query
                // uses the ticket's registration date and company, or the current date and the
                // logged-in company when the item has no ticket.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1) {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                } else {
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), ((g.getTicketFiscal() != null) ? g.getTicketFiscal().getDataCadastro() : new Date()), ((g.getTicketFiscal() != null) ? g.getTicketFiscal().getEmpresa() : StaticObjects.getLogedEmpresa()), (short) 1));
                }
            }
        }
    }

    public static final String FIND_GRADE_ITEM_TICKET_BY_PRODUTO_EXC_ALL = "findGradeItemTicketByProdutoExcAll";

    /**
     * Works the same way as findGradeItemTicketFiscalByProduto, but uses the DAO's ExcAll query.
     */
    public Object findGradeItemTicketByProdutoExcAll(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemTicketFiscalDAO().findGradeItemTicketFiscalByProdutoExcAll(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        if (setLote == null || setLote) {
            setDefaultLoteFab(list);
        }
        return list;
    }
}
