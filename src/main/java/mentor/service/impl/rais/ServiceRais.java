/*
 * Exposes the RAIS operations as request-driven service methods: file generation in one
 * unversioned and four year-specific layouts, plus three listings. Each method pulls its inputs
 * from the CoreRequestContext by fixed attribute keys, casts them, and hands them to a newly
 * created writer or UtilListagemRAIS instance. No state is kept between calls. The file methods
 * return nothing and leave all output to the writer. The listing methods return whatever object
 * the utility builds.
 */
package mentor.service.impl.rais;

import com.touchcomp.basementor.model.vo.ArquivoRais;

import java.io.File;
import java.util.HashMap;

import mentor.service.Service;
import mentor.service.impl.rais.relatorio.UtilListagemRAIS;
import mentor.service.impl.rais.util.ArquivoRaisWritter;
import mentor.service.impl.rais.util.ArquivoRaisWritter2015;
import mentor.service.impl.rais.util.ArquivoRaisWritter2016;
import mentor.service.impl.rais.util.ArquivoRaisWritter2017;
import mentor.service.impl.rais.util.ArquivoRaisWritter2018;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceRais extends Service {

    /**
     * Each of these constants holds exactly the name of one public method below, so a caller can
     * refer to an operation by this string instead of a literal.
     */
    public static final String GERAR_ARQUIVO_RAIS = "gerarArquivoRais";
    public static final String IMPRESSAO_CONFERENCIA_RAIS = "impressaoConferenciaRais";
    public static final String IMPRESSAO_BC_INSS_RAIS = "impressaoBcInssRais";
    public static final String GERAR_ARQUIVO_RAIS_2015 = "gerarArquivoRais2015";
    public static final String IMPRIMIR_TOTOALIZADOR_BASE_INSS = "imprimirTotalizadoresBaseInss";

    public static final String GERAR_ARQUIVO_RAIS_2016 = "gerarArquivoRais2016";
    public static final String GERAR_ARQUIVO_RAIS_2017 = "gerarArquivoRais2017";
    public static final String GERAR_ARQUIVO_RAIS_2018 = "gerarArquivoRais2018";

    /**
     * Expects "arquivoRais" and "file" attributes; attributes of another type fail with a
     * ClassCastException before the writer runs.
     */
    public void gerarArquivoRais(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
        ArquivoRaisWritter writter = new ArquivoRaisWritter();
        writter.gerarArquivoRais(arquivoRais, file);
    }


    /**
     * The "colaborador" attribute carries a Long identifier, not an entity, and is forwarded
     * together with the "mostrarDemitidos" Short flag and the report parameter map.
     */
    public Object impressaoConferenciaRais(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        Long idColaborador = (Long) request.getAttribute("colaborador");
        Short mostrarDemitidos = (Short) request.getAttribute("mostrarDemitidos");
        UtilListagemRAIS util = new UtilListagemRAIS();
        return util.imprimirListagemConferenciaRAIS(arquivoRais, parametros, idColaborador, mostrarDemitidos);
    }

    /**
     * Unlike the conference listing, this one receives only the base year taken from the
     * ArquivoRais, so the "arquivoRais" attribute must be present or getAnoBase fails.
     */
    public Object impressaoBcInssRais(CoreRequestContext request) throws ExceptionService {
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        Long idColaborador = (Long) request.getAttribute("colaborador");
        Short mostrarDemitidos = (Short) request.getAttribute("mostrarDemitidos");
        UtilListagemRAIS util = new UtilListagemRAIS();
        return util.listagemBcInssRais(parametros, idEmpresa, arquivoRais.getAnoBase(), idColaborador, mostrarDemitidos);
    }

    /**
     * Same inputs as gerarArquivoRais; only the writer class that formats the file differs.
     */
    public void gerarArquivoRais2015(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
        ArquivoRaisWritter2015 writter = new ArquivoRaisWritter2015();
        writter.gerarArquivoRais(arquivoRais, file);
    }

    /**
     * Takes the same attributes as impressaoBcInssRais, including the base year read from
     * "arquivoRais", but asks the utility for the totals listing.
     */
    public Object imprimirTotalizadoresBaseInss(CoreRequestContext request) throws ExceptionService {
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        Long idColaborador = (Long) request.getAttribute("colaborador");
        Short mostrarDemitidos = (Short) request.getAttribute("mostrarDemitidos");
        UtilListagemRAIS util = new UtilListagemRAIS();
        return util.listagemTotalizadoresBaseInss(parametros, idEmpresa, arquivoRais.getAnoBase(), idColaborador, mostrarDemitidos);
    }

    /**
     * Same pattern as the 2015 variant, with the writer for that layout year.
     */
    public void gerarArquivoRais2016(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
        ArquivoRaisWritter2016 writter = new ArquivoRaisWritter2016();
        writter.gerarArquivoRais(arquivoRais, file);
    }

    /**
     * Same pattern as the other file methods, with the writer for that layout year.
     */
    public void gerarArquivoRais2017(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
        ArquivoRaisWritter2017 writter = new ArquivoRaisWritter2017();
        writter.gerarArquivoRais(arquivoRais, file);
    }

    /**
     * Same pattern as the other file methods, with the writer for that layout year.
     */
    public void gerarArquivoRais2018(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
        ArquivoRaisWritter2018 writter = new ArquivoRaisWritter2018();
        writter.gerarArquivoRais(arquivoRais, file);
    }
}
