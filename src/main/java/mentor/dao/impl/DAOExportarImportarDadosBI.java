package mentor.dao.impl;

public class DAOExportarImportarDadosBI {
}
