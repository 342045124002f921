/*
 * Builds a Swing panel of filters for a general listing of titles, checks the user's choices and
 * exports the listing report with them. The constructor lays out the widgets, sets defaults, wires
 * checkbox listeners, hides the date panels and gives each range finder its DAO. Checkboxes show
 * or hide the date and range panels through actionPerformed and addComponentToControlVisibility.
 * The panel registers itself as the PrintReportListener of printReportPanel1. Its
 * isValidBeforePrint rejects incomplete or reversed choices, and print turns the state of every
 * widget into a HashMap of named parameters for RelatorioService.exportSQL.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Usuario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Listagem de titulos.
 */
public class ListagemGeralTitulosFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    CarteiraCobranca carteira = new CarteiraCobranca();
    /**
     * Logger bound to the runtime class of this panel; print uses it to record an ExceptionService
     * raised while exporting the report, before the error dialog is shown.
     */
    Logger logger = Logger.getLogger(getClass());
    Empresa empresa = new Empresa();

    /**
     * initComponents must run first because every later step reads or changes the widgets it
     * creates. initPanelsData and initPanelsFiltrarDatas then hide the four date panels and the
     * four date checkbox rows and clear those checkboxes. This is the same state
     * enabledDisabledData restores when chkDatas is cleared. initDAOs runs last and gives each
     * range finder the DAO it searches with.
     */
    public ListagemGeralTitulosFrame() {
        initComponents();
        initPropriets();
        initFields();
        initEvent();
        initPanelsData();
        initPanelsFiltrarDatas();
        initDAOs();
    }

    /**
     * Creates every widget and places it on this panel's GridBagLayout. Each filter checkbox sits
     * in its own thin panel one row above the panel it controls. Radio buttons are put into button
     * groups so that only one option per group can be selected at a time.
     */
    private void initComponents() {

        // Four exclusive groups: sort order, provision state, payable or receivable type, and
        // which due date is printed. print and getOrdenacao read the selected member of each
        // group.
        Ordenacao = new contato.swing.ContatoButtonGroup();
        ProvisaoTitulo = new contato.swing.ContatoButtonGroup();
        TipoTitulo = new contato.swing.ContatoButtonGroup();
        DataImpresso = new contato.swing.ContatoButtonGroup();
        pnlDataCadastro = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        pnlDataVencimento = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataVenciInicial = new contato.swing.ContatoDateTextField();
        txtDataVenciFinal = new contato.swing.ContatoDateTextField();
        pnlDataCompetencia = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataCompInicial = new contato.swing.ContatoDateTextField();
        txtDataCompFinal = new contato.swing.ContatoDateTextField();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbProvisionados = new contato.swing.ContatoRadioButton();
        rdbRealizados = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbPagamento = new contato.swing.ContatoRadioButton();
        rdbRecebimento = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        rdbNumeroTitulo = new contato.swing.ContatoRadioButton();
        rdbIdPessoa = new contato.swing.ContatoRadioButton();
        rdbMaiorValor = new contato.swing.ContatoRadioButton();
        rdbNomePessoa = new contato.swing.ContatoRadioButton();
        rdbDataVencimento = new contato.swing.ContatoRadioButton();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbMenorValor = new contato.swing.ContatoRadioButton();
        rdbDataVencimentoBase = new contato.swing.ContatoRadioButton();
        pnlFiltrarDataCadastro = new contato.swing.ContatoPanel();
        chkDataCadastro = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chkDataEmissao = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataVencimento = new contato.swing.ContatoPanel();
        chkDataVencimento = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataCompetencia = new contato.swing.ContatoPanel();
        chkDataCompetencia = new contato.swing.ContatoCheckBox();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkDatas = new contato.swing.ContatoCheckBox();
        pnlFiltrarCarteiraCobranca = new contato.swing.ContatoPanel();
        chkCarteira = new contato.swing.ContatoCheckBox();
        pnlFiltrarTipoDocumento = new contato.swing.ContatoPanel();
        chkTipoDoc = new contato.swing.ContatoCheckBox();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkEmpresa = new contato.swing.ContatoCheckBox();
        pnlFiltrarGrupoTipoDocumento = new contato.swing.ContatoPanel();
        chkGrupoTipoDoc = new contato.swing.ContatoCheckBox();
        pnlGrupoTipoDocumento = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlTipoDocumento = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlCarteiraCobranca = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarDataVencimentoBase = new contato.swing.ContatoPanel();
        chkFiltrarDataVencimentoBase = new contato.swing.ContatoCheckBox();
        pnlDataVencimentoBase = new contato.swing.ContatoPanel();
        pnlDataDeVencimentoBase = new contato.swing.ContatoRangeDateField();
        pnlDataImpresso = new contato.swing.ContatoPanel();
        rdbImpressoDataVencimento = new contato.swing.ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new contato.swing.ContatoRadioButton();

        // Sections are stacked in column 0, and their vertical order comes from gridy. Rows 1 to
        // 16 hold the filter checkboxes and their panels. Rows 18 and 19 hold the company filter,
        // rows 20 to 23 the radio groups, and rows 24 and 25 the closing text and the print
        // controls.
        setLayout(new java.awt.GridBagLayout());

        // The four date range panels share one layout: the two labels sit on row 0, the initial
        // field sits on row 1 at column 0, and the final field sits at column 1 with a 20 pixel
        // left inset. Each panel is 230 by 60 pixels.
        pnlDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data do Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataCadastro.setPreferredSize(new java.awt.Dimension(230, 60));
        contatoLabel1.setText("Data Inicial");
        pnlDataCadastro.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCadastro.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataInicial, gridBagConstraints);

        // Only the final field of the range has a focus listener. A reversed range is caught by
        // verificaDatas when the user leaves the final field, not the initial one.
        // isValidBeforePrint checks the order again before printing.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCadastro.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Row 2 lies directly under the registration date checkbox at row 1. The panel starts
        // hidden and is shown by enabledPanelDataCadastro when chkDataCadastro is checked.
        add(pnlDataCadastro, gridBagConstraints);

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(230, 60));
        contatoLabel3.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        // Same rule as the registration range: leaving the final emission date runs
        // verificaDataEmissao.
        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Row 4 lies under the emission date checkbox at row 3.
        add(pnlDataEmissao, gridBagConstraints);

        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Vencimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(230, 60));
        contatoLabel5.setText("Data Inicial");
        pnlDataVencimento.add(contatoLabel5, new java.awt.GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataVencimento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataVencimento.add(txtDataVenciInicial, gridBagConstraints);

        // Leaving the final due date runs verificaDataVencimento against the initial due date.
        txtDataVenciFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataVenciFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataVencimento.add(txtDataVenciFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Row 6 lies under the due date checkbox at row 5. Rows 7 and 8 follow with the base due
        // date checkbox and its range.
        add(pnlDataVencimento, gridBagConstraints);

        pnlDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Competencia", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCompetencia.setMinimumSize(new java.awt.Dimension(230, 60));
        pnlDataCompetencia.setPreferredSize(new java.awt.Dimension(230, 60));
        contatoLabel7.setText("Data Inicial");
        pnlDataCompetencia.add(contatoLabel7, new java.awt.GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCompetencia.add(txtDataCompInicial, gridBagConstraints);

        // Leaving the final competence date runs verificaDataCompetencia.
        txtDataCompFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataCompFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompetencia.add(txtDataCompFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Row 10 lies under the competence checkbox at row 9.
        add(pnlDataCompetencia, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Provisao do Titulo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(230, 45));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(230, 45));
        // Provision options form one group. print turns the selected option into the
        // PROVISAO_INICIAL and PROVISAO_FINAL range, and initFields preselects rdbTodos.
        ProvisaoTitulo.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbProvisionados, gridBagConstraints);

        ProvisaoTitulo.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbRealizados, gridBagConstraints);

        // rdbTodos sets gridx 2 explicitly, while the two buttons before it take the next relative
        // column. All three therefore line up on a single row.
        ProvisaoTitulo.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // Row 20 holds the provision group. The title type group follows on row 21 with the same 5
        // pixel top inset.
        add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo do Titulo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(230, 45));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(230, 45));
        // Payment and receipt buttons are exclusive. liberarTipoTituloPagRec may disable one of
        // them according to the logged user's group, and print sends the choice as PAG_REC.
        TipoTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbPagamento, gridBagConstraints);

        TipoTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        // The closing text editor sits on row 24. Its getResult value is sent to the report as
        // FECHO.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 on the last row gives all spare vertical space to this cell. With the NORTH
        // anchor, the print controls stay directly under the other sections instead of being
        // centred in the free space.
        add(printReportPanel1, gridBagConstraints);

        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar Relatorio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(230, 80));
        contatoPanel9.setPreferredSize(new java.awt.Dimension(230, 80));
        // The sort options form a 4 by 2 grid. Row 0 holds person id, title number, due date and
        // lowest value; row 1 holds person name, emission date, base due date and highest value.
        // getOrdenacao maps the selected button to the ORDENACAO text.
        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("Numero do Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Identificador Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        contatoPanel9.add(rdbIdPessoa, gridBagConstraints);

        Ordenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbMaiorValor, gridBagConstraints);

        Ordenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome da Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        contatoPanel9.add(rdbNomePessoa, gridBagConstraints);

        Ordenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbDataVencimento, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbMenorValor, gridBagConstraints);

        Ordenacao.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel9.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // Row 23 places the sort group after the printed date choice at row 22 and before the
        // closing text at row 24.
        add(contatoPanel9, gridBagConstraints);

        // Each checkbox strip uses an empty titled border only for its outline and is 230 by 30
        // pixels. The checkbox inside is anchored north-west with weightx 1, so it stays at the
        // left edge.
        pnlFiltrarDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCadastro.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new java.awt.Dimension(230, 30));
        chkDataCadastro.setText("Filtrar Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCadastro.add(chkDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCadastro, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(230, 30));
        chkDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chkDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new java.awt.Dimension(230, 30));
        chkDataVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataVencimento.add(chkDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCompetencia.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarDataCompetencia.setPreferredSize(new java.awt.Dimension(230, 30));
        // This label drops the word used by the other date checkboxes, but the checkbox controls
        // the competence range exactly as its siblings do.
        chkDataCompetencia.setText("Data de Competência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCompetencia.add(chkDataCompetencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCompetencia, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(230, 30));
        chkDatas.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // This is the only section added to the panel without an explicit gridy. Its gridx and
        // gridy stay at GridBagConstraints.RELATIVE, and it holds the master chkDatas that enables
        // the per-field date filters.
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new java.awt.Dimension(230, 30));
        // When chkCarteira is checked, print sends the collection portfolio id range, and
        // isValidBeforePrint asks pnlCarteiraCobranca for isValidInfo.
        chkCarteira.setText("Filtrar por Carteira de Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCarteiraCobranca.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        pnlFiltrarTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocumento.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarTipoDocumento.setPreferredSize(new java.awt.Dimension(230, 30));
        chkTipoDoc.setText("Filtrar por Tipo de Documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTipoDocumento.add(chkTipoDoc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocumento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(230, 30));
        chkEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarGrupoTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoTipoDocumento.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarGrupoTipoDocumento.setPreferredSize(new java.awt.Dimension(230, 30));
        chkGrupoTipoDoc.setText("Filtrar por Grupo de Tipo de Documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoTipoDocumento.add(chkGrupoTipoDoc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarGrupoTipoDocumento, gridBagConstraints);

        // The range finders span 4 grid columns and carry centred titled borders. Their visibility
        // is tied in initFields to the checkbox on the row above: group at 16 under 15, document
        // type at 14 under 13, portfolio at 12 under 11, company at 19 under 18.
        pnlGrupoTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Tipo de Documento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlGrupoTipoDocumento, gridBagConstraints);

        pnlTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Documento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlTipoDocumento, gridBagConstraints);

        pnlCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Carteira de Cobrança", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarDataVencimentoBase.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // The base due date rows are 652 pixels wide, against 230 for the other date sections.
        // initFields ties this strip to chkDatas, and the range below to
        // chkFiltrarDataVencimentoBase.
        pnlFiltrarDataVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new java.awt.Dimension(652, 30));
        chkFiltrarDataVencimentoBase.setText("Filtrar Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimentoBase.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        pnlDataVencimentoBase.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataVencimentoBase.setPreferredSize(new java.awt.Dimension(652, 43));
        // The range date field supplies both base due date bounds through getDataInicial and
        // getDataFinal. print and isValidBeforePrint read them.
        pnlDataDeVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataVencimentoBase.add(pnlDataDeVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataVencimentoBase, gridBagConstraints);

        // Selects which due date the report prints. print sends 0 when rdbImpressoDataVencimento
        // is selected and 1 otherwise, and initFields selects the plain due date by default.
        pnlDataImpresso.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data que será impresso", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new java.awt.Dimension(652, 45));
        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);
    }

    /**
     * Each FocusLost handler only forwards to the check for its range, so the comparison logic
     * stays in the verifica methods.
     */
    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDatas();
    }

    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDataEmissao();
    }

    private void txtDataVenciFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDataVencimento();
    }

    private void txtDataCompFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaDataCompetencia();
    }

    /**
     * Print callback: reads every widget and builds the parameter map for the
     * LISTAGEM_GERAL_TITULOS report, then exports it with the op value received. Date values are
     * read whether or not their filter is on; the FILTRAR and LEACH flags tell the report which
     * ones to apply. It does not validate input itself, since validation lives in
     * isValidBeforePrint.
     */
    public void print(String name, int op) {
        // Data de cadastro.
        Date dataCadastroInicial = txtDataInicial.getDate();
        Date dataCadastroFinal = txtDataFinal.getDate();
        // Data de Vencimento.
        Date dataVencimentoInicial = txtDataVenciInicial.getDate();
        Date dataVencimentoFinal = txtDataVenciFinal.getDate();
        // Data de Competencia.
        Date dataCompetenciaInicial = txtDataCompInicial.getDate();
        Date dataCompetenciaFinal = txtDataCompFinal.getDate();
        // Data de Emissao.
        Date dataEmissaoInicial = txtDataEmissaoInicial.getDate();
        Date dataEmissaoFinal = txtDataEmissaoFinal.getDate();
        // Provisao do titulo.
        Integer provisaoInicial = null;
        Integer provisaoFinal = null;
        if (rdbRealizados.isSelected()) {
            provisaoInicial = 1;
            provisaoFinal = 1;
        } else if (rdbProvisionados.isSelected()) {
            provisaoInicial = 0;
            provisaoFinal = 0;
        } else if (rdbTodos.isSelected()) {
            provisaoInicial = 0;
            provisaoFinal = 1;
        }
        // Raw HashMap keyed by the parameter names used by the report. Keys for the id ranges
        // appear only when their checkbox is set, so those parameters are absent, not null,
        // otherwise.
        HashMap h = new HashMap();
        // The LEACH flags are stored as returned by isSelectedFlag, without conversion. This
        // includes the group flag, which has its own range key further down.
        h.put("LEACH_CARTEIRA", chkCarteira.isSelectedFlag());
        h.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());
        h.put("LEACH_DATA", chkDatas.isSelectedFlag());
        h.put("LEACH_TIPO_DOC", chkTipoDoc.isSelectedFlag());

        h.put("LEACH_GRUPO_TIPO_DOC", chkGrupoTipoDoc.isSelectedFlag());

        // The four per-field date flags are converted with intValue, so these parameters are
        // Integer. The base due date flag below is stored without conversion.
        h.put("FILTRAR_DATA_CADASTRO", chkDataCadastro.isSelectedFlag().intValue());
        h.put("FILTRAR_DATA_EMISSAO", chkDataEmissao.isSelectedFlag().intValue());
        h.put("FILTRAR_DATA_COMPETENCIA", chkDataCompetencia.isSelectedFlag().intValue());
        h.put("FILTRAR_DATA_VENCIMENTO", chkDataVencimento.isSelectedFlag().intValue());
        // Dates go into the map even when their filter is off. An empty date field puts null under
        // its key.
        h.put("DATA_CADASTRO_INICIAL", dataCadastroInicial);
        h.put("DATA_CADASTRO_FINAL", dataCadastroFinal);
        h.put("DATA_COMPETENCIA_INICIAL", dataCompetenciaInicial);
        h.put("DATA_COMPETENCIA_FINAL", dataCompetenciaFinal);
        h.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
        h.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
        h.put("DATA_VENCIMENTO_INICIAL", dataVencimentoInicial);
        h.put("DATA_VENCIMENTO_FINAL", dataVencimentoFinal);
        h.put("FILTRAR_DATA_VENCIMENTO_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag());
        // Base due date bounds come from the range date field, not from separate text fields.
        h.put("DATA_VENCIMENTO_BASE_INICIAL", pnlDataDeVencimentoBase.getDataInicial());
        h.put("DATA_VENCIMENTO_BASE_FINAL", pnlDataDeVencimentoBase.getDataFinal());
        h.put("PROVISAO_INICIAL", provisaoInicial);
        h.put("PROVISAO_FINAL", provisaoFinal);
        // Finder ids are cast to Long and narrowed with intValue. An id above 2147483647 would
        // change in the narrowing, so the report receives Integer ids within that range only.
        if (chkCarteira.isSelected()) {
            h.put("ID_CARTEIRA_INICIAL", ((Long) pnlCarteiraCobranca.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_CARTEIRA_FINAL", ((Long) pnlCarteiraCobranca.getIdentificadorCodigoFinal()).intValue());
        }
        if (chkEmpresa.isSelected()) {
            h.put("ID_EMPRESA_INICIAL", ((Long) pnlEmpresa.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_EMPRESA_FINAL", ((Long) pnlEmpresa.getIdentificadorCodigoFinal()).intValue());
        }
        if (chkTipoDoc.isSelected()) {
            h.put("ID_TIPO_DOCUMENTO_INICIAL", ((Long) pnlTipoDocumento.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_TIPO_DOCUMENTO_FINAL", ((Long) pnlTipoDocumento.getIdentificadorCodigoFinal()).intValue());
            // Besides the ids, the document type range also sends the names of the two selected
            // entities. The finder's current objects are cast to TipoDoc to read getNome.
            h.put("TIPO_DOC_INICIAL", ((TipoDoc) pnlTipoDocumento.getCurrentObjectInicial()).getNome());
            h.put("TIPO_DOC_FINAL", ((TipoDoc) pnlTipoDocumento.getCurrentObjectFinal()).getNome());
        }
        if (chkGrupoTipoDoc.isSelected()) {
            h.put("ID_GRUPO_TIPO_DOC_INICIAL", ((Long) pnlGrupoTipoDocumento.getIdentificadorCodigoInicial()).intValue());
            h.put("ID_GRUPO_TIPO_DOC_FINAL", ((Long) pnlGrupoTipoDocumento.getIdentificadorCodigoFinal()).intValue());
        }
        // Example: with rdbImpressoDataVencimento selected DATA_IMPRESSO is 0; with the base due
        // date option selected it is 1.
        h.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);
        // PAG_REC is a Short: 1 when receipt is selected, 0 in every other case, including
        // payment.
        h.put("PAG_REC", rdbRecebimento.isSelected() ? new Short("1") : new Short("0"));
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());
        h.put("ORDENACAO", getOrdenacao());
        try {
            // The report file is looked up under the listings path from CoreReportUtil. The op
            // value from the print callback is passed through unchanged. Only ExceptionService is
            // caught; it is logged, printed and reported to the user in a dialog.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_GERAL_TITULOS.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar relat\u00ef\u00bf\u00bdrio.");
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. For a failing date check it
     * shows a message, moves focus to the field to correct when one applies, and returns false.
     * Date ranges are checked only when chkDatas is checked, and each one only when its own
     * checkbox is also checked. The provision and title type groups are always checked. Range
     * finders are checked through their own isValidInfo.
     */
    public boolean isValidBeforePrint(String name) {
        if (chkDatas.isSelected()) {
            if (chkDataCadastro.isSelected()) {
                if (txtDataInicial.getDate() == null) {
                    DialogsHelper.showError(" Informa a Data Inicial de Cadastro.");
                    txtDataInicial.requestFocus();
                    return false;
                }
                if (txtDataFinal.getDate() == null) {
                    DialogsHelper.showError(" Informar a Data Final de Cadastro.");
                    txtDataFinal.requestFocus();
                    return false;
                }
                // before is strict, so equal dates pass. Example: initial and final both on the
                // same day is accepted; a final date one day before the initial date fails and
                // focus returns to the initial field.
                if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                    DialogsHelper.showError("Data Inicial de Cadastro n\u00ef\u00bf\u00bdo pode ser maior que a Data Final de Cadastro.");
                    txtDataInicial.requestFocus();
                    return false;
                }
            }
            if (chkDataCompetencia.isSelected()) {
                if (txtDataCompInicial.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de compensa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo");
                    txtDataCompInicial.requestFocus();
                    return false;
                }
                if (txtDataCompFinal.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de compensa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo.");
                    txtDataCompFinal.requestFocus();
                    return false;
                }
                // Competence range: the final date must not fall before the initial date, with
                // equal dates accepted.
                if (txtDataCompFinal.getDate().before(txtDataCompInicial.getDate())) {
                    DialogsHelper.showError("Data Inicial de Compensa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo n\u00ef\u00bf\u00bdo pode ser maior que a Data Final de Compensa\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo");
                    txtDataCompInicial.requestFocus();
                    return false;
                }
            }
            if (chkDataEmissao.isSelected()) {
                if (txtDataEmissaoInicial.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de Emiss\u00ef\u00bf\u00bdo.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }
                if (txtDataEmissaoFinal.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de Emiss\u00ef\u00bf\u00bdo. ");
                    txtDataEmissaoFinal.requestFocus();
                    return false;
                }
                if (txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())) {
                    DialogsHelper.showError("Data Inicial de Emiss\u00ef\u00bf\u00bdo n\u00ef\u00bf\u00bdo pode ser maior que a Data Final de Emiss\u00ef\u00bf\u00bdo.");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                }
            }
            if (chkDataVencimento.isSelected()) {
                if (txtDataVenciInicial.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Inicial de Vencimento. ");
                    txtDataVenciInicial.requestFocus();
                    return false;
                }
                if (txtDataVenciFinal.getDate() == null) {
                    DialogsHelper.showError(" Informe a Data Final de vencimento. ");
                    txtDataVenciFinal.requestFocus();
                    return false;
                }
                if (txtDataVenciFinal.getDate().before(txtDataVenciInicial.getDate())) {
                    DialogsHelper.showError("Data Inicial de Vencimento n\u00ef\u00bf\u00bdo pode ser maior que a Data Final de Vencimento. ");
                    txtDataVenciInicial.requestFocus();
                    return false;
                }
            }
            // The base due date range needs both bounds. Unlike the other checks it moves no
            // focus, because the range field is a single component.
            if (chkFiltrarDataVencimentoBase.isSelected()) {
                if ((pnlDataDeVencimentoBase.getDataInicial() == null) || (pnlDataDeVencimentoBase.getDataFinal() == null)) {
                    DialogsHelper.showError("Primeiro informe a Data de Vencimento Base Inicial e Final!");
                    return false;
                }
            }
        }
        // Fails only when no provision option is selected. initFields selects rdbTodos, so this
        // triggers only if the group selection is cleared later.
        if (!rdbProvisionados.isSelected() && !rdbRealizados.isSelected() && !rdbTodos.isSelected()) {
            DialogsHelper.showError(" Selecione uma provis\u00ef\u00bf\u00bdo de Titulo.");
            rdbProvisionados.requestFocus();
            return false;
        }
        // Payment or receipt must be chosen. liberarTipoTituloPagRec normally selects one of them
        // at construction.
        if (!rdbPagamento.isSelected() && !rdbRecebimento.isSelected()) {
            DialogsHelper.showError(" Selecione o Tipo de relatorio.");
            rdbPagamento.requestFocus();
            return false;
        }
        // Each checked entity filter is delegated to its finder. A false from isValidInfo stops
        // printing with no extra message from this method.
        if (chkCarteira.isSelected()) {
            if (!pnlCarteiraCobranca.isValidInfo()) {
                return false;
            }
        }
        if (chkEmpresa.isSelected()) {
            if (!pnlEmpresa.isValidInfo()) {
                return false;
            }
        }
        if (chkTipoDoc.isSelected()) {
            if (!pnlTipoDocumento.isValidInfo()) {
                return false;
            }
        }
        if (chkGrupoTipoDoc.isSelected()) {
            if (!pnlGrupoTipoDocumento.isValidInfo()) {
                return false;
            }
        }
        // Reached only when every active filter passed, so print may run.
        return true;
    }

    /**
     * Acts only when both dates are set and the initial date is strictly after the final date. It
     * then clears the final field and focuses the initial one. Example: initial on the 10th and
     * final on the 5th clears the final date; two equal dates are left alone.
     */
    private void verificaDatas() {
        if (txtDataInicial.getDate() != null && txtDataFinal.getDate() != null
                && txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError(" Data inicial nao pode ser maior que a data final.");
            txtDataFinal.clear();
            txtDataInicial.requestFocus();
        }
    }

    /**
     * Same rule for the emission range: a later initial date clears the final emission date and
     * returns focus to the initial field.
     */
    private void verificaDataEmissao() {
        if (txtDataEmissaoInicial.getDate() != null && txtDataEmissaoFinal.getDate() != null
                && txtDataEmissaoInicial.getDate().after(txtDataEmissaoFinal.getDate())) {
            DialogsHelper.showError(" Data inicial de emissao pode ser maior que a data final.");
            txtDataEmissaoFinal.clear();
            txtDataEmissaoInicial.requestFocus();
        }
    }

    /**
     * Same rule for the due date range, clearing txtDataVenciFinal when the initial due date is
     * strictly later.
     */
    private void verificaDataVencimento() {
        if (txtDataVenciInicial.getDate() != null && txtDataVenciFinal.getDate() != null
                && txtDataVenciInicial.getDate().after(txtDataVenciFinal.getDate())) {
            DialogsHelper.showError(" Data inicial de vencimento pode ser maior que a data final.");
            txtDataVenciFinal.clear();
            txtDataVenciInicial.requestFocus();
        }
    }

    /**
     * Same rule for the competence range, clearing txtDataCompFinal when the initial competence
     * date is strictly later.
     */
    private void verificaDataCompetencia() {
        if (txtDataCompInicial.getDate() != null && txtDataCompFinal.getDate() != null
                && txtDataCompInicial.getDate().after(txtDataCompFinal.getDate())) {
            DialogsHelper.showError(" Data inicial de compensa\u00ef\u00bf\u00bdao pode ser maior que a data final.");
            txtDataCompFinal.clear();
            txtDataCompInicial.requestFocus();
        }
    }

    /**
     * Sets the defaults a new panel opens with: sorted by title number, all provision states,
     * payment or receipt per user group, and the plain due date printed. It also links each range
     * panel to the checkbox that shows it.
     */
    private void initFields() {
        //  ordenar por numero do titulo por padrao
        rdbNumeroTitulo.setSelected(true);
        //  exibir todos os titulos por padrao
        rdbTodos.setSelected(true);
        // Pagamento e Recebimento
        liberarTipoTituloPagRec();

        rdbImpressoDataVencimento.setSelected(true);
        // The document type finder starts hidden here, before chkTipoDoc is linked to it below.
        pnlTipoDocumento.setVisible(false);
        // addComponentToControlVisibility links a panel to its checkbox. These four checkboxes are
        // handled through this call, not through actionPerformed.
        chkGrupoTipoDoc.addComponentToControlVisibility(pnlGrupoTipoDocumento);
        chkTipoDoc.addComponentToControlVisibility(pnlTipoDocumento);
        chkCarteira.addComponentToControlVisibility(pnlCarteiraCobranca);
        chkEmpresa.addComponentToControlVisibility(pnlEmpresa);
        // The two base due date links pass an extra true argument, unlike the four calls above.
        // The base due date strip is linked to chkDatas itself, so it belongs to the general date
        // switch.
        chkDatas.addComponentToControlVisibility(pnlFiltrarDataVencimentoBase, true);
        chkFiltrarDataVencimentoBase.addComponentToControlVisibility(pnlDataVencimentoBase, true);
    }

    /**
     * Dispatches checkbox clicks by source. chkCarteira and chkEmpresa are registered in initEvent
     * but match no branch, so their events do nothing here; their panels follow them through
     * addComponentToControlVisibility.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkDatas)) {
            enabledDisabledData();
        } else if (e.getSource().equals(chkDataCadastro)) {
            enabledPanelDataCadastro();
        } else if (e.getSource().equals(chkDataEmissao)) {
            enabledPanelDataEmissao();
        } else if (e.getSource().equals(chkDataCompetencia)) {
            enabledPanelDataCompetencia();
        } else if (e.getSource().equals(chkDataVencimento)) {
            enabledPanelDataVencimento();
        }
    }

    /**
     * Checking chkDatas shows the four per-field checkbox rows but none of the date panels; each
     * panel then appears only when its own checkbox is checked. Clearing chkDatas hides everything
     * and clears the four checkboxes, so print then sends 0 for all FILTRAR_DATA flags.
     */
    private void enabledDisabledData() {
        if (chkDatas.isSelected()) {
            setPanelsFiltrarDatas();
        } else {
            initPanelsData();
            initPanelsFiltrarDatas();
        }
    }

    /**
     * Hides only the four date range panels. The checkbox rows and their checked state are left as
     * they are.
     */
    private void initPanelsData() {
        pnlDataCadastro.setVisible(false);
        pnlDataCompetencia.setVisible(false);
        pnlDataEmissao.setVisible(false);
        pnlDataVencimento.setVisible(false);
    }

    /**
     * Registers this panel as the listener of the print component, which makes print and
     * isValidBeforePrint reachable from it. It also stores -10 under the client property ACCESS.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Only these seven checkboxes send events to actionPerformed. chkTipoDoc, chkGrupoTipoDoc and
     * chkFiltrarDataVencimentoBase rely only on their visibility links.
     */
    private void initEvent() {
        chkCarteira.addActionListener(this);
        chkDatas.addActionListener(this);
        chkEmpresa.addActionListener(this);
        chkDataCadastro.addActionListener(this);
        chkDataCompetencia.addActionListener(this);
        chkDataEmissao.addActionListener(this);
        chkDataVencimento.addActionListener(this);
    }

    /**
     * Visibility of the registration date panel follows chkDataCadastro exactly. The dates already
     * typed are kept when the panel is hidden.
     */
    private void enabledPanelDataCadastro() {
        if (chkDataCadastro.isSelected()) {
            pnlDataCadastro.setVisible(true);
        } else {
            pnlDataCadastro.setVisible(false);
        }
    }

    /**
     * Visibility of the emission date panel follows chkDataEmissao.
     */
    private void enabledPanelDataEmissao() {
        if (chkDataEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
        } else {
            pnlDataEmissao.setVisible(false);
        }
    }

    /**
     * Visibility of the competence date panel follows chkDataCompetencia.
     */
    private void enabledPanelDataCompetencia() {
        if (chkDataCompetencia.isSelected()) {
            pnlDataCompetencia.setVisible(true);
        } else {
            pnlDataCompetencia.setVisible(false);
        }
    }

    /**
     * Visibility of the due date panel follows chkDataVencimento.
     */
    private void enabledPanelDataVencimento() {
        if (chkDataVencimento.isSelected()) {
            pnlDataVencimento.setVisible(true);
        } else {
            pnlDataVencimento.setVisible(false);
        }
    }

    /**
     * Shows the four checkbox rows without changing their checked state or the date panels.
     */
    private void setPanelsFiltrarDatas() {
        pnlFiltrarDataCadastro.setVisible(true);
        pnlFiltrarDataCompetencia.setVisible(true);
        pnlFiltrarDataEmissao.setVisible(true);
        pnlFiltrarDataVencimento.setVisible(true);
    }

    /**
     * Hides the four checkbox rows and unchecks them. Calling setSelected does not run
     * actionPerformed, so the matching date panels must be hidden separately, as initPanelsData
     * does.
     */
    private void initPanelsFiltrarDatas() {
        pnlFiltrarDataCadastro.setVisible(false);
        pnlFiltrarDataCompetencia.setVisible(false);
        pnlFiltrarDataEmissao.setVisible(false);
        pnlFiltrarDataVencimento.setVisible(false);

        chkDataCadastro.setSelected(false);
        chkDataCompetencia.setSelected(false);
        chkDataEmissao.setSelected(false);
        chkDataVencimento.setSelected(false);
    }

    /**
     * Returns the text for the ORDENACAO parameter, testing the buttons in a fixed order. Only the
     * two value options carry an explicit direction, asc or desc. If no sort button is selected
     * the result is an empty string; initFields selects rdbNumeroTitulo, so that case needs the
     * group to be cleared later.
     */
    private String getOrdenacao() {
        if (rdbNumeroTitulo.isSelected()) {
            return "T.id_titulo";
        } else if (rdbIdPessoa.isSelected()) {
            return "P.id_pessoa";
        } else if (rdbNomePessoa.isSelected()) {
            return "P.nome";
        } else if (rdbDataEmissao.isSelected()) {
            return "T.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            return "T.data_vencimento";
        } else if (rdbDataVencimentoBase.isSelected()) {
            return "T.data_vencimento_base";
        } else if (rdbMenorValor.isSelected()) {
            // The value-based options reference the column with a lowercase t prefix, unlike the
            // uppercase T used above.
            return "t.valor asc";
        } else if (rdbMaiorValor.isSelected()) {
            return "t.valor desc";
        } else {
            return "";
        }
    }

    /**
     * Each range finder gets the DAO it searches with. The document type DAO comes from
     * CoreDAOFactory, while the group, portfolio and company DAOs come from DAOFactory.
     */
    private void initDAOs() {
        pnlGrupoTipoDocumento.setBaseDAO(DAOFactory.getInstance().getDAOGrupoTipoDoc());
        pnlTipoDocumento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
    }

    /**
     * Sets up the payment and receipt buttons from the logged user's group, read through
     * StaticObjects. A user without a group, or a group with no title type, gets code 2 and can
     * choose both. Example: code 1 disables receipt and selects payment; any code other than 0 or
     * 1 enables both buttons and selects payment.
     */
    private void liberarTipoTituloPagRec() {
        Usuario vo = StaticObjects.getUsuario();

        // getTipoTitulo is narrowed with shortValue and boxed, so the equals checks below compare
        // against short literals. A boxed Short never equals an int literal such as 0.
        Short tipoTitulo = (vo.getGrupo() != null && vo.getGrupo().getTipoTitulo() != null) ? vo.getGrupo().getTipoTitulo().shortValue() : (short) 2;

        // 0 = Contas haver, 1 = Contas a pagar, 2 = Contas a pagar/receber
        if (tipoTitulo.equals((short) 0)) {
            rdbPagamento.setEnabled(false);
            rdbRecebimento.setEnabled(true);
            rdbRecebimento.setSelected(true);
        } else if (tipoTitulo.equals((short) 1)) {
            rdbRecebimento.setEnabled(false);
            rdbPagamento.setEnabled(true);
            rdbPagamento.setSelected(true);
        } else {
            rdbRecebimento.setEnabled(true);
            rdbPagamento.setEnabled(true);
            rdbPagamento.setSelected(true);
        }
    }
    /**
     * Button groups holding the radio buttons of each section. Only one member per group is
     * selected at a time.
     */
    private contato.swing.ContatoButtonGroup DataImpresso;
    private contato.swing.ContatoButtonGroup Ordenacao;
    private contato.swing.ContatoButtonGroup ProvisaoTitulo;
    private contato.swing.ContatoButtonGroup TipoTitulo;
    /**
     * Filter checkboxes. print reads each one through isSelectedFlag to build the flag parameters,
     * and through isSelected to decide which id range keys to add.
     */
    private contato.swing.ContatoCheckBox chkCarteira;
    private contato.swing.ContatoCheckBox chkDataCadastro;
    private contato.swing.ContatoCheckBox chkDataCompetencia;
    private contato.swing.ContatoCheckBox chkDataEmissao;
    private contato.swing.ContatoCheckBox chkDataVencimento;
    private contato.swing.ContatoCheckBox chkDatas;
    private contato.swing.ContatoCheckBox chkEmpresa;
    private contato.swing.ContatoCheckBox chkFiltrarDataVencimentoBase;
    private contato.swing.ContatoCheckBox chkGrupoTipoDoc;
    private contato.swing.ContatoCheckBox chkTipoDoc;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel9;
    /**
     * Range finders return Long identifiers and entity objects for the initial and final bounds.
     * They only become usable after initDAOs has given them a DAO.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlCarteiraCobranca;
    private contato.swing.ContatoPanel pnlDataCadastro;
    private contato.swing.ContatoPanel pnlDataCompetencia;
    /**
     * Base due date range field. print and isValidBeforePrint read its getDataInicial and
     * getDataFinal values.
     */
    private contato.swing.ContatoRangeDateField pnlDataDeVencimentoBase;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDataImpresso;
    private contato.swing.ContatoPanel pnlDataVencimento;
    private contato.swing.ContatoPanel pnlDataVencimentoBase;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarCarteiraCobranca;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarDataCadastro;
    private contato.swing.ContatoPanel pnlFiltrarDataCompetencia;
    private contato.swing.ContatoPanel pnlFiltrarDataEmissao;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimento;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimentoBase;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarGrupoTipoDocumento;
    private contato.swing.ContatoPanel pnlFiltrarTipoDocumento;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlGrupoTipoDocumento;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlTipoDocumento;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbIdPessoa;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimento;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbMaiorValor;
    private contato.swing.ContatoRadioButton rdbMenorValor;
    private contato.swing.ContatoRadioButton rdbNomePessoa;
    private contato.swing.ContatoRadioButton rdbNumeroTitulo;
    private contato.swing.ContatoRadioButton rdbPagamento;
    private contato.swing.ContatoRadioButton rdbProvisionados;
    private contato.swing.ContatoRadioButton rdbRealizados;
    private contato.swing.ContatoRadioButton rdbRecebimento;
    private contato.swing.ContatoRadioButton rdbTodos;
    /**
     * Plain date fields of the four ranges. getDate returns null when a field is empty, which the
     * checks above rely on.
     */
    private contato.swing.ContatoDateTextField txtDataCompFinal;
    private contato.swing.ContatoDateTextField txtDataCompInicial;
    private contato.swing.ContatoDateTextField txtDataEmissaoFinal;
    private contato.swing.ContatoDateTextField txtDataEmissaoInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoDateTextField txtDataVenciFinal;
    private contato.swing.ContatoDateTextField txtDataVenciInicial;
}
