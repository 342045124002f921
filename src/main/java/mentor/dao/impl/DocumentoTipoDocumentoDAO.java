package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class DocumentoTipoDocumentoDAO extends BaseDAO {
}
