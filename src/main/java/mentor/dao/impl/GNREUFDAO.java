/*
 * Finds the GNRE models set up for a given state and product by joining GNREUF with its states,
 * products and models. A model is kept only if it is marked to generate a guide (gerarGuia = 1)
 * and its naoDestacado flag equals the caller's value. Distinct stops a model reached through
 * several matching GNREUF rows from repeating. The result is a List, possibly empty, returned as
 * Object.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class GNREUFDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GNREUF.class;
    } 

    public Object findModelosGNRE(UnidadeFederativa uf, Produto prod, Short naoDestacado) {

        Session session = CoreBdUtil.getInstance().getSession();

        List resultado = session
                .createQuery(
                "select distinct m from GNREUF g "
                + "inner join g.ufs u "
                + "inner join g.produtos p "
                + "inner join g.modelosGNRE m "
                + "where u=:uf "
                + " and m.gerarGuia=:sim "
                + "and m.naoDestacado = :naoDestacado "
                + "and p=:prod")
                .setEntity("uf", uf)
                .setShort("sim", (short) 1)
                .setShort("naoDestacado", naoDestacado)
                .setEntity("prod", prod)
                .list();

        return resultado;
    }
}
