/*
 * Edits a group of faturas. The user sets a fatura date, and Processar runs a background service
 * call that computes the group's FaturaTitulos for that date and adds them to the upper table of a
 * split pane. Selecting a row loads that fatura into an embedded FaturaTitulosFrame shown in the
 * lower pane. On save, screenToCurrentObject builds a new GrupoFaturaTitulos from the fields. It
 * then links every table fatura, and each fatura's titles and NF entries, back to their parents.
 * isValidBeforeSave requires a date and at least one fatura, and editAction always ends in an
 * exception.
 */
package mentor.gui.frame.financeiro.grupofaturatitulos;

import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.GrupoFaturaTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloColumnModel;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class GrupoFaturaTitulosFrame extends BasePanel {

    /**
     * This logger is an instance field and is used by the background task in processar.
     */
    Logger logger = Logger.getLogger(getClass());
    private FaturaTitulosFrame pnlFaturaTitulosFrame;
    private ContatoButton btnProcessar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scroolFatura;
    private ContatoTable tblFaturas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFatura;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public GrupoFaturaTitulosFrame() {
        initComponents();
        // initTable must run after initComponents. It replaces the placeholder model given to
        // tblFaturas with the fatura table and column models.
        initTable();
        // The detail panel is created after initComponents, so scroolFatura already exists when
        // the panel becomes its viewport.
        pnlFaturaTitulosFrame = new FaturaTitulosFrame();
        scroolFatura.setViewportView(pnlFaturaTitulosFrame);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataFatura = new ContatoDateTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFaturas = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        scroolFatura = new ContatoScrollPane();
        btnProcessar = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 18, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Data Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataFatura, gridBagConstraints);

        contatoSplitPane1.setDividerLocation(100);
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT. The "left" component therefore sits on top
        // and the "right" one below, with the divider 100 pixels from the top.
        contatoSplitPane1.setOrientation(0);

        // This four-by-four placeholder model is discarded when initTable installs
        // FaturaTituloTableModel.
        tblFaturas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblFaturas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scroolFatura, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The split pane starts at row 12, spans 7 columns and 11 rows, and its weights let it
        // absorb the space left over by the form fields.
        add(contatoSplitPane1, gridBagConstraints);

        btnProcessar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProcessar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProcessar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spanning 7 columns centres the button across the form, between the date field at row 3
        // and the split pane at row 12.
        gridBagConstraints.gridwidth = 7;
        add(btnProcessar, gridBagConstraints);

    }

    private void btnProcessarActionPerformed(ActionEvent evt) {
        processarFatura();
    }

    @Override
    public void currentObjectToScreen() {
        GrupoFaturaTitulos vo = (GrupoFaturaTitulos) currentObject;
        // A null current object leaves every field unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataFatura.setDate(vo.getDataFatura());
            // The identifier, registration date, company, fatura date and the fatura rows are shown.
            tblFaturas.addRows(vo.getFaturaTitulos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new GrupoFaturaTitulos is built on every call. The identifier field is what carries
        // the id of an existing group into it.
        GrupoFaturaTitulos vo = new GrupoFaturaTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataFatura(txtDataFatura.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Passing the new vo lets getFaturaTitulos point every fatura at this group before the
        // list is stored.
        vo.setFaturaTitulos(getFaturaTitulos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoFaturaTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtDataFatura.requestFocus();
    }

    private void processar() {
        // The service call runs inside ThreadExecuteWithWait, and its success or error dialogs are
        // shown from within the task.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    CoreRequestContext c = new CoreRequestContext();
                    // The service receives only the fatura date and the financial options of the
                    // current session.
                    c.setAttribute("dataFatura", txtDataFatura.getDate());
                    c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    // The service returns the computed FaturaTitulos list, which is then added to
                    // the table.
                    List faturas = (List) ServiceFactory.getServiceFaturaTitulos().execute(c, "calcularValoresFaturaTitulosGrupo");
                    tblFaturas.addRows(faturas, false);
                    DialogsHelper.showInfo("Processo executado com sucesso.");
                } catch (ExceptionService ex) {
                    // The exception class is logged as the message, while the user sees the
                    // exception's own message after a fixed prefix.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar a fatura.\n" + ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    private void processarFatura() {
        // Processing needs a date. Without one an error is shown, focus returns to the date field,
        // and no service call is made.
        if (txtDataFatura.getDate() == null) {
            DialogsHelper.showError("Informe a data da fatura.");
            txtDataFatura.requestFocus();
            return;
        }
        processar();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // This runs after the base new action, so the fatura date defaults to the current date.
        txtDataFatura.setDate(new Date());
    }

    /**
     * The table's FaturaTitulos are wired as a tree: each fatura points to the group, and each of
     * its titles and NF entries points back to that fatura. For example, 2 faturas with 3 titles
     * and 1 NF each get 2 group links, 6 title links and 2 NF links.
     */
    private List<FaturaTitulos> getFaturaTitulos(GrupoFaturaTitulos vo) {
        for (FaturaTitulos f : (List<FaturaTitulos>) tblFaturas.getObjects()) {
            f.setGrupoFaturaTitulos(vo);
            // Each fatura must have non-null title and NF lists for these loops.
            for (Titulo t : f.getTitulos()) {
                t.setFaturaTitulos(f);
            }
            for (FaturaTituloNF t : f.getFaturaTituloNF()) {
                t.setFaturaTitulos(f);
            }
        }
        // The method returns the list from tblFaturas.getObjects() after the links are set.
        return tblFaturas.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoFaturaTitulos vo = (GrupoFaturaTitulos) currentObject;
        // The date is checked on currentObject, while the faturas are checked on the table itself.
        retValue = TextValidation.validateRequired(vo.getDataFatura());
        if (!retValue) {
            DialogsHelper.showError("Informe a data da Fatura.");
            txtDataFatura.requestFocus();
            return false;
        }
        // A group with no faturas in the table is refused even when a date is set.
        if (tblFaturas.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe as faturas.");
            return false;
        }
        // This point is reached only when the date validation passed, so retValue is true here.
        return retValue;
    }

    private void initTable() {
        // Making the table read-write lets FaturaTituloTableModel accept edits.
        tblFaturas.setReadWrite();
        tblFaturas.setModel(new FaturaTituloTableModel(null));
        tblFaturas.setColumnModel(new FaturaTituloColumnModel());
        tblFaturas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A cleared selection yields null, and the detail panel then keeps the last fatura
                // it showed.
                FaturaTitulos vo = (FaturaTitulos) tblFaturas.getSelectedObject();
                if (vo != null) {
                    // The current object is set before callCurrentObjectToScreen so the detail
                    // panel displays the newly selected fatura.
                    pnlFaturaTitulosFrame.setCurrentObject(vo);
                    pnlFaturaTitulosFrame.callCurrentObjectToScreen();
                }
            }
        });
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The embedded panel gets its own afterShow, and any FrameDependenceException from it
        // propagates to the caller.
        pnlFaturaTitulosFrame.afterShow();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit runs first, and then an ExceptionService with "Operação não permitida." is
        // always thrown, so a saved group cannot be edited through this screen.
        super.editAction();
        throw new ExceptionService("Operação não permitida.");
    }

}
