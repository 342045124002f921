/*
 * Builds the grade entries of a product as GradeItemNotaTerceiros items, each wrapping a GradeCor.
 * The Exc variant also accepts GradeItemNotaFiscalPropria entries in the incoming list. On its
 * early-return and final paths it converts them to third-party items, copying GradeCor, lote and
 * quantidade and setting valorCusto to 0.0. As in the other grade lookups, the principal grade is
 * tried before any HQL query over the product's active grades.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGradeItemNotaTerceiros extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemNotaTerceiros.class;
    }

    /**
     * Returns null rather than an empty list when no principal GradeCor exists; callers rely on
     * that null.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros(gc);
            l.add(gi);
            return l;
        }
        return null;
    }

    /**
     * Returns a one-item list with the principal grade if the product has one, else every active
     * GradeCor of the product, ordered by indice.
     */
    public List findGradeItemNotaTerceirosByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemNotaTerceiros(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo =:ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Null product yields an empty list; a null "grades" attribute is treated as empty. Entries
     * may be GradeItemNotaFiscalPropria or GradeItemNotaTerceiros, and the method checks each type
     * separately.
     */
    public List findGradeItemNotaTerceirosByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // gradePrincipal stays null for any entry of another type, so such entries never trigger
        // the early return.
        for (Object o : grades) {
            Short gradePrincipal = null;
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                gradePrincipal = g.getGradeCor().getGradePrincipal();
            } else if (o instanceof GradeItemNotaTerceiros) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                gradePrincipal = g.getGradeCor().getGradePrincipal();
            }
            if (gradePrincipal != null && gradePrincipal == 1) {
                List l = new ArrayList();
                if (o instanceof GradeItemNotaFiscalPropria) {
                    // A principal grade taken from an own-issue item becomes a new third-party
                    // item carrying the same GradeCor, lote and quantidade, with cost reset to
                    // 0.0.
                    GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros(((GradeItemNotaFiscalPropria) o).getGradeCor());
                    grItemTerceiros.setLoteFabricacao(((GradeItemNotaFiscalPropria) o).getLoteFabricacao());
                    grItemTerceiros.setQuantidade(((GradeItemNotaFiscalPropria) o).getQuantidade());
                    grItemTerceiros.setValorCusto(0.0);
                    l.add(grItemTerceiros);
                } else {
                    l.add(o);
                }
                return l;
            }
        }
        //Realiza a busca da grade principal para as grades realizadas a baixo.
        List l = getGradePrincipal(produto);
        // The principal grade is appended to the caller's list, changed in place, unless an entry
        // of either type already holds an equal GradeCor. That list is returned as it stands,
        // without conversion.
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemNotaTerceiros gi = (GradeItemNotaTerceiros) o;
                boolean achou = false;
                for (Object oc : grades) {
                    if (oc instanceof GradeItemNotaFiscalPropria) {
                        GradeItemNotaFiscalPropria aux = (GradeItemNotaFiscalPropria) oc;
                        if (aux.getGradeCor().equals(gi.getGradeCor())) {
                            achou = true;
                            break;
                        }
                    } else {
                        // Anything that is not a GradeItemNotaFiscalPropria is cast as
                        // GradeItemNotaTerceiros here.
                        GradeItemNotaTerceiros aux = (GradeItemNotaTerceiros) oc;
                        if (aux.getGradeCor().equals(gi.getGradeCor())) {
                            achou = true;
                            break;
                        }
                    }
                }
                if (!achou) {
                    grades.add(o);
                }
            }
            return grades;
        }
        // The select uses the fully qualified class name for the constructor expression.
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // One exclusion per chosen grade, whatever its type. With one entry the HQL gains " and g
        // <> :gradeCor0", bound to that entry's GradeCor.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            query += " g <> :gradeCor" + i;
            if (grades.get(i) instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) grades.get(i);
                map.put("gradeCor" + i, g.getGradeCor());
            } else {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) grades.get(i);
                map.put("gradeCor" + i, g.getGradeCor());
            }
        }
        query += " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // Chosen grades follow the queried rows. Own-issue entries are rebuilt as third-party
        // items with valorCusto 0.0, so every added entry here is a GradeItemNotaTerceiros.
        for (Object o2 : grades) {
            if (o2 instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros(((GradeItemNotaFiscalPropria) o2).getGradeCor());
                grItemTerceiros.setLoteFabricacao(((GradeItemNotaFiscalPropria) o2).getLoteFabricacao());
                grItemTerceiros.setQuantidade(((GradeItemNotaFiscalPropria) o2).getQuantidade());
                grItemTerceiros.setValorCusto(0.0);
                aux.add(grItemTerceiros);
            } else {
                aux.add(o2);
            }
        }
        return aux;
    }
}
