/*
 * Serves Motorista entities through BaseDAO and adds a lookup by person name and a list of active
 * own drivers.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Motorista;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class MotoristaDAO extends BaseDAO{

	@Override
	public Class getVOClass() {
		return Motorista.class;
	}
	
	public Motorista buscarMotorista(String nomeMotorista){
		Session s = CoreBdUtil.getInstance().getSession();
		// Matches the exact person name. It returns null when no driver matches, and uniqueResult
		// throws when two drivers share the name.
		Query q = s.createQuery("FROM Motorista m WHERE m.pessoa.nome = :nomeMotorista");
		q.setString("nomeMotorista", nomeMotorista);
		return (Motorista) q.uniqueResult();
	}
	
	public List getMotoristasPropriosAtivos(){
		Session s = CoreBdUtil.getInstance().getSession();
		// The fetch join loads each driver's pessoa in the same query. Both flags are stored as
		// short, with 1 meaning yes.
		Query q = s.createQuery("FROM Motorista m inner join fetch m.pessoa p WHERE m.motoristaProprio = :motoristaProprio and p.ativo=:sim");
		q.setShort("motoristaProprio", (short) 1);
		q.setShort("sim", (short) 1);
		return q.list();
	}

}
