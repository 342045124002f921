/*
 * Loads production-communication grade items for a product and, unless the request opts out, fills
 * in a manufacturing lot for each item that has none. The choice of lot depends on the product's
 * loteUnico flag. Single-lot products get the product's unique lot. Other products get the best
 * lot from the own-stock balance for the grade, dated and scoped by the item's production
 * communication when one is linked.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Hibernate;

public class GradeItemComunicadoProducaoService extends Service {

    public static final String FIND_GRADE_COMUNICADO_PRODUCAO_BY_PRODUTO = "findGradeItemComunicadoProducaoByProduto";

    public Object findGradeItemComunicadoProducaoByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getGradeItemComunicadoProducaoDAO().findGradeItemComunicadoProducaoByProduto(request);
        // A missing setLote attribute counts as true, so only an explicit Boolean.FALSE skips lot
        // filling.
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        if (setLote == null || setLote) {
            setDefaultLoteFab(list);
        }
        return list;
    }

    /**
     * Changes the listed entities in place and returns nothing; items that already carry a lot are
     * left as they are.
     */
    private void setDefaultLoteFab(List list) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            if (g.getLoteFabricacao() == null) {
                // The grade color, then its product grade and product, are checked with
                // Hibernate.isInitialized before the getter chain below reads them. Any that are
                // still proxies are passed to the inherited initialize with argument 1.
                if (!Hibernate.isInitialized(g.getGradeCor())) {
                    initialize(BaseDAO.GENERIC_DAO, g.getGradeCor(), 1);
                }
                if (!Hibernate.isInitialized(g.getGradeCor().getProdutoGrade())
                        || !Hibernate.isInitialized(g.getGradeCor().getProdutoGrade().getProduto())) {
                    initialize(BaseDAO.GENERIC_DAO, g.getGradeCor().getProdutoGrade(), 1);
                }
                // A null loteUnico is treated like the value 1, so both take the unique-lot path;
                // any other value goes to findMelhorLote.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null
                        || g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1) {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                } else {
                    // When no production communication is linked, the lot search uses the current
                    // date and the logged company instead.
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio()
                            .findMelhorLote(g.getGradeCor(),
                                            (g.getItemComunicadoProducao() != null
                                                    ? g.getItemComunicadoProducao().getComunicadoProducao().getDataEntradaSaida()
                                                    : new Date()),
                                            (g.getItemComunicadoProducao() != null
                                                    ? g.getItemComunicadoProducao().getComunicadoProducao().getEmpresa()
                                                    : StaticObjects.getLogedEmpresa()),
                                            (short) 1));
                }
            }
        }

    }
}
