package mentor.service.impl;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The checks of the accounting SPED generation, and the file of the years before the ECD of 2015.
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

    /**
     * The accounts in the chart by "dataFinal" whose referential account has no responsible
     * entity, each as ID_PC, COD_PC and DESC_PC.
     */
    public List<HashMap> findPlanoContaComPcReferencialSemEntidadeResponsavel(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select new map(p.identificador as ID_PC, p.codigo as COD_PC, p.descricao as DESC_PC) from PlanoConta p"
                        + " where p.planoContaSped is not null and p.planoContaSped.entResponsavelPCSped is null"
                        + " and (p.dataCadastro is null or p.dataCadastro <= :dataFinal) order by p.codigo")
                .setParameter("dataFinal", request.getAttribute("dataFinal")).list();
    }

    /**
     * The file of a year up to 2013: the first layout, the second for 2013.
     */
    public File gerarArquivoSped(CoreRequestContext request) throws IOException {
        Integer ano = (Integer) request.getAttribute("ano");
        return CoreServiceFactory.getServiceSpedContabil().gerarSpedContabil(request, ano >= 2013 ? 2 : 1);
    }
}
