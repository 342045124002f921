package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import java.io.File;

/**
 * The database update script of the version; SuiteVersaoFrame packs it under bd/ in the version's zip.
 */
public class SuiteVersaoBDFileFrame extends SuiteVersaoArquivoFrame {

    public SuiteVersaoBDFileFrame(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        super(suiteItem, versao, "Arquivo de atualização do banco de dados", ".sql");
    }

    public static File showDialog(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        return new SuiteVersaoBDFileFrame(suiteItem, versao).showAndGetFile();
    }
}
