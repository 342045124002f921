/*
 * Computes representative commission settlements in batch for a date range, shows them in a table,
 * lets the user drop rows and saves the rest. A search reads the start and end dates and sends
 * them to the commission service, together with the due date, the two checkbox flags and the
 * session objects from StaticObjects. Only results whose period passes a per-representative
 * overlap check on the same service are kept. While the table holds rows, the date fields and the
 * title checkbox are disabled, and removing the last row enables them again. Saving writes every
 * remaining row in one collection call and closes the dialog.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.ApuracaoComisColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.ApuracaoComisTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for the three buttons and for focus loss on the two range fields; both
 * handlers choose their branch by comparing the event source with the stored components.
 */
public class ApuracaoComisRepLoteFrame extends ContatoDialog implements ActionListener, FocusListener {

    private static Logger logger = Logger.getLogger(ApuracaoComisRepLoteFrame.class);

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chcGerarTitulo;
    private ContatoCheckBox chcTitulosPercComissaoZero;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblApuracoes;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataVencimento;

    /**
     * initTable must run after initComponents, because the layout step installs a placeholder
     * model that initTable replaces. Only the start and end date fields get the focus listener, so
     * the due-date field is never checked when it loses focus.
     */
    public ApuracaoComisRepLoteFrame() {
        initComponents();
        initTable();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSalvar.addActionListener(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
        setTitle("Apuração de comissão Representante");
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblApuracoes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        chcGerarTitulo = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        chcTitulosPercComissaoZero = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        btnSalvar = new ContatoButton();

        // Placeholder four-row model; the constructor always replaces it through initTable before
        // the dialog can be shown.
        tblApuracoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblApuracoes);

        // The table goes in row 2 of the content pane with both weights at 1.0, so it takes all
        // extra space; the button panel sits in row 1 above it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        // This label is placed in row 7, directly above txtDataVencimento in row 8, so on screen
        // it captions the due-date field; the caption over txtDataFinal is contatoLabel4 in row 2.
        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        chcGerarTitulo.setText("Gerar Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcGerarTitulo, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataVencimento, gridBagConstraints);

        chcTitulosPercComissaoZero.setText("Pesquisar Títulos com Percentual de Comissão igual a zero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(chcTitulosPercComissaoZero, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoPanel2.add(btnPesquisar, new GridBagConstraints());

        // Both action buttons use the same fixed 110x20 minimum and preferred size, so they line
        // up beside the search button.
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        contatoPanel2.add(btnRemover, new GridBagConstraints());

        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(110, 20));
        btnSalvar.setPreferredSize(new Dimension(110, 20));
        contatoPanel2.add(btnSalvar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);
    }

    /**
     * The table model starts with no objects; rows are later added by addRow and read back as
     * ApuracaoComissaoRepresentante objects by getObjects for saving.
     */
    private void initTable() {
        tblApuracoes.setModel(new ApuracaoComisTableModel(null));
        tblApuracoes.setColumnModel(new ApuracaoComisColumnModel());
    }

    /**
     * Each button maps to one action: Pesquisar fetches and validates, Remover deletes selected
     * rows, Salvar persists the table.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemover)) {
            removeRows();
        } else if (e.getSource().equals(btnPesquisar)) {
            addRows();
        } else if (e.getSource().equals(btnSalvar)) {
            salvar();
        }
    }

    /**
     * Criteria fields are enabled again only once the table is empty, so new dates can be entered
     * only after every listed settlement has been removed.
     */
    private void removeRows() {
        tblApuracoes.deleteSelectedRowsFromStandardTableModel(true);
        if (tblApuracoes.getObjects().isEmpty()) {
            enableDisableFields(true);
        }
    }

    /**
     * Both dates are required; when one is missing, focus moves to it and nothing is fetched.
     * Otherwise the service computes the settlements and adicionarValidarApuracoes rebuilds the
     * table. If the service call throws, the error is logged and reported and the table keeps its
     * previous rows, because it is cleared only after a successful fetch.
     */
    private void addRows() {
        try {
            Date dataIn = txtDataInicial.getDate();
            Date dataFim = txtDataFinal.getDate();
            if (dataIn == null) {
                DialogsHelper.showError("Data Inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return;
            } else if (dataFim == null) {
                DialogsHelper.showError("Data Final é obrigatório.");
                txtDataFinal.requestFocus();
                return;
            }
            List<ApuracaoComissaoRepresentante> apuracoes = getApuracoes(txtDataInicial.getDate(), txtDataFinal.getDate());
            adicionarValidarApuracoes(apuracoes);

            // The table is empty here both when the service returned no entries and when every
            // entry failed the overlap check; in either case the same information message appears
            // and the fields stay enabled.
            if (!tblApuracoes.getObjects().isEmpty()) {
                enableDisableFields(false);
            } else {
                DialogsHelper.showInfo("Nenhum dado encontrado, verifique se a comissão foi informada nas notas fiscais/pedidos e se a distribuição de comissão foi informada no representante.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores da comissão.");
        }
    }

    /**
     * Toggles the criteria controls as a group; chcTitulosPercComissaoZero and the buttons are not
     * part of this set and keep their state.
     */
    private void enableDisableFields(boolean b) {
        txtDataFinal.setEnabled(b);
        txtDataInicial.setEnabled(b);
        chcGerarTitulo.setEnabled(b);
        txtDataVencimento.setEnabled(b);
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Runs when either range field loses focus; the single-date check runs before the interval
     * check, and each works on the field that just lost focus.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataFinal) || e.getSource().equals(txtDataInicial)) {
            validarData((ContatoDateTextField) e.getSource());
            validarIntervaloDatas((ContatoDateTextField) e.getSource());
        }
    }

    /**
     * Clears the field just left in two cases: the end date lies after today, which is tested
     * whichever of the two fields lost focus, or the field just left holds a date equal to
     * DateUtil.getCurrentDate(). Example: with today the 10th and an end date of the 11th, leaving
     * the start field also clears the start field.
     */
    private void validarData(ContatoDateTextField dat) {

        if ((txtDataFinal.getDate() != null && txtDataFinal.getDate().after(DateUtil.getCurrentDate())) || (dat.getDate() != null && dat.getDate().equals(DateUtil.getCurrentDate()))) {
            DialogsHelper.showError("Data Final deve ser menor que a Data Atual.");
            dat.clear();
        }
    }

    /**
     * Acts only when both dates are set; an end date before the start clears the field just left
     * and returns focus to it. Equal dates pass because before is strict. Example: start on the
     * 5th, end on the 3rd, leaving the end field clears the end date.
     */
    private void validarIntervaloDatas(ContatoDateTextField dat) {
        if (txtDataFinal.getDate() != null && txtDataInicial.getDate() != null && txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que a data final.");
            dat.clear();
            dat.requestFocus();
        }

    }

    /**
     * Sends the representative and the two dates to the service operation
     * validarDataApuracaoComissao and returns the negation of its Boolean answer, so true means no
     * existing settlement covers those dates. A null argument returns false without a call or a
     * dialog; a positive answer or a service error also returns false, each after showing one
     * error dialog.
     */
    private boolean validarApuracoesAnteriores(Date dataIn, Date dataFinal, Representante representante) {
        if (dataIn != null && dataFinal != null && representante != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("rep", representante);
                r.setAttribute("dataIn", dataIn);
                r.setAttribute("dataFim", dataFinal);
                Boolean b = (Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "validarDataApuracaoComissao");
                if (b) {
                    DialogsHelper.showError("Existe uma apuração onde a data inicial ou final informada está incluída, para o representante " + representante.getPessoa().getNome() + ".");
                }
                return !b;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao validar a data informada.");
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the request for calcularComissaoRepresentanteLote from the range, the due date as
     * entered (possibly empty), the title-generation flag, the zero-percentage flag, and the
     * financial options, logged company, financial company and management options from
     * StaticObjects. The result is returned as a raw List, and the caller treats each element as
     * an ApuracaoComissaoRepresentante.
     */
    private List getApuracoes(Date dataIn, Date dataFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", dataIn);
        r.setAttribute("dataFinal", dataFinal);
        r.setAttribute("dataVenc", txtDataVencimento.getDate());
        r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
        r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
        r.setAttribute("titulosPercComissaoZero", chcTitulosPercComissaoZero.isSelectedFlag());
        r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        return (List) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "calcularComissaoRepresentanteLote");
    }

    /**
     * The table is cleared first, so each search replaces earlier rows instead of appending to
     * them. An entry is added only if both checks pass: first its full period, then its end date
     * used as both bounds. The second check runs only after the first passes, so a rejected entry
     * produces at most one error dialog.
     */
    private void adicionarValidarApuracoes(List<ApuracaoComissaoRepresentante> apuracoes) {
        tblApuracoes.clear();
        for (ApuracaoComissaoRepresentante ap : apuracoes) {
            if (validarApuracoesAnteriores(ap.getDataInicial(), ap.getDataFinal(), ap.getRepresentante())) {
                if (validarApuracoesAnteriores(ap.getDataFinal(), ap.getDataFinal(), ap.getRepresentante())) {
                    tblApuracoes.addRow(ap);
                }
            }
        }
    }

    /**
     * Sizes the dialog to the main frame's maximum on-screen size and centres it on the screen.
     * Because the dialog is modal, setVisible blocks the caller until the dialog is closed or
     * disposed.
     */
    static void showDialog() {
        ApuracaoComisRepLoteFrame ap = new ApuracaoComisRepLoteFrame();
        ap.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ap.setModal(true);
        ap.setLocationRelativeTo(null);
        ap.setVisible(true);
    }

    /**
     * Saves every row still in the table in one saveOrUpdateCollection call, which also runs when
     * the table is empty, then closes the dialog. On failure the dialog stays open with its rows
     * intact, so the save can be tried again.
     */
    private void salvar() {
        try {
            Service.saveOrUpdateCollection(tblApuracoes.getObjects());
            DialogsHelper.showInfo("Salvo!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as apurações.");
        }
    }
}
