/*
 * Generates an ArquivoDirf export into a File, with one method per writer class. Each method reads
 * the same two request attributes, "arquivoDirf" and "file", creates a new writer and calls its
 * gerarArquivoDirf. The constants hold the method names so a caller can pick one. Nothing is
 * returned and no state is kept between calls.
 */
package mentor.service.impl.dirf;

import com.touchcomp.basementor.model.vo.ArquivoDirf;

import java.io.File;

import mentor.service.Service;
import mentor.service.impl.dirf.util.ArquivoDirfWritter1;
import mentor.service.impl.dirf.util.ArquivoDirfWritter2017;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2014;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2015;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2016;
import mentor.service.impl.dirf.util.ArquivoDirfWritterAnoBase2016MatrizFilial;
import mentor.service.impl.dirf.util.versao2018.ArquivoDirfWritter2018;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceDirf extends Service {

    /**
     * Constant names and values do not line up one to one: this one names gerarArquivoDirf, which
     * is backed by ArquivoDirfWritter1.
     */
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2013 = "gerarArquivoDirf";
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2014 = "gerarArquivoDirfAnoBase2014";
    /**
     * Names gerarArquivoDirfAnoBase, the method backed by ArquivoDirfWritterAnoBase2015.
     */
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2015 = "gerarArquivoDirfAnoBase";
    public static final String GERAR_ARQUIVO_DIRF_ANO_BASE_2016 = "gerarArquivoDirfAnoBase2016";
    public static final String GERAR_ARQUIVO_DIRF_2016_MATRIZ_FILIAL = "gerarArquivoDirf2016MatrizFilial";
    public static final String GERAR_ARQUIVO_DIRF_2017 = "gerarArquivoDirf2017";
    public static final String GERAR_ARQUIVO_DIRF_2018 = "gerarArquivoDirf2018";

    /**
     * Unlike the other methods, this one declares no ExceptionService, so ArquivoDirfWritter1 can
     * only fail here with unchecked exceptions.
     */
    public void gerarArquivoDirf(CoreRequestContext request) {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritter1().gerarArquivoDirf(arquivoDirf, file);
    }


    public void gerarArquivoDirfAnoBase2014(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2014().gerarArquivoDirf(arquivoDirf, file);
    }

    public void gerarArquivoDirfAnoBase(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2015().gerarArquivoDirf(arquivoDirf, file);
    }

    public void gerarArquivoDirfAnoBase2016(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf arquivoDirf = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2016().gerarArquivoDirf(arquivoDirf, file);
    }

    /**
     * Takes the same attributes as the 2016 method but hands them to the MatrizFilial writer.
     */
    public void gerarArquivoDirf2016MatrizFilial(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritterAnoBase2016MatrizFilial().gerarArquivoDirf(vo, file);
    }

    public void gerarArquivoDirf2017(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritter2017().gerarArquivoDirf(vo, file);
    }

    /**
     * The 2018 writer comes from the versao2018 subpackage, yet its inputs match those of every
     * other method here.
     */
    public void gerarArquivoDirf2018(CoreRequestContext request) throws ExceptionService {
        ArquivoDirf vo = (ArquivoDirf) request.getAttribute("arquivoDirf");
        File file = (File) request.getAttribute("file");
        new ArquivoDirfWritter2018().gerarArquivoDirf(vo, file);
    }
}
