package mentor.service.impl.dirf.util;

import com.touchcomp.basementor.model.vo.ArquivoDirf;

import java.io.File;

import mentor.service.impl.dirf.util.versao2018.ArquivoDirfWritter2018;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The DIRF of the oldest reference year: the records and the layout identifier follow the
 * reference year of the ArquivoDirf, as ArquivoDirfWritter2018 writes them. A failure is logged,
 * not thrown.
 */
public class ArquivoDirfWritter1 extends ArquivoDirfWritter2018 {

    private static final Logger logger = Logger.getLogger(ArquivoDirfWritter1.class);

    @Override
    public void gerarArquivoDirf(ArquivoDirf vo, File file) {
        try {
            super.gerarArquivoDirf(vo, file);
        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
        }
    }
}
