/*
 * Hosts a toolbar above a ModeloFichaTecnicaObjPanelFrame and hands every data, focus and
 * validation step of the BasePanel contract to that inner panel. configFicha and configItem pass
 * class and field names straight through to the inner panel, which reads and writes the chosen
 * objects by them. screenToCurrentObject stores the panel's result in the inherited currentObject,
 * and currentObjectToScreen and isValidBeforeSave read that same field back. Checked exceptions
 * from the panel are rethrown unchecked, because the overridden methods declare none.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Both the toolbar and the inner panel are created in initComponents, so every other member relies
 * on the constructor having run it first.
 */
public class ModeloFichaTecnicaObjFrame extends BasePanel implements ContatoControllerSubResourceInterface{
		
	protected Logger logger = Logger.getLogger(this.getClass());
	private ContatoToolbarItens contatoToolbarItens1;
    private JPanel jPanel1;
    private ModeloFichaTecnicaObjPanelFrame pnlModeloFichaTec;

    public ModeloFichaTecnicaObjFrame() {
        initComponents();
        // setBasePanel needs contatoToolbarItens1, which exists only after initComponents, so
        // these two calls cannot swap places.
        contatoToolbarItens1.setBasePanel(this);
        initFields();        
    }
            
    /**
     * The class and the three field names are forwarded unchanged, so they must name members that
     * the inner panel can resolve on clazzFichaTecnica.
     */
    public void configFicha(Class clazzFichaTecnica, String fieldFichaModeloFicha, String fieldFichaIdentificador, String fieldFichaItens){
        pnlModeloFichaTec.configFicha(clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens);
    }
    
    /**
     * Forwards the item class and its seven field names in the same order the inner panel's
     * configItem takes them.
     */
    public void configItem(Class clazzItem, String fieldItemChave, String fieldItemValor, String fieldItemValorObrig, String fieldIteModFichaTec,
            String fieldItemFicha, String fieldItemVlrPadInf){
        pnlModeloFichaTec.configItem(clazzItem, fieldItemChave, fieldItemValor, fieldItemValorObrig, fieldIteModFichaTec, fieldItemFicha, fieldItemVlrPadInf);
    }
    
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        contatoToolbarItens1 = new ContatoToolbarItens(this);
        pnlModeloFichaTec = new ModeloFichaTecnicaObjPanelFrame();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        // The toolbar sits in row 0 and spans 16 grid columns, anchored top-left with no fill, so
        // it keeps its natural size.
        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(contatoToolbarItens1, gridBagConstraints);

        // The inner panel in row 1 is the only cell with nonzero weights, so it receives all spare
        // space in both directions. The value 0.1 counts only as being positive.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel1.add(pnlModeloFichaTec, gridBagConstraints);

        // jPanel1 is added with fill BOTH and positive weights, so it stretches over the whole
        // frame and the inner panel grows with the window.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jPanel1, gridBagConstraints);
    }
    
        @Override
    public void confirmAction() throws ExceptionService {        
    }

    @Override
    public void deleteAction() throws ExceptionService {        
    }

    @Override
    public void screenToCurrentObject() {
        try {
            // The panel builds the object from the screen fields, and it replaces currentObject
            // only when no exception was thrown.
            Object ob = pnlModeloFichaTec.screenToCurrentObject();
            currentObject = ob;
        } catch (Exception ex) {
            // The cause is wrapped because the override has no throws clause. The same message is
            // used for the reverse direction in currentObjectToScreen.
            throw new RuntimeException( "Erro ao incoporar os dados.", ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        try{
            pnlModeloFichaTec.currentObjectToScreen( currentObject );
        } catch (Exception ex) {
            throw new RuntimeException( "Erro ao incoporar os dados.", ex);
        }
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the inner panel's cmbModFichaTecnica combo box. The panel must
        // therefore return a non-null combo from getCmbModFichaTecnica.
        pnlModeloFichaTec.getCmbModFichaTecnica().requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlModeloFichaTec.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation runs against currentObject, not the live screen fields, so it checks whatever
        // screenToCurrentObject last stored.
        return pnlModeloFichaTec.isValidBeforeSave(currentObject);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }
    

}
