package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.LogProduto;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOLogProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LogProduto.class;
    }

    /**
     * The latest log of the product with this code, or null.
     */
    public LogProduto existLog(Produto produto, int codigo) {
        return (LogProduto) CoreBdUtil.getInstance().getSession()
                .createQuery("from LogProduto l where l.produto = :produto and l.codigo = :codigo order by l.dataFimUtilDesc desc, l.identificador desc")
                .setParameter("produto", produto).setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
    }

    /**
     * The log of the product's name in use on the date (begun on or before it), or null.
     */
    public LogProduto findUltimoLog(Produto produto, Date data) {
        return (LogProduto) CoreBdUtil.getInstance().getSession()
                .createQuery("from LogProduto l where l.produto = :produto and l.codigo = 1 and l.dataIniUtilDesc <= :data order by l.dataIniUtilDesc desc, l.identificador desc")
                .setParameter("produto", produto).setParameter("data", data).setMaxResults(1).uniqueResult();
    }
}
