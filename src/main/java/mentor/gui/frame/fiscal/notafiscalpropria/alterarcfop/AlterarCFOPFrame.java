package mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentorcore.dao.CoreDAOFactory;

/**
 * Changes the CFOP of every item of a note to one picked with the finder. Returns the note, or
 * null when no note is given or no CFOP is picked.
 */
public class AlterarCFOPFrame {

    public static Object showDialog(NotaFiscalPropria nota) {
        if (nota == null) {
            DialogsHelper.showError("Primeiro, selecione uma nota.");
            return null;
        }
        Cfop cfop = (Cfop) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCfop());
        if (cfop == null) {
            return null;
        }
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            if (item.getItemNotaLivroFiscal() != null) {
                item.getItemNotaLivroFiscal().setCfop(cfop);
            }
        }
        return nota;
    }
}
