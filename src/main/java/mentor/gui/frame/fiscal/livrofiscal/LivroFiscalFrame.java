package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import contato.swing.ContatoTable;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.livrofiscal.model.LivroFiscalColumnModel;
import mentor.gui.frame.fiscal.livrofiscal.model.LivroFiscalTableModel;
import mentor.service.Service;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;

/**
 * The fiscal books of a note: the list of the panel shown as a table, the current book selected.
 */
public class LivroFiscalFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(LivroFiscalFrame.class);
    private JScrollPane jScrollPane1;
    private ContatoTable tblLivrosFiscais;

    public LivroFiscalFrame() {
        initComponents();
        tblLivrosFiscais.setModel(new LivroFiscalTableModel(new ArrayList()));
        tblLivrosFiscais.setColumnModel(new LivroFiscalColumnModel());
        tblLivrosFiscais.setReadOnly();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblLivrosFiscais = new ContatoTable();
        setLayout(new BorderLayout());
        jScrollPane1.setViewportView(tblLivrosFiscais);
        add(jScrollPane1, BorderLayout.CENTER);
    }

    /**
     * The books summed from the items' books for the document model and situation; books already
     * in the list keep their observations and other obligations.
     */
    public void criarLivrosFiscaisNotaFiscalPropria(List itens, ModeloDocFiscal modeloDocFiscal, SituacaoDocumento situacaoDocumento) {
        try {
            setList(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(itens, getList(), modeloDocFiscal, situacaoDocumento));
            first();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os livros fiscais.\n" + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        tblLivrosFiscais.addRows(getList() != null ? getList() : new ArrayList(), false);
        int i = getList() != null ? getList().indexOf(currentObject) : -1;
        if (i >= 0) {
            tblLivrosFiscais.setSelectRows(i, i);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblLivrosFiscais.addRows(getList() != null ? getList() : new ArrayList(), false);
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Opened alone from the menu, Save saves the books of the list, which the note's screen
     * otherwise saves with the note.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        setList(Service.saveOrUpdateCollection(getList()));
        first();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(LivroFiscal.class);
    }

    @Override
    public void getFirstFocus() {
        tblLivrosFiscais.requestFocus();
    }
}
