/*
 * Extends CoreBaseDAO with no members of its own.
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoPagamento extends CoreBaseDAO {
}
