package mentor.service.impl;

import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The checks of the accounting SPED generation.
 */
public class GeracaoArquivoSpedContabilService extends Service {

    /**
     * Whether the company group of "idGrupoEmpresa" has an accounting closing whose period meets
     * the one from "dataInicial" to "dataFinal".
     */
    public Boolean existeEncerramentoContabil(CoreRequestContext request) {
        return !CoreBdUtil.getInstance().getSession()
                .createQuery("from EncerramentoContabil e where e.grupoEmpresa.identificador = :idGrupo and e.dataInicial <= :dataFinal and e.dataFinal >= :dataInicial")
                .setLong("idGrupo", (Long) request.getAttribute("idGrupoEmpresa"))
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setMaxResults(1).list().isEmpty();
    }
}
