/*
 * Lets the user set the filters for a listing of travel-advance closings and prints that report.
 * The constructor builds the widgets, hides the date and person filter groups and selects default
 * choices. Checkboxes show or hide their filter groups, and the person id fields fill in the
 * matching names as the user works. The panel registers itself as the listener of its print panel,
 * which is given isValidBeforePrint and print. print turns the widget state into a parameter map,
 * passes it to the report-options service with the selected menu node, and then exports the
 * compiled report that getReport locates.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.listagens;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemFechamentoAdiantamentoViagemFrame extends javax.swing.JPanel implements PrintReportListener {

    public ListagemFechamentoAdiantamentoViagemFrame() {
        initComponents();
        setFieldsEvent();
        initializeFields();
        setEnabledFields();
        initPropriets();
    }
    /**
     * Field initializers run before the constructor body, so the logger already exists when the
     * constructor calls into the lookup methods.
     */
    private Logger logger = Logger.getLogger(
            this.getClass());

    /**
     * Fires on every click of the person checkbox; the visibility it sets follows the checkbox's
     * new selected state.
     */
    private void chkPessoaActionPerformed(ActionEvent evt) {
        enableDisablePessoa();
    }

    /**
     * Runs each time focus leaves the initial id field, including a plain tab-through with no
     * edit, so a lookup is repeated each time.
     */
    private void txtIdPessoaInicialFocusLost(FocusEvent evt) {
        findPessoaInicial(txtIdPessoaInicial.getLong());
    }

    /**
     * The search button passes null instead of the typed id, so
     * PessoaUtilities.findPessoaSemValidar decides how to pick the person.
     */
    private void btnPessoaInicialActionPerformed(ActionEvent evt) {
        findPessoaInicial(null);
    }

    /**
     * Mirrors the initial-id handler, but for the final id and name fields.
     */
    private void txtIdPessoaFinalFocusLost(FocusEvent evt) {
        findPessoaFinal(txtIdPessoaFinal.getLong());
    }

    /**
     * Like the initial search button, this passes null rather than the typed final id.
     */
    private void btnPessoaFinalActionPerformed(ActionEvent evt) {
        findPessoaFinal(null);
    }

    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
        enabledDate();
    }

    /**
     * Shows or hides the same eleven person widgets, the panel included, based on the checkbox.
     * Hiding clears nothing: the ids stay in their fields and print still sends them, with
     * FILTRAR_PESSOA carrying the checkbox flag.
     */
    private void enableDisablePessoa() {
        if (!chkPessoa.isSelected()) {
            txtIdPessoaInicial.setVisible(false);
            txtIdPessoaFinal.setVisible(false);
            txtPessoa.setVisible(false);
            txtNomePessoaFinal.setVisible(false);
            btnPessoaInicial.setVisible(false);
            btnPessoaFinal.setVisible(false);
            pessoa1.setVisible(false);
            pessoa2.setVisible(false);
            pessoa3.setVisible(false);
            pessoa4.setVisible(false);
            pnlPessoa.setVisible(false);

        } else {
            txtIdPessoaInicial.setVisible(true);
            txtIdPessoaFinal.setVisible(true);
            txtPessoa.setVisible(true);
            txtNomePessoaFinal.setVisible(true);
            btnPessoaInicial.setVisible(true);
            btnPessoaFinal.setVisible(true);
            pessoa1.setVisible(true);
            pessoa2.setVisible(true);
            pessoa3.setVisible(true);
            pessoa4.setVisible(true);
            pnlPessoa.setVisible(true);

        }
    }

    /**
     * Hides the person widgets and the date panel at startup so the form matches the two
     * checkboxes, which start unchecked; enableDisablePessoa and enabledDate show them again
     * later.
     */
    private void setFieldsEvent() {
        txtIdPessoaInicial.setVisible(false);
        txtIdPessoaFinal.setVisible(false);
        txtPessoa.setVisible(false);
        txtNomePessoaFinal.setVisible(false);
        btnPessoaInicial.setVisible(false);
        btnPessoaFinal.setVisible(false);
        pessoa1.setVisible(false);
        pessoa2.setVisible(false);
        pessoa3.setVisible(false);
        pessoa4.setVisible(false);
        pnlPessoa.setVisible(false);
        pnlData.setVisible(false);
    }

    /**
     * The two name fields only display lookup results, so they are disabled and the user can't
     * type a name that doesn't match the id.
     */
    private void setEnabledFields() {
        txtNomePessoaFinal.setEnabled(false);
        txtPessoa.setEnabled(false);
    }

    /**
     * The initial id is left empty and the final id is set to 999999999. Ticking the person filter
     * with an initial id of 10 and no edit therefore covers ids 10 through 999999999. The name
     * fields start with the not-found text until a lookup fills them.
     */
    private void initializeFields() {
        txtIdPessoaFinal.setLong(999999999L);
        txtPessoa.setText("Pessoa inexistente!");
        txtNomePessoaFinal.setText("Pessoa inexistente!");
        rdbTodos.setSelected(true);
        rdbDataEmissao.setSelected(true);
    }

    /**
     * Returns true only when both ids are present and final is not below initial, so an equal pair
     * such as 5..5 passes. For 8..3 it shows an error, clears the final id and name and moves
     * focus to the final id. A missing id gives a separate error and changes no field.
     */
    public boolean validarPessoa() {
        if ((txtIdPessoaInicial.getLong() != null) && (txtIdPessoaFinal.getLong() != null)) {
            Long codigoInicial = txtIdPessoaInicial.getLong();
            Long codigoFinal = txtIdPessoaFinal.getLong();
            if (codigoFinal >= codigoInicial) {
                return true;
            } else {
                DialogsHelper.showError("Pessoa Final deve ser maior que Pessoa Inicial!");
                txtIdPessoaFinal.clear();
                txtNomePessoaFinal.clear();
                txtIdPessoaFinal.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Informe pessoa inicial e final!");
            return false;
        }
    }

    /**
     * On a hit, both the id and the name are rewritten from the entity. On a miss or a service
     * error only the name changes to the not-found text, so the typed id remains and still counts
     * as filled for validation.
     */
    private void findPessoaInicial(Long aLong) {
        try {
            Pessoa vo = PessoaUtilities.findPessoaSemValidar(aLong);
            if (vo != null) {
                pessoaInicialScreanToCurrent(vo);
            } else {
                txtPessoa.setText("Pessoa inexistente!");
            }
        } catch (ExceptionService ex) {
            txtPessoa.setText("Pessoa inexistente!");
            logger.error(
                    ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa!");
        }
    }

    /**
     * Replaces the typed initial id with the entity's identifier and shows its name.
     */
    private void pessoaInicialScreanToCurrent(Pessoa pessoaInicial) {
        txtIdPessoaInicial.setLong(pessoaInicial.getIdentificador());
        txtPessoa.setText(pessoaInicial.getNome());
    }

    /**
     * Same as the initial variant, but writes into the final id and final name fields.
     */
    private void pessoaFinalScreanToCurrent(Pessoa pessoaFinal) {
        txtIdPessoaFinal.setLong(pessoaFinal.getIdentificador());
        txtNomePessoaFinal.setText(pessoaFinal.getNome());
    }

    /**
     * Same flow as findPessoaInicial, but writes to the final fields; its error message differs
     * only by the missing exclamation mark.
     */
    private void findPessoaFinal(Long aLong) {
        try {
            Pessoa vo = PessoaUtilities.findPessoaSemValidar(aLong);
            if (vo != null) {
                pessoaFinalScreanToCurrent(vo);
            } else {
                txtNomePessoaFinal.setText("Pessoa inexistente!");
            }
        } catch (ExceptionService ex) {
            txtNomePessoaFinal.setText("Pessoa inexistente!");
            logger.error(
                    ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa");
        }
    }

    /**
     * Builds the report parameters from the current widgets; name is not read here and op goes
     * straight to the export.
     */
    public void print(String name, int op) {

        HashMap map = new HashMap();

        // The date values are sent even when the date filter is off; FILTRAR_DATA carries the
        // checkbox flag so the report can ignore them.
        map.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
        map.put("DATA_INICIAL", txtDataInicial.getDate());
        map.put("DATA_FINAL", txtDataFinal.getDate());

        map.put("FILTRAR_PESSOA", chkPessoa.isSelectedFlag().intValue());
        // The Long ids are narrowed to int; the default 999999999 fits, since int tops out at
        // 2147483647, but a larger id would wrap around. An empty field sends null.
        map.put("PESSOA_INICIAL", txtIdPessoaInicial.getLong() != null ? txtIdPessoaInicial.getLong().intValue() : null);
        map.put("PESSOA_FINAL", txtIdPessoaFinal.getLong() != null ? txtIdPessoaFinal.getLong().intValue() : null);

        // ORDENACAO is a property path under alias A, and TIPO_RELATORIO is the 0/1/2 code; both
        // are worked out below.
        map.put("ORDENACAO", getOrdenacao());
        map.put("TIPO_RELATORIO", getTipoRelatorio());

        try {
            // The report-options service runs before the export and receives the same map object
            // under "params" along with the menu node selected in MenuDispatcher, so any entries
            // it places in the map reach exportHibernate.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute(
                    "params", map).setAttribute(
                    "nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            // Exports the .jasper file at the path built by getReport, using the filled map and
            // the output option op.
            RelatorioService.exportHibernate(getReport(), map, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar relatório");
        }

    }

    /**
     * Each check runs only when its filter checkbox is ticked. The first failure shows a message,
     * moves focus to the field at fault and returns false. With both filters off this returns true
     * without reading any field.
     */
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial");
                txtDataInicial.requestFocus();
                return false;
            }

            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informe a Data Final");
                txtDataFinal.requestFocus();
                return false;
            }

            // Date.before is strict, so a one-day range with equal start and end dates passes;
            // only an end date earlier than the start is rejected.
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data Inicial deve ser menor que a Data Final");
                txtDataFinal.requestFocus();
                return false;
            }
        }


        if (chkPessoa.isSelected()) {
            if (txtIdPessoaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Pessoa Inicial.");
                txtIdPessoaInicial.requestFocus();
                return false;
            }
            if (txtIdPessoaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Pessoa Final.");
                txtIdPessoaFinal.requestFocus();
                return false;
            }
            // Equal ids pass here as well, for example 7..7. Unlike validarPessoa, this check
            // clears no field, and focus goes to the initial id.
            if (txtIdPessoaFinal.getLong() < txtIdPessoaInicial.getLong()) {
                DialogsHelper.showError("Pessoa Inicial deve ser menor que a Pessoa Final.");
                txtIdPessoaInicial.requestFocus();
                return false;
            }
        }




        return true;
    }

    /**
     * The chosen property path sets the report's sort order. The last branch covers rdbIdPessoa,
     * and also the case of no selection, which initializeFields prevents by selecting
     * rdbDataEmissao.
     */
    private String getOrdenacao() {
        if (rdbDataEmissao.isSelected()) {
            return "A.dataEmissao";
        } else if (rdbNomePessoa.isSelected()) {
            return "A.pessoa.nome";
        } else {
            return "A.pessoa.identificador";
        }
    }

    private Short getTipoRelatorio() {
        if (rdbAdiantamentosAbertos.isSelected()) {
            return 0;
        } else if (rdbAdiantamentosFechados.isSelected()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only the date panel is toggled; the "Filtrar Data" checkbox stays in its own always-visible
     * panel.
     */
    private void enabledDate() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * Makes this panel the listener of printReportPanel1, so the print panel's validation and
     * print requests reach isValidBeforePrint and print. It then stores -10 under the "ACCESS"
     * client property of this panel.
     */
    private void initPropriets() {
        this.printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every widget is created before any layout call, because the later add calls and
        // listeners refer to these fields.
        groupOrdenacao = new contato.swing.ContatoButtonGroup();
        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlData = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkFiltrarData = new contato.swing.ContatoCheckBox();
        pnlFiltrarPessoa = new contato.swing.ContatoPanel();
        chkPessoa = new contato.swing.ContatoCheckBox();
        pnlPessoa = new contato.swing.ContatoPanel();
        pessoa1 = new javax.swing.JLabel();
        pessoa3 = new contato.swing.ContatoLabel();
        txtIdPessoaInicial = new contato.swing.ContatoLongTextField();
        txtPessoa = new contato.swing.ContatoTextField();
        btnPessoaInicial = new contato.swing.ContatoButton();
        pessoa2 = new javax.swing.JLabel();
        pessoa4 = new contato.swing.ContatoLabel();
        txtIdPessoaFinal = new contato.swing.ContatoLongTextField();
        txtNomePessoaFinal = new contato.swing.ContatoTextField();
        btnPessoaFinal = new contato.swing.ContatoButton();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbNomePessoa = new contato.swing.ContatoRadioButton();
        rdbIdPessoa = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao1 = new contato.swing.ContatoPanel();
        rdbAdiantamentosAbertos = new contato.swing.ContatoRadioButton();
        rdbAdiantamentosFechados = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();

        // The outer grid stacks the panels in column 0: dates at row 1, person checkbox at 2,
        // person fields at 3, report type at 4, ordering at 5, the closing block at 9 and the
        // print panel at 10. Empty rows between them take no space.
        setLayout(new java.awt.GridBagLayout());

        // The date fields sit in row 1 of this panel. The "Inicial" and "Final" labels are added
        // with default constraints, which place each one in the next free cell of the top row,
        // above its field.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Abertura", TitledBorder.CENTER, TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(200, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(200, 60));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Inicial");
        pnlData.add(contatoLabel2, new java.awt.GridBagConstraints());

        contatoLabel1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // pnlData is placed in row 1 but starts hidden, so the space it takes appears only when
        // the date filter is ticked.
        add(pnlData, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(200, 30));

        chkFiltrarData.setText("Filtrar Data");
        // Wires the checkbox to enabledDate through chkFiltrarDataActionPerformed, so the panel's
        // visibility changes with each click.
        chkFiltrarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlFiltrarPessoa.setPreferredSize(new java.awt.Dimension(200, 30));

        chkPessoa.setText("Filtrar por Pessoa");
        // Wires the checkbox to enableDisablePessoa, which shows or hides every widget in
        // pnlPessoa together.
        chkPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPessoa.add(chkPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        // Inside pnlPessoa the initial person takes rows 0–1 and the final person rows 2–3, each
        // as a label row followed by a row holding the id, the name and the search button.
        pnlPessoa.setBorder(BorderFactory.createTitledBorder(null, "Pessoa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlPessoa.setMinimumSize(new java.awt.Dimension(500, 110));
        pnlPessoa.setPreferredSize(new java.awt.Dimension(500, 110));

        pessoa1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa.add(pessoa1, gridBagConstraints);

        pessoa3.setText("Nome / Razão Social");
        pessoa3.setPreferredSize(new java.awt.Dimension(150, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(pessoa3, gridBagConstraints);

        txtIdPessoaInicial.setToolTipText("Identificador da Pessoa");
        // Focus loss, not Enter, triggers the lookup, so an id typed and then printed without
        // leaving the field is only looked up if the print click takes focus first.
        txtIdPessoaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPessoaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlPessoa.add(txtIdPessoaInicial, gridBagConstraints);

        txtPessoa.setToolTipText("Nome/ Razão Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa.add(txtPessoa, gridBagConstraints);

        // Both search buttons get the same icon from ImageProviderFact and the same size; only
        // their handlers differ.
        btnPessoaInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPessoaInicial.setText("Pesquisar");
        btnPessoaInicial.setMinimumSize(new java.awt.Dimension(109, 20));
        btnPessoaInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPessoaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPessoaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPessoaInicial, gridBagConstraints);

        pessoa2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa.add(pessoa2, gridBagConstraints);

        pessoa4.setText("Nome / Razão Social");
        pessoa4.setPreferredSize(new java.awt.Dimension(150, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(pessoa4, gridBagConstraints);

        txtIdPessoaFinal.setToolTipText("Identificador da Pessoa");
        // Same focus-loss lookup as the initial id, feeding findPessoaFinal.
        txtIdPessoaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPessoaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlPessoa.add(txtIdPessoaFinal, gridBagConstraints);

        txtNomePessoaFinal.setToolTipText("Nome/ Razão Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa.add(txtNomePessoaFinal, gridBagConstraints);

        btnPessoaFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPessoaFinal.setText("Pesquisar");
        btnPessoaFinal.setMinimumSize(new java.awt.Dimension(109, 20));
        btnPessoaFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPessoaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPessoaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPessoaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlPessoa, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(500, 60));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(400, 60));

        // Putting the three ordering buttons in groupOrdenacao makes them mutually exclusive,
        // which getOrdenacao depends on when it tests them in turn.
        groupOrdenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        groupOrdenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        groupOrdenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        // completaFechoRelatorioFrame1 sits in row 9, between the filter panels and the print
        // panel.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        // The print panel gets weighty 1.0, so extra vertical space goes to its row, and the NORTH
        // anchor keeps the panel at the top of that row.
        add(printReportPanel1, gridBagConstraints);

        // pnlOrdenacao1 holds the report-type choice, not the ordering, and sits in row 4, above
        // the ordering panel in row 5.
        pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "Tipo Relatório", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new java.awt.Dimension(500, 60));
        pnlOrdenacao1.setPreferredSize(new java.awt.Dimension(400, 60));

        // Putting the three report-type buttons in groupTipoRelatorio makes them mutually
        // exclusive, so getTipoRelatorio maps a single choice to 0, 1 or 2.
        groupTipoRelatorio.add(rdbAdiantamentosAbertos);
        rdbAdiantamentosAbertos.setText("Adiantamentos Abertos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao1.add(rdbAdiantamentosAbertos, gridBagConstraints);

        groupTipoRelatorio.add(rdbAdiantamentosFechados);
        rdbAdiantamentosFechados.setText("Adiantamentos Fechados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao1.add(rdbAdiantamentosFechados, gridBagConstraints);

        groupTipoRelatorio.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPessoaFinal;
    private contato.swing.ContatoButton btnPessoaInicial;
    private contato.swing.ContatoCheckBox chkFiltrarData;
    private contato.swing.ContatoCheckBox chkPessoa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoButtonGroup groupOrdenacao;
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private javax.swing.JLabel pessoa1;
    private javax.swing.JLabel pessoa2;
    private contato.swing.ContatoLabel pessoa3;
    private contato.swing.ContatoLabel pessoa4;
    /**
     * pnlData's visibility is set only by setFieldsEvent and enabledDate.
     */
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarPessoa;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private contato.swing.ContatoPanel pnlOrdenacao1;
    /**
     * pnlPessoa is hidden and shown together with the person widgets by setFieldsEvent and
     * enableDisablePessoa.
     */
    private contato.swing.ContatoPanel pnlPessoa;
    private PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAdiantamentosAbertos;
    private contato.swing.ContatoRadioButton rdbAdiantamentosFechados;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbIdPessoa;
    private contato.swing.ContatoRadioButton rdbNomePessoa;
    private contato.swing.ContatoRadioButton rdbTodos;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * Holds the upper bound of the person range, preset to 999999999 until the user or a lookup
     * replaces it.
     */
    private contato.swing.ContatoLongTextField txtIdPessoaFinal;
    private contato.swing.ContatoLongTextField txtIdPessoaInicial;
    private contato.swing.ContatoTextField txtNomePessoaFinal;
    private contato.swing.ContatoTextField txtPessoa;

    // End of variables declaration//GEN-END:variables

    private String getReport() {
        // Builds the full path of the compiled report file that print exports.
        StringBuilder report = new StringBuilder();
        // CoreReportUtil is set up for the logged-in company before its base path is read, so the
        // report folder follows the current company.
        CoreReportUtil.instance(
                StaticObjects.getLogedEmpresa());
        // No separator is added between the base path and "financas", so getPathReports must end
        // with one. With "/" as the separator the result is
        // <base>financas/gestaotesouraria/listagens/listagemadiantamentoviagem/LISTAGEM_FECHAMENTO_AD_VIAGEM.jasper.
        report.append(
                CoreReportUtil.getPathReports()).append("financas").append(
                File.separator).append(
                "gestaotesouraria").append(
                File.separator).append(
                "listagens").append(
                File.separator).append(
                "listagemadiantamentoviagem").append(
                File.separator).append(
                "LISTAGEM_FECHAMENTO_AD_VIAGEM.jasper");

        return report.toString();
    }
}
