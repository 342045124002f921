/*
 * Provides a Swing panel for computing and editing point tallies over a date range. Calcular sends
 * the two dates to a service, and the service's result becomes the current record, shown as a
 * sector table on the left of a split pane. Selecting a sector loads its items into an embedded
 * item panel on the right. screenToCurrentObject rebuilds the record from the fields and the
 * table, linking every child back to its parent, and initializeObject loads the nested sector,
 * item, user and log graph through the DAO.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato;

import com.touchcomp.basementor.model.vo.ApuracaoPontosRelContato;
import com.touchcomp.basementor.model.vo.ItemApuPontosRelContato;
import com.touchcomp.basementor.model.vo.OutrosPontRelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model.SetorApPsRelColumnModel;
import mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model.SetorApPsRelTableModel;
import mentor.gui.frame.controleinterno.apuracaopontosrelcontato.relatorios.RelatorioIndividualApuracaoPontosRelContatoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ApuracaoPontosRelContatoFrame extends BasePanel {

    private ItemApurPontosRelContatoFrame pnlItemApurPontosRelContatoFrame;
    private static Logger logger = Logger.getLogger(ApuracaoPontosRelContatoFrame.class);

    /**
     * Creates new form ApuracaoPontosRelContatoFrame
     */
    public ApuracaoPontosRelContatoFrame() {
        // initTable must run after initComponents because it replaces the table's placeholder
        // model. The item panel is then created and placed inside the right side of the split
        // pane.
        initComponents();
        initTable();
        this.pnlItemApurPontosRelContatoFrame = new ItemApurPontosRelContatoFrame();
        scrollUsuarios.setViewportView(pnlItemApurPontosRelContatoFrame);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblSetores = new ContatoTable();
        scrollUsuarios = new ContatoScrollPane();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        btnCalcular = new ContatoButton();

        // GridBag layout places identifier and start date in column 0 and end date in column 1.
        // The button sits in row 5, and the split pane fills row 6.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataInicial, gridBagConstraints);

        // Sets the starting width of the sector table side of the split pane to 100 pixels.
        contatoSplitPane1.setDividerLocation(100);

        // This four-by-four placeholder model is replaced in initTable with the sector table and
        // column models.
        tblSetores.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblSetores);

        contatoSplitPane1.setLeftComponent(jScrollPane1);

        contatoSplitPane1.setRightComponent(scrollUsuarios);

        // The split pane is the only component given weights and BOTH fill, so it takes all extra
        // space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 3, 0);
        add(txtDataFinal, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(btnCalcular, gridBagConstraints);
    }

    private void btnCalcularActionPerformed(ActionEvent evt) {
        calcularPontos();
    }

    @Override
    public void initializeObject(Object o) {
        // Reads currentObject and ignores the argument o. It loads the record and each sector and
        // item with depth argument 1, then each item's user, that user's person, the other points
        // and the relationship logs with 0. A null user would throw at getUsuario().getPessoa().
        ApuracaoPontosRelContato vo = (ApuracaoPontosRelContato) currentObject;
        initializeObject(getDAO(), vo, 1);
        for (SetorApuPontosRelContato s : vo.getSetorApuPontosRelCont()) {
            initializeObject(getDAO(), s, 1);
            for (ItemApuPontosRelContato i : s.getItensApuPontos()) {
                initializeObject(getDAO(), i, 1);
                initializeObject(getDAO(), i.getUsuario(), 0);
                initializeObject(getDAO(), i.getUsuario().getPessoa(), 0);
                initializeObject(getDAO(), i.getOutrosPontos(), 0);
                initializeObject(getDAO(), i.getRelPessoaContato(), 0);
            }
        }
    }

    private void calcularPontos() {
        // Either date left empty makes the calculation return silently without a message, unlike
        // isValidBeforeSave, which shows one.
        if (txtDataInicial.getDate() == null) {
            return;
        }
        if (txtDataFinal.getDate() == null) {
            return;
        }
        // The work is wrapped in ExecuteWithWait and handed to ThreadExecuteWithWait. The service
        // is called with the operation name "calcularPontosRelContato" and the two dates as
        // context attributes.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getDate());
                    r.setAttribute("dataFinal", txtDataFinal.getDate());
                    // A successful call replaces the whole current record with the service result
                    // and redraws it. On ExceptionService the previous record stays, and only a
                    // generic error is shown.
                    currentObject = ServiceFactory.getServiceApuracaoPontosRelContato().execute(r, "calcularPontosRelContato");
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Pontos calculados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os pontos.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every field and the table as they are.
        final ApuracaoPontosRelContato vo = (ApuracaoPontosRelContato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            tblSetores.addRows(vo.getSetorApuPontosRelCont(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so only the identifier, the dates and the table's
        // sectors reach currentObject. Any other state of the previous record is not carried over.
        ApuracaoPontosRelContato vo = new ApuracaoPontosRelContato();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // vo is created before the sectors are collected because getSetoresApuPontosRel points
        // each sector back at this same instance.
        vo.setSetorApuPontosRelCont(getSetoresApuPontosRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoPontosRelContato();
    }

    @Override
    public void getFirstFocus() {
        this.txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, not the text fields, so it depends on screenToCurrentObject having
        // run first. Start date is checked before end date, and focus moves to the first missing
        // one.
        ApuracaoPontosRelContato vo = (ApuracaoPontosRelContato) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a data inicial de apuração.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a data final de apuração.");
            txtDataFinal.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Walks every row of the sector table and sets the parent reference at each level: sector to
     * record, item to sector, and each relationship log and other-points entry to its item. This
     * keeps the object graph consistent for saving. It returns whatever tblSetores.getObjects()
     * gives after the links are set.
     */
    private List<SetorApuPontosRelContato> getSetoresApuPontosRel(ApuracaoPontosRelContato vo) {
        for (Object o : this.tblSetores.getObjects()) {
            SetorApuPontosRelContato s = (SetorApuPontosRelContato) o;
            s.setApuracaoPontosRelContato(vo);
            for (ItemApuPontosRelContato i : s.getItensApuPontos()) {
                i.setSetorApuPontosRelContato(s);
                for (RelPessoaContatoLog r : i.getRelPessoaContato()) {
                    r.setItemApuPontosRelContato(i);
                }
                for (OutrosPontRelPessoaContato r : i.getOutrosPontos()) {
                    r.setItemApuPontosRelContato(i);
                }
            }
        }
        return this.tblSetores.getObjects();
    }

    private void initTable() {
        // Installs the sector table and column models with null initial data and makes the table
        // editable.
        tblSetores.setModel(new SetorApPsRelTableModel(null));
        tblSetores.setColumnModel(new SetorApPsRelColumnModel());
        tblSetores.setReadWrite();
        tblSetores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // When the selection is cleared, getSelectedObject returns null. The item panel
                // then keeps showing the last sector's items.
                SetorApuPontosRelContato s = (SetorApuPontosRelContato) tblSetores.getSelectedObject();
                if (s != null) {
                    // Loads the selected sector's items into the item panel, moves to the first
                    // item and refreshes the navigation controls, in that order.
                    pnlItemApurPontosRelContatoFrame.setList(s.getItensApuPontos());
                    pnlItemApurPontosRelContatoFrame.first();
                    pnlItemApurPontosRelContatoFrame.manageNavigate();
                }
            }
        });
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with one tab, "Individual", for this record type.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualApuracaoPontosRelContatoFrame());
        relatorio.setVisible(true);
    }

    /**
     * These widget fields are assigned only in initComponents, which the constructor calls before
     * anything else uses them.
     */
    private ContatoButton btnCalcular;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollUsuarios;
    private ContatoTable tblSetores;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private IdentificadorTextField txtIdentificador;
}
