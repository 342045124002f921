/*
 * Serves Login entities through BaseDAO and changes the primary key lookup so that a String key is
 * matched against the login text. It also adds a check for whether a login text is already
 * registered.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Login;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;

public class LoginDAO extends BaseDAO {

	@Override
	public Class getVOClass() {
		return Login.class;
	}

	/**
	 * The login windows look a login up by its text; a number is its id.
	 */
	@Override
	public Object findByPrimaryKey(Object id) throws ExceptionDatabase {
		if (id instanceof String) {
			return findByCriteriaUniqueResult("login", id, 0);
		}
		// Any non-String key, including null, falls through to the base lookup by id.
		return super.findByPrimaryKey(id);
	}

	/**
	 * Tests for a row whose login equals the text exactly. If more than one row matches,
	 * uniqueResult throws instead of returning true.
	 */
	public boolean verificarLoginCadastrado(String login){
		Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery("FROM Login l WHERE l.login = :login");
			q.setText("login", login);
				if(q.uniqueResult()!=null){
					return true;
				}
		return false;
	}
}
