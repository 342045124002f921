/*
 * Data access for transport-set vehicles, plus one lookup of a transport set by its exact start
 * and end dates and the driver's CNPJ.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ConjuntoTranspVeiculoDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ConjuntoTranspVeiculo.class;
    }
    
    /**
     * Both dates and the driver's CNPJ must match exactly. The result is null when no set matches,
     * and uniqueResult throws when more than one does.
     */
    public ConjuntoTransportador buscarConjuntoTransportador(Date dataInicial, Date dataFinal, String cnpjMotorista) {
    	Session s = CoreBdUtil.getInstance().getSession();
    	
    	Query q = s.createQuery("FROM ConjuntoTransportador c WHERE c.dataInicial = :dataInicial AND c.dataFinal = :dataFinal AND c.motorista.pessoa.complemento.cnpj = :cnpjMotorista");
    	q.setDate("dataInicial", dataInicial);
    	q.setDate("dataFinal", dataFinal);
    	q.setString("cnpjMotorista", cnpjMotorista);
    	
    	return (ConjuntoTransportador) q.uniqueResult();
	}

}
