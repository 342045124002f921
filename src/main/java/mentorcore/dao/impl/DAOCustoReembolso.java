package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;

import java.util.Date;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOCustoReembolso extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CustoReembolso.class;
    }

    /**
     * The client's cost of the refund type in force on the date (the latest that starts by then),
     * null when there is none.
     */
    public CustoReembolso findCustoReembolsoPorClienteAndTipoReembolso(TipoReembolsoContSistemas tipoReembolso, ClienteContSistemas clienteContSistemas, Date dataReembolso) {
        return (CustoReembolso) CoreBdUtil.getInstance().getSession()
                .createQuery("from CustoReembolso c where c.tipoReembolso = :tipo and c.clienteContSistemas = :cliente "
                        + "and c.dataInicial <= :data order by c.dataInicial desc")
                .setEntity("tipo", tipoReembolso).setEntity("cliente", clienteContSistemas).setDate("data", dataReembolso)
                .setMaxResults(1).uniqueResult();
    }
}
