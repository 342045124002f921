/*
 * Declares no members, so all of its behaviour comes from CoreBaseDAO.
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesContQualiProd extends CoreBaseDAO {
}
