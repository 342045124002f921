/*
 * Swing panel that records a cooperative-member settlement calculation for a date range and
 * cooperative type. The calculate button runs a service call on a background thread, and the item
 * rows it returns go into the upper table. Selecting a row loads that row's titles into the lower
 * table, and removing titles there changes the parent row's value. On save, the screen is copied
 * into a fresh ApuracaoValoresCooperados held in currentObject. Both tables, the file export and
 * the two settlement links then work from currentObject and from the two settlement groups kept in
 * fields.
 */
package mentor.gui.frame.fiscal.folhaleite;

import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ItemTituloApuracCooperado;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.fiscal.folhaleite.model.ApuracaoValoresCooperadoColumnModel;
import mentor.gui.frame.fiscal.folhaleite.model.ApuracaoValoresCooperadoTableModel;
import mentor.gui.frame.fiscal.folhaleite.model.TitulosApuracacaoCooperadosColumnModel;
import mentor.gui.frame.fiscal.folhaleite.model.TitulosApuracaoCooperadosTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The four interfaces hook the panel into the host frame. OptionMenuClass supplies the file-export
 * menu, LinkedClass the two settlement links, AfterShow the combo loading, and ActionListener the
 * remove-title button.
 */
public class ApuracaoValoresCooperadoFrame extends BasePanel implements OptionMenuClass, LinkedClass, AfterShow, ActionListener {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Not shown in any field, so it is kept here between currentObjectToScreen and
     * screenToCurrentObject so that saving writes back the value that was loaded.
     */
    private Timestamp dataAtualizacao;
    /**
     * Settlement groups are never edited on screen. They come only from the loaded record, are
     * shown as identifiers in the read-only text fields and are reset to null by clearScreen.
     */
    private GrupoDeBaixa grupoBaixaPagamento;
    private GrupoDeBaixa grupoBaixaRecebimento;
    private ContatoButton btnCalcularValores;
    private ContatoButton btnRemoverTitulo;
    private ContatoComboBox cmbTipoCooperado;
    /**
     * Start date of the calculation period; it feeds dataInicial and the "periodoInicial" request
     * attribute.
     */
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlContaValor;
    private ContatoTable tblTitulos;
    private ContatoTable tblValoresCooperados;
    private ContatoLongTextField txtBaixaPagamento;
    private ContatoLongTextField txtBaixaRecebimento;
    private ContatoDateTextField txtDataFinal;

    /**
     * initComponents must run first because it creates the tables and the search panel that
     * initTable and setBaseDAO use. initFields then registers this panel as listener of the
     * remove-title button.
     */
    public ApuracaoValoresCooperadoFrame() {
        initComponents();
        initTable();
        pnlContaValor.setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
        initFields();
    }

    /**
     * Lays out a GridBagLayout where anchor 23 is FIRST_LINE_START, fill 2 is HORIZONTAL and fill
     * 1 is BOTH. Row 0 holds the header, rows 1-2 the dates, rows 3-4 the type combo and
     * settlement ids, row 5 the account search, row 6 the calculate button and row 7 the tab with
     * both tables.
     */
    private void initComponents() {
        this.pnlCabecalho = new ContatoCabecalhoPadrao();
        this.btnCalcularValores = new ContatoButton();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.contatoPanel1 = new ContatoPanel();
        this.jScrollPane1 = new JScrollPane();
        this.tblValoresCooperados = new ContatoTable();
        this.jScrollPane2 = new JScrollPane();
        this.tblTitulos = new ContatoTable();
        this.btnRemoverTitulo = new ContatoButton();
        this.contatoLabel2 = new ContatoLabel();
        this.cmbTipoCooperado = new ContatoComboBox();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel4 = new ContatoLabel();
        this.txtBaixaPagamento = new ContatoLongTextField();
        this.txtBaixaRecebimento = new ContatoLongTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.contatoLabel6 = new ContatoLabel();
        this.contatoDateTextField1 = new ContatoDateTextField();
        this.txtDataFinal = new ContatoDateTextField();
        this.pnlContaValor = new SearchEntityFrame();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(this.pnlCabecalho, gridBagConstraints);
        this.btnCalcularValores.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        this.btnCalcularValores.setText("Calcular Valores");
        this.btnCalcularValores.setMaximumSize(new Dimension(130, 10));
        this.btnCalcularValores.setMinimumSize(new Dimension(130, 10));
        this.btnCalcularValores.setPreferredSize(new Dimension(130, 10));
        this.btnCalcularValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ApuracaoValoresCooperadoFrame.this.btnCalcularValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.btnCalcularValores, gridBagConstraints);
        // This model and the one on tblTitulos are replaced by initTable, which the constructor
        // calls right after initComponents.
        this.tblValoresCooperados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblValoresCooperados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        this.contatoPanel1.add(this.jScrollPane1, gridBagConstraints);
        this.tblTitulos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane2.setViewportView(this.tblTitulos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 2;
        this.contatoPanel1.add(this.jScrollPane2, gridBagConstraints);
        this.btnRemoverTitulo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        this.btnRemoverTitulo.setText("Remover Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.contatoPanel1.add(this.btnRemoverTitulo, gridBagConstraints);
        this.contatoTabbedPane1.addTab("Valores dos Cooperados", this.contatoPanel1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        add(this.contatoTabbedPane1, gridBagConstraints);
        this.contatoLabel2.setText("Tipo Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbTipoCooperado, gridBagConstraints);
        this.contatoLabel3.setText("Baixa Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel3, gridBagConstraints);
        this.contatoLabel4.setText("Baixa Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel4, gridBagConstraints);
        // Read-only because the value is written only from grupoBaixaPagamento in
        // currentObjectToScreen; the same holds for the receipt field below.
        this.txtBaixaPagamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtBaixaPagamento, gridBagConstraints);
        this.txtBaixaRecebimento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtBaixaRecebimento, gridBagConstraints);
        this.contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel5, gridBagConstraints);
        this.contatoLabel6.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel6, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoDateTextField1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(this.pnlContaValor, gridBagConstraints);
    }

    private void btnCalcularValoresActionPerformed(ActionEvent evt) {
        efetuarApuracaoValores();
    }

    private void initFields() {
        this.btnRemoverTitulo.addActionListener(this);
    }

    /**
     * Copies a loaded record onto the screen and does nothing when currentObject is null. The
     * identifier is shown only when it is positive, and the settlement id fields are written only
     * when the matching group exists.
     */
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) this.currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador().longValue() > 0L)) {
                this.pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            this.pnlCabecalho.setEmpresa(vo.getEmpresa());
            this.pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.contatoDateTextField1.setDate(vo.getDataInicial());
            this.txtDataFinal.setDate(vo.getDataFinal());
            this.tblValoresCooperados.addRows(vo.getValoresCooperados(), false);
            this.cmbTipoCooperado.setSelectedItem(vo.getTipoCooperado());
            // The groups are stored in fields as well as shown, so screenToCurrentObject can pass
            // them on unchanged, since no input edits them.
            this.grupoBaixaPagamento = vo.getGrupoBaixaPagamento();
            this.grupoBaixaRecebimento = vo.getGrupoBaixaRecebimento();
            this.pnlContaValor.setCurrentObject(vo.getContaBaixas());
            this.pnlContaValor.currentObjectToScreen();
            if (this.grupoBaixaRecebimento != null) {
                this.txtBaixaRecebimento.setLong(this.grupoBaixaRecebimento.getIdentificador());
            }
            if (this.grupoBaixaPagamento != null) {
                this.txtBaixaPagamento.setLong(this.grupoBaixaPagamento.getIdentificador());
            }
        }
    }

    /**
     * Builds a new object on every call instead of changing the loaded one, so every value must be
     * read back from the screen or from the fields. A null or non-positive header identifier
     * leaves the identifier unset.
     */
    public void screenToCurrentObject() {
        ApuracaoValoresCooperados vo = new ApuracaoValoresCooperados();
        if ((this.pnlCabecalho.getIdentificador() != null) && (this.pnlCabecalho.getIdentificador().longValue() > 0L)) {
            vo.setIdentificador(this.pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(this.pnlCabecalho.getEmpresa());
        vo.setDataCadastro(this.pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataInicial(this.contatoDateTextField1.getDate());
        vo.setDataFinal(this.txtDataFinal.getDate());
        vo.setValoresCooperados(this.tblValoresCooperados.getObjects());
        // Each item row gets a back-reference to the new object, so the rows point at the instance
        // being saved and not at a previously loaded one; with no rows the loop does nothing.
        for (ItemApuracaoValoresCooperados apuracao : vo.getValoresCooperados()) {
            apuracao.setApuracaoValoresCooperado(vo);
        }
        vo.setContaBaixas((ContaValores) this.pnlContaValor.getCurrentObject());
        vo.setGrupoBaixaPagamento(this.grupoBaixaPagamento);
        vo.setGrupoBaixaRecebimento(this.grupoBaixaRecebimento);
        vo.setTipoCooperado((TipoCooperado) this.cmbTipoCooperado.getSelectedItem());
        this.currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoValoresCooperados();
    }

    /**
     * Focus starts on the start date, the first value a new calculation needs.
     */
    public void getFirstFocus() {
        this.contatoDateTextField1.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must already have run. Checks start date, end
     * date, type and rows in that order; the first failure shows a message, focuses the field and
     * returns false. Unlike apurarValoresCooperado, it does not compare the two dates.
     */
    public boolean isValidBeforeSave() {
        ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) this.currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial de Apuração");
            this.contatoDateTextField1.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data Final de Apuração.");
            this.txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoCooperado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Tipo de Cooperado.");
            this.cmbTipoCooperado.requestFocus();
            return false;
        }

        // At least one item row is required. Rows normally come from the calculate button, so
        // saving before calculating stops here.
        if (vo.getValoresCooperados().isEmpty()) {
            DialogsHelper.showError("Informe os Valores dos Cooperados.");
            return false;
        }

        return true;
    }

    /**
     * Runs the calculation through ThreadExecuteWithWait with a waiting message, so the service
     * call does not run inline in the button handler.
     */
    private void efetuarApuracaoValores() {
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                ApuracaoValoresCooperadoFrame.this.apurarValoresCooperado();
            }
        };
        ThreadExecuteWithWait.execute(e, "Efetuando o Fechamento dos Cooperados...!");
    }

    /**
     * Checks the inputs, then sends the period, the logged company, the selected type and the
     * financial options to the service under string keys the service reads. A null or empty result
     * only shows a notice and leaves the table unchanged; an ExceptionService is logged and its
     * message shown.
     */
    private void apurarValoresCooperado() {
        try {
            if (this.contatoDateTextField1.getDate() == null) {
                DialogsHelper.showError("Informar a Data Inicial de Apuração");
                this.contatoDateTextField1.requestFocus();
                return;
            }

            if (this.txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informar a Data Final de Apuração.");
                this.txtDataFinal.requestFocus();
                return;
            }

            // after() is strict, so equal dates pass: a start and end on the same day give a
            // one-day period, and only an end before the start is refused.
            if (this.contatoDateTextField1.getDate().after(this.txtDataFinal.getDate())) {
                DialogsHelper.showError("Data Final está menor que a Data Inicial.");
                this.txtDataFinal.requestFocus();
                return;
            }

            if (this.cmbTipoCooperado.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe a Categoria de Pessoa.");
                this.cmbTipoCooperado.requestFocus();
                return;
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoInicial", this.contatoDateTextField1.getDate());
            request.setAttribute("periodoFinal", this.txtDataFinal.getDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("tipoCooperado", this.cmbTipoCooperado.getSelectedItem());
            request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

            // The service method is chosen by the name string, and the result is cast to a raw
            // List of item rows.
            List retorno = (List) CoreServiceFactory.getCoreServiceApuracaoValoresCooperado().execute(request, "apurarValoresCooperado");

            if ((retorno == null) || (retorno.isEmpty())) {
                DialogsHelper.showInfo("Não foram Encontradas Movimentações neste Periodo. ");
                return;
            }

            // Rows go into the upper table; titles of each row appear only when the row is
            // selected, through the listener in initTable.
            this.tblValoresCooperados.addRows(retorno, false);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Titles table is set read-write and the item table is not. The selection listener reloads the
     * lower table with the selected item's titles. When no item is selected, item is null and the
     * lower table keeps the rows it already had.
     */
    private void initTable() {
        this.tblTitulos.setModel(new TitulosApuracaoCooperadosTableModel(new ArrayList()));
        this.tblTitulos.setColumnModel(new TitulosApuracacaoCooperadosColumnModel());
        this.tblTitulos.setReadWrite();
        this.tblTitulos.setDontController();

        this.tblValoresCooperados.setModel(new ApuracaoValoresCooperadoTableModel(new ArrayList()));
        this.tblValoresCooperados.setColumnModel(new ApuracaoValoresCooperadoColumnModel());
        this.tblValoresCooperados.setDontController();

        this.tblValoresCooperados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ItemApuracaoValoresCooperados item = (ItemApuracaoValoresCooperados) ApuracaoValoresCooperadoFrame.this.tblValoresCooperados.getSelectedObject();
                if (item != null)
                    ApuracaoValoresCooperadoFrame.this.tblTitulos.addRows(item.getTitulos(), false);
            }
        });
    }

    /**
     * A single option, id 1, which processOption maps to the X8 file export.
     */
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo X8."));
        return l;
    }

    /**
     * Ids other than 1 are ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1)
            gerarArquivo();
    }

    /**
     * Runs on the waiting thread. It needs a record in currentObject, then asks for a target file,
     * suggesting a name built from "x8" and "dat". A null file, as when the chooser is cancelled,
     * shows an error and stops. currentObject is sent as it stands; screenToCurrentObject is not
     * called here, so screen edits not yet copied into it are left out.
     */
    private void gerarArquivo() {
        ExecuteWithWait e = new ExecuteWithWait() {
            public void execute() {
                try {
                    if (ApuracaoValoresCooperadoFrame.this.currentObject == null) {
                        DialogsHelper.showInfo("Primeiro, pesquise um Registro.");
                        return;
                    }
                    ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) ApuracaoValoresCooperadoFrame.this.currentObject;

                    File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("x8", "dat"));
                    if (f == null) {
                        DialogsHelper.showError("Primeiro, selecione um caminho para Armazenamento do Arquivo.");
                        return;
                    }

                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("apuracaoValoresCooperados", vo);
                    request.setAttribute("file", f);

                    CoreServiceFactory.getCoreServiceApuracaoValoresCooperado().execute(request, "geracaoArquivoX8");

                    DialogsHelper.showInfo("Arquivo Gerado com Sucesso!");
                } catch (ExceptionService ex) {
                    ApuracaoValoresCooperadoFrame.this.logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Gerando Arquivo...!");
    }

    /**
     * Refuses to run when there is no record or when the payment group is already set. It collects
     * titles with pagRec 0 from items whose value is strictly positive and passes them to the
     * settlement frame with type 0. For example, an item worth 150 with one pagRec 0 title and one
     * pagRec 1 title contributes only the first, while an item worth 0 or -20 contributes none.
     */
    private void efetuarBaixaPagamento(Component comp) {
        if (this.currentObject == null) {
            DialogsHelper.showError("Primeiro, pesquise um Registro");
            return;
        }

        ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) this.currentObject;
        if (vo.getGrupoBaixaPagamento() != null) {
            DialogsHelper.showInfo("Já foi efetuado Baixa para os Titulos da Apuração.");
            return;
        }

        List titulos = new ArrayList();

        for (ItemApuracaoValoresCooperados item : vo.getValoresCooperados())
            if (item.getValor() > 0.0D)
                for (ItemTituloApuracCooperado itemTitulo : item.getTitulos())
                    if (itemTitulo.getTitulo().getPagRec().equals(Short.valueOf((short) 0)))
                        titulos.add(itemTitulo.getTitulo());


        // comp is cast to BaixaTituloFrame because both links in getLinks open that class. With no
        // qualifying titles only a notice is shown.
        if ((titulos != null) && (!titulos.isEmpty())) {
            ((BaixaTituloFrame) comp).baixarTitulosCooperados(titulos, (short) 0, (ApuracaoValoresCooperados) this.currentObject);
        } else

            DialogsHelper.showInfo("Não existe Titulos para serem Baixados, verifique os valores da Apuração.");
    }

    /**
     * Mirrors efetuarBaixaPagamento for receipts: it checks the receipt group, collects pagRec 1
     * titles from items with a positive value and calls the settlement frame with type 1.
     */
    private void efetuarBaixaRecebimento(Component comp) {
        if (this.currentObject == null) {
            DialogsHelper.showError("Primeiro, pesquise um Registro");
            return;
        }

        ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) this.currentObject;
        if (vo.getGrupoBaixaRecebimento() != null) {
            DialogsHelper.showInfo("Já foi efetuado Baixa para os Titulos da Apuração.");
            return;
        }

        List titulos = new ArrayList();

        for (ItemApuracaoValoresCooperados item : vo.getValoresCooperados()) {
            if (item.getValor() > 0.0D) {
                for (ItemTituloApuracCooperado itemTitulo : item.getTitulos()) {
                    if (itemTitulo.getTitulo().getPagRec().equals(Short.valueOf((short) 1)))
                        titulos.add(itemTitulo.getTitulo());
                }
            }
        }
        if ((titulos != null) && (!titulos.isEmpty())) {
            ((BaixaTituloFrame) comp).baixarTitulosCooperados(titulos, (short) 1, (ApuracaoValoresCooperados) this.currentObject);
        } else

            DialogsHelper.showInfo("Não existe Titulos para serem Baixados, verifique os valores da Apuração.");
    }

    /**
     * Both links open BaixaTituloFrame. Id 0 is receipt and id 1 is payment, and processLink must
     * keep this mapping.
     */
    public List getLinks() {
        List l = new ArrayList();
        l.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo Recebimento").setIdLink(Integer.valueOf(0)).setState(Integer.valueOf(2)));
        l.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo Pagamento").setIdLink(Integer.valueOf(1)).setState(Integer.valueOf(2)));
        return l;
    }

    /**
     * Dispatches by link id; any id other than 0 or 1 does nothing.
     */
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0)
            efetuarBaixaRecebimento(comp);
        else if (linkClass.getIdLink() == 1)
            efetuarBaixaPagamento(comp);
    }

    /**
     * Fills the type combo with every TipoCooperado found. On ExceptionService the error is logged
     * and shown and the combo keeps its previous model.
     */
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCooperado());
            this.cmbTipoCooperado.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Clears the two groups, which the base clearing does not know about. Otherwise a new record
     * would carry the previous record's settlement groups into screenToCurrentObject.
     */
    public void clearScreen() {
        super.clearScreen();
        this.grupoBaixaPagamento = null;
        this.grupoBaixaRecebimento = null;
    }

    /**
     * Cloning is refused by throwing, so an action that calls this gets an error instead of a
     * copy.
     */
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Only shows a warning; nothing else is done here.
     */
    public void editAction() throws ExceptionService {
        DialogsHelper.showInfo("A alteração desta Apuração pode acarretar em vários problemas dentro do sistema, altere por sua conta e risco!");
    }

    /**
     * Without an account for settlements, the base save runs. With one, a service call saves the
     * record and generates settlements, and its return value replaces currentObject, so later
     * links and the file export work on what the service returned.
     */
    public void confirmAction() throws ExceptionService {
        ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) this.currentObject;

        if (vo.getContaBaixas() == null) {
            super.confirmAction();
        } else {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", this.currentObject);
            request.setAttribute("empresaFinanceira", StaticObjects.getEmpresaFinanceiro());
            request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            this.currentObject = CoreServiceFactory.getCoreServiceApuracaoValoresCooperado().execute(request, "salvarAndGerarBaixas");
        }
    }

    /**
     * Only the remove-title button is handled; the calculate button has its own listener.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.btnRemoverTitulo))
            removerTitulosCooperado();
    }

    /**
     * Removes the selected titles and adjusts each title's own parent item. Each step reads the
     * current value, so several titles of one item add up. Titles with a balance of zero or less
     * are removed without changing any value. valorAux is always set before it is used.
     */
    private void removerTitulosCooperado() {
        List<ItemTituloApuracCooperado> titulos = this.tblTitulos.getSelectedObjects();
        Double valorAux = Double.valueOf(0.0D);

        // In every branch a pagRec 0 title lowers the item value by its balance and a pagRec 1
        // title raises it. For example, value 100 with a pagRec 0 balance of 30 gives 70 and with
        // pagRec 1 gives 130; value -50 with a pagRec 0 balance of 20 gives -50 + 20 * -1 = -70.
        for (ItemTituloApuracCooperado item : titulos)
            if (item.getSaldoTitulo() > 0.0D) {
                if (item.getItemApuracaoCooperado().getValor() >= 0.0D) {
                    if (item.getTitulo().getPagRec().equals(Short.valueOf((short) 0)))
                        valorAux = Double.valueOf(item.getItemApuracaoCooperado().getValor() - item.getSaldoTitulo());
                    else
                        valorAux = Double.valueOf(item.getItemApuracaoCooperado().getValor() + item.getSaldoTitulo());
                } else if (item.getTitulo().getPagRec().equals(Short.valueOf((short) 0)))
                    valorAux = Double.valueOf(item.getItemApuracaoCooperado().getValor() + item.getSaldoTitulo() * -1.0D);
                else {
                    valorAux = Double.valueOf(item.getItemApuracaoCooperado().getValor() + item.getSaldoTitulo());
                }

                item.getItemApuracaoCooperado().setValor(valorAux);
            }

        // The upper table is repainted to show the changed values. The selected rows are read at
        // the start of the method, before they are deleted from the titles table.
        this.tblValoresCooperados.repaint();
        this.tblTitulos.deleteSelectedRowsFromStandardTableModel(false);
        this.tblTitulos.repaint();
    }
}
