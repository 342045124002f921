package mentor.dao.impl;

public class DAOObservacaoIntFiscalNotaFiscalPropria {
}
