/*
 * Opens the agronomic prescription screen for own-issued invoices, one note at a time. A note
 * first has to pass the status check. It is then searched for an existing prescription: if one is
 * found, it is loaded into the screen for editing; if not, a new prescription is started with the
 * note attached. Search failures and screen-dependency failures are caught per note, so each shows
 * an error dialog and the remaining notes are still processed.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class OpenReceitaAgronomicaFrame {

    /**
     * Each element is cast to NotaFiscalPropria, so the list must hold only notes; they are
     * handled in list order, one screen per valid note.
     */
    public void openReceitasAgronomicas(List notasFiscais) {
        for (Object o : notasFiscais) {
            openReceitasAgronomicas((NotaFiscalPropria) o);
        }
    }

    public void openReceitasAgronomicas(NotaFiscalPropria vo) {
        // A null note is skipped silently, while a note that fails the check gets an error dialog
        // from isValidNota.
        if ((vo != null) && (isValidNota(vo))) {
            try {
                ReceitaAgronomica aux = getReceitaAgronomica(vo);
                // 0: edit existing receita, 2: insert a new one
                int state = (aux != null) ? 0 : 2;
                ReceitaAgronomicaFrame rec = (ReceitaAgronomicaFrame) MenuDispatcher.openNewTabComponent(ReceitaAgronomicaFrame.class, state);
                if (aux != null) {
                    // The found prescription must be set before callCurrentObjectToScreen so the
                    // screen shows it rather than an empty record.
                    rec.setCurrentObject(aux);
                    rec.callCurrentObjectToScreen();
                } else {
                    rec.setNotaFiscal(vo);
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao verificar a existência de Receitas Agronômicas para as notas.");
            } catch (FrameDependenceException ex){
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private ReceitaAgronomica getReceitaAgronomica(NotaFiscalPropria vo) throws ExceptionService {
        // Searches prescriptions by the notaPropria property; when several match, only the first
        // one returned is used.
        List rec = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getReceitaAgronomicaDAO(), "notaPropria", vo, 0, null, true);
        if ((rec != null) && (!rec.isEmpty())) {
            return (ReceitaAgronomica) rec.get(0);
        }
        return null;
    }

    private boolean isValidNota(NotaFiscalPropria notaPropria) {
        // A note passes when its status is 100, or, whatever the status, when the emission type
        // code of its emission period is 3, 2 or 5; a null status fails before any comparison.
        if (!((notaPropria != null) && (notaPropria.getStatus() != null)
                && ((notaPropria.getStatus().shortValue() == 100)
                || (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 3)
                || (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 2)
                || (notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 5)))) {
            DialogsHelper.showError("O status da nota é inválido para emitir receita agronômica. Para emitir receita agronômica a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");
            return false;
        }
        return true;
    }
}
