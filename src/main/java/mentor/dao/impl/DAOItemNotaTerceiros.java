/*
 * Ties this DAO to ItemNotaTerceiros and adds a count query that checks whether a product and unit
 * pair has been stored with a conversion factor other than the given one.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOItemNotaTerceiros extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaTerceiros.class;
    }

    /**
     * True when an earlier third-party note item of the product used this unit with another
     * conversion factor.
     */
    public Boolean findGradesUtilizadasComFatorConvDiferentes(Produto produto, UnidadeMedida unidadeMedida, Double fatorConversao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Counting avoids loading the items. Items whose fatorConversao is null fail the <> test
        // under SQL null rules and are not counted.
        Query q = s.createQuery("select count(i) from ItemNotaTerceiros i where i.produto = :produto "
                + "and i.unidadeMedida = :unidadeMedida and i.fatorConversao <> :fator");
        q.setEntity("produto", produto);
        q.setEntity("unidadeMedida", unidadeMedida);
        // setDouble takes a primitive, so a null fatorConversao throws when it is unboxed. The
        // comparison is exact: 12.0 against a stored 12.0000001 counts as different.
        q.setDouble("fator", fatorConversao);
        Long n = (Long) q.uniqueResult();
        // Any count above zero gives true. For example, two items stored with factor 6.0, checked
        // against 12.0, count 2 and return true.
        return n != null && n > 0;
    }
}
