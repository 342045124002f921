/*
 * Each public method names a compiled report and passes its filters to listagem. listagem merges
 * them into a copy of the caller's parameters and fills the report by its own SQL.
 */
package mentor.service.impl.rais.relatorio;

import com.touchcomp.basementor.model.vo.ArquivoRais;

import java.util.HashMap;

import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The RAIS check lists, filled by their own SQL from the company, base year, colaborador (0 for
 * all) and the flag that shows the dismissed.
 */
public class UtilListagemRAIS {

    public JasperPrint imprimirListagemConferenciaRAIS(ArquivoRais arquivoRais, HashMap parametros, Long idColaborador,
            Short mostrarDemitidos) throws ExceptionService {
        // The company and base year are taken from the RAIS file itself.
        return listagem("LISTAGEM_CONFERENCIA_RAIS.jasper", parametros, arquivoRais.getEmpresa().getIdentificador(),
                arquivoRais.getAnoBase(), idColaborador, mostrarDemitidos);
    }

    public JasperPrint listagemBcInssRais(HashMap parametros, Long idEmpresa, Integer anoBase, Long idColaborador,
            Short mostrarDemitidos) throws ExceptionService {
        return listagem("LISTAGEM_BC_INSS_RAIS.jasper", parametros, idEmpresa, anoBase, idColaborador, mostrarDemitidos);
    }

    public JasperPrint listagemTotalizadoresBaseInss(HashMap parametros, Long idEmpresa, Integer anoBase, Long idColaborador,
            Short mostrarDemitidos) throws ExceptionService {
        return listagem("LISTAGEM_TOTALIZADORES_BASE_INSS_RAIS.jasper", parametros, idEmpresa, anoBase, idColaborador,
                mostrarDemitidos);
    }

    private JasperPrint listagem(String relatorio, HashMap parametros, Long idEmpresa, Integer anoBase, Long idColaborador,
            Short mostrarDemitidos) throws ExceptionService {
        // Copying the map keeps the added keys out of the caller's map. A null map starts empty.
        HashMap params = parametros != null ? new HashMap(parametros) : new HashMap();
        params.put("ID_EMPRESA", idEmpresa);
        params.put("ANO_BASE", anoBase);
        // A null colaborador is passed as 0L, the value meaning all.
        params.put("ID_COLABORADOR", idColaborador != null ? idColaborador : 0L);
        params.put("MOSTRAR_DEMITIDOS", mostrarDemitidos);
        // The report file is looked up in the listings directory.
        return RelatorioService.getJasperPrintSQL(CoreReportUtil.getPathListagens() + relatorio, params);
    }
}
