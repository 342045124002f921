package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOEmbalagemProducaoOS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemProducaoOS.class;
    }

    /**
     * Packages whose bar code is in the list; empty for an empty list.
     */
    public List findEmbalagemProducaoPorCodigo(List codigosBarras) {
        if (codigosBarras == null || codigosBarras.isEmpty()) {
            return new ArrayList();
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from EmbalagemProducaoOS e where e.codigoBarras in (:codigos) order by e.identificador");
        q.setParameterList("codigos", codigosBarras);
        return q.list();
    }

    /**
     * Active packages (inativaExpedicao null or 0) in no shipping box that lie in the stock centre:
     * the destination of their latest transfer or, never transferred, the centre of their items.
     */
    public List findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(CentroEstoque centroEstoque) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EmbalagemProducaoOS e inner join e.itemEmbalagemProducaoOS i "
                + "where e.embalagemExpedicao is null and (e.inativaExpedicao is null or e.inativaExpedicao = :nao) "
                + "and ((i.centroEstoque = :centro and not exists (select t from TransferenciaCentroEstoque t "
                + "      where t.itemEmbalagemProdOS.embalagemProducaoOS = e)) "
                + "  or exists (select t from TransferenciaCentroEstoque t where t.destino = :centro "
                + "      and t.identificador = (select max(t2.identificador) from TransferenciaCentroEstoque t2 "
                + "      where t2.itemEmbalagemProdOS.embalagemProducaoOS = e))) "
                + "order by e.identificador");
        q.setShort("nao", (short) 0);
        q.setEntity("centro", centroEstoque);
        return q.list();
    }
}
