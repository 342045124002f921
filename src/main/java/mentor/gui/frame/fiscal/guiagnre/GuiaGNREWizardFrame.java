/*
 * Lets the user step through a list of GNRE guides one at a time in a wizard, showing each in an
 * embedded GuiaGNREFrame panel. showPanel moves currentIndex according to the wizard action and
 * loads that guide into the panel. closePanel copies the screen back into the guide and writes it
 * into the shared list. When the last guide is confirmed, saveGuias persists every guide and
 * generates their files on a background thread. isValidNext gates each forward step on the panel's
 * own validation.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;

import contato.exception.ContatoOpenToolsException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.utilities.gnre.GNREUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class GuiaGNREWizardFrame extends JPanel implements WizardInterface {

    /**
     * Held by reference, so the edited guides that closePanel writes back also change the caller's
     * list, and saveGuias saves every entry in it.
     */
    private List guias;
    /**
     * Index of the guide on screen; showPanel changes it before loading and closePanel uses it to
     * pick the entry to replace.
     */
    private int currentIndex = 0;

    private static Logger logger = Logger.getLogger(GuiaGNREWizardFrame.class);

    private GuiaGNREFrame pnlGuiaGNRE;

    /** Creates new form GuiaGNREWizardFrame */
    public GuiaGNREWizardFrame(List guias) {
        initComponents();
        this.guias = guias;
        ManageComponents.manageComponentsState(this, 1, false);
    }

    private void initComponents() {
        pnlGuiaGNRE = new mentor.gui.frame.fiscal.guiagnre.GuiaGNREFrame();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 10, 11, 10);
        add(pnlGuiaGNRE, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        if (action == 1) {
            currentIndex++;
            pnlGuiaGNRE.setCurrentObject(guias.get(currentIndex));
            pnlGuiaGNRE.callCurrentObjectToScreen();
            pnlGuiaGNRE.validateTitulo();
        } else if (action == 0) {
            currentIndex--;
            pnlGuiaGNRE.setCurrentObject(guias.get(currentIndex));
            pnlGuiaGNRE.callCurrentObjectToScreen();
            pnlGuiaGNRE.validateTitulo();
        } else if (action == 2) {
            pnlGuiaGNRE.setCurrentObject(guias.get(currentIndex));
            pnlGuiaGNRE.callCurrentObjectToScreen();
            pnlGuiaGNRE.validateTitulo();
        }
    }

    @Override
    public HashMap closePanel(int action) {
        // Screen values are copied into the panel's object first, so getCurrentObject below
        // returns the edited guide.
        pnlGuiaGNRE.screenToCurrentObject();
        if (action == 1) {
            // Before the last entry, remove then add at the same index replaces the guide in
            // place; at the last index, remove then append puts it back in the same final slot and
            // then starts the save. Example: with 3 guides and index 2, the else branch runs.
            if (currentIndex < (guias.size() - 1)) {
                guias.remove(currentIndex);
                guias.add(currentIndex, pnlGuiaGNRE.getCurrentObject());
            } else {
                guias.remove(currentIndex);
                guias.add(pnlGuiaGNRE.getCurrentObject());
                saveGuias();
            }
        }
        return null;
    }

    @Override
    public boolean isValidNext() {
        // The screen is copied into the object before validating, so the check sees what the user
        // typed.
        pnlGuiaGNRE.screenToCurrentObject();
        boolean valid = pnlGuiaGNRE.isValidBeforeSave();
        return valid;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    private void saveGuias() {
        // Saves each guide in list order and collects the instances returned by simpleSave; those,
        // not the originals, go to GNREUtilities with the flag true. An ExceptionService from any
        // save or from generation ends the run with a generic error, and a
        // ContatoOpenToolsException shows its own message.
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    List<GuiaGNRE> guias1 = new ArrayList<>();
                    for (Object o : guias) {
                        GuiaGNRE vo = (GuiaGNRE) o;
                        vo = (GuiaGNRE) Service.simpleSave(DAOFactory.getInstance().getGNREUFDAO(), vo);
                        guias1.add(vo);
                    }
                    new GNREUtilities().gerarArquivosAndOpenProgram(guias1, true);
                    DialogsHelper.showInfo("Processo terminado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar/gerar as Guias!");
                } catch (ContatoOpenToolsException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }
}
