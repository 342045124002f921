package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import java.io.File;

/**
 * The package of the local application with its database, already zipped; SuiteVersaoFrame loads it as it is.
 */
public class SuiteVersaoLocalBDAppFrame extends SuiteVersaoArquivoFrame {

    public SuiteVersaoLocalBDAppFrame(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        super(suiteItem, versao, "Arquivo de atualização da aplicação local com banco de dados", ".zip");
    }

    public static File showDialog(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        return new SuiteVersaoLocalBDAppFrame(suiteItem, versao).showAndGetFile();
    }
}
