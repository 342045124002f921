/*
 * Data access class with no members of its own; its behaviour comes from CoreBaseDAO.
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOAnalisePrVendaProdTab extends CoreBaseDAO {
}
