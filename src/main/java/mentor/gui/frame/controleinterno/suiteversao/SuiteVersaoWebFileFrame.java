package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import java.io.File;

/**
 * The web application of the version; SuiteVersaoFrame packs it in the version's zip.
 */
public class SuiteVersaoWebFileFrame extends SuiteVersaoArquivoFrame {

    public SuiteVersaoWebFileFrame(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        super(suiteItem, versao, "Arquivo de atualização da aplicação web", ".war");
    }

    public static File showDialog(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        return new SuiteVersaoWebFileFrame(suiteItem, versao).showAndGetFile();
    }
}
