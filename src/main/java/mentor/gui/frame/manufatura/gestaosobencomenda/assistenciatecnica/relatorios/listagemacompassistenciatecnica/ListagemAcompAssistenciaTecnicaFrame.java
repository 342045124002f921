/*
 * Builds the filter form for the LISTAGEM_ACOMP_ASSISTENCIA_TECNICA Jasper report and turns its
 * inputs into named report parameters. The constructor lays out the widgets, then gives three
 * range finders their DAOs and pairs each filter checkbox with the panel holding that filter's
 * inputs. The form registers itself as the listener of its embedded print panel, whose callbacks
 * are the two overridden methods. isValidBeforePrint checks every ticked filter for complete,
 * ordered ranges. print copies every field, ticked or not, into a map, hands it to the
 * report-options service and then exports the compiled report.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.relatorios.listagemacompassistenciatecnica;

import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The form is also its own print listener, so the only state shared between validation and
 * printing is the current widget values; no other data is kept between calls.
 */
public class ListagemAcompAssistenciaTecnicaFrame extends JPanel implements PrintReportListener {
	
	/**
	 * Shared by all instances; only the catch block in print writes to it, recording the
	 * ExceptionService with its stack trace.
	 */
	private static Logger logger = Logger.getLogger(ListagemAcompAssistenciaTecnicaFrame.class);

	/**
	 * initComponents must run before initFields, because initFields dereferences the finders,
	 * checkboxes and panels that initComponents creates; swapping the two calls would throw
	 * NullPointerException.
	 */
	public ListagemAcompAssistenciaTecnicaFrame() {
		initComponents();
		initFields();
	}
	
	private void initFields() {
		// Each range finder receives its own DAO from the DAOFactory instance; the identifiers
		// that print and isValidBeforePrint read back later come from these three finders.
		pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
		pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
		pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());		
		
		// Stores -10 under the "ACCESS" client property of this panel; nothing in this class reads
		// it back.
		putClientProperty("ACCESS", -10);
		// Registers this form with printReportPanel1, which is how print and isValidBeforePrint
		// are hooked to the print control.
		printReportPanel1.setListener(this);
		// Each checkbox is paired with the panel holding the inputs of the same filter, e.g.
		// chcFiltrarOS with pnlOS and its txtOSInicial/txtOSFinal; these pairings must stay
		// consistent with the checkbox/field pairs used in isValidBeforePrint and print.
		chcFiltrarPessoa.addComponentToControlVisibility(pnlPessoa);
		chcFiltrarData.addComponentToControlVisibility(pnlDatas);
		chcFiltrarDataFechamento.addComponentToControlVisibility(pnlDataFech);
		chcFiltrarDataPrevFechamento.addComponentToControlVisibility(pnlDataPrevFechamento);
		chcFiltrarDataPrevInicio.addComponentToControlVisibility(pnlDataPrevInicio);
		// pnlDatasEmissao is the panel that holds txtDataCadastroInicial and txtDataCadastroFinal,
		// so it is the correct partner for chcFiltrarDataCadastro despite its name.
		chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDatasEmissao);
		chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
		chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
		chcFiltrarOS.addComponentToControlVisibility(pnlOS);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        // One constraints variable is reused, but a fresh GridBagConstraints is created before
        // every placement, so no setting from one component leaks into the next.
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlDataPrevInicio = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataPrevInicioInicial = new contato.swing.ContatoDateTextField();
        txtDataPrevInicioFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        pnlSubespecie = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chcFiltrarPessoa = new contato.swing.ContatoCheckBox();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlDatas = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarDataPrevInicio = new contato.swing.ContatoCheckBox();
        chcFiltrarDataPrevFechamento = new contato.swing.ContatoCheckBox();
        pnlDataPrevFechamento = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataPrevFechamentoInicial = new contato.swing.ContatoDateTextField();
        txtDataPrevFechamentoFinal = new contato.swing.ContatoDateTextField();
        chcFiltrarDataFechamento = new contato.swing.ContatoCheckBox();
        pnlDataFech = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataFechamentoInicial = new contato.swing.ContatoDateTextField();
        txtDataFechamentoFinal = new contato.swing.ContatoDateTextField();
        chcExibirSubOS = new contato.swing.ContatoCheckBox();
        pnlPessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlEspecie = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chcFiltrarSubespecie = new contato.swing.ContatoCheckBox();
        chcFiltrarEspecie = new contato.swing.ContatoCheckBox();
        chcFiltrarDataCadastro = new contato.swing.ContatoCheckBox();
        pnlDatasEmissao = new contato.swing.ContatoPanel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtDataCadastroInicial = new contato.swing.ContatoDateTextField();
        txtDataCadastroFinal = new contato.swing.ContatoDateTextField();
        chcExibirEventos = new contato.swing.ContatoCheckBox();
        chcFiltrarOS = new contato.swing.ContatoCheckBox();
        pnlOS = new contato.swing.ContatoPanel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtOSInicial = new contato.swing.ContatoLongTextField();
        txtOSFinal = new contato.swing.ContatoLongTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbAbertas = new contato.swing.ContatoRadioButton();
        rdbFechadas = new contato.swing.ContatoRadioButton();
        rdbTodas = new contato.swing.ContatoRadioButton();

        // All top-level widgets sit in column 0 and gridy sets the vertical order:
        // chcFiltrarOS/pnlOS 0-1, chcFiltrarData/pnlDatas 3-4,
        // chcFiltrarDataCadastro/pnlDatasEmissao 5-6, prev-inicio 7-8, prev-fechamento 9-10,
        // fechamento 11-12, pessoa 15-16, especie 17-18, subespecie 19-20, radios 21, display
        // boxes 22-23, printReportPanel1 24. Rows 2, 13 and 14 are empty and GridBagLayout gives
        // empty rows no height, so they leave no gap.
        setLayout(new java.awt.GridBagLayout());

        // An empty title gives each filter panel a plain border frame around its inputs with no
        // caption text.
        pnlDataPrevInicio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Inside each date panel the constraints leave the two labels at relative positions in the
        // first row, while the fields are placed explicitly at gridx 0 and 1 of row 1, so each
        // label lines up over its field.
        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The 3-pixel left inset separates the second column from the first; the same inset is
        // repeated on every "Final" label and field.
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevInicio.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevInicio.add(txtDataPrevInicioInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevInicio.add(txtDataPrevInicioFinal, gridBagConstraints);

        // pnlDataPrevInicio lands at row 8, directly under chcFiltrarDataPrevInicio at row 7, even
        // though it is created first; position comes from gridy, not from the order of the add
        // calls.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlDataPrevInicio, gridBagConstraints);

        // This box governs FILTRAR_DATA and the DATA_INICIAL/DATA_FINAL pair read from pnlDatas.
        chcFiltrarData.setText("Filtrar por data do documento fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlSubespecie, gridBagConstraints);

        chcFiltrarPessoa.setText("Filtrar por Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // printReportPanel1 is the only top-level widget with a non-zero weighty, so GridBagLayout
        // gives it all spare vertical space; PAGE_START keeps it at the top of that stretched
        // cell, which packs the whole form against the top of this panel instead of centring it
        // vertically.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlDatas, gridBagConstraints);

        chcFiltrarDataPrevInicio.setText("Filtrar por data Previsão de inicio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarDataPrevInicio, gridBagConstraints);

        chcFiltrarDataPrevFechamento.setText("Filtrar por data Previsão de fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarDataPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevFechamento.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataPrevFechamento.add(txtDataPrevFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataPrevFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlDataPrevFechamento, gridBagConstraints);

        chcFiltrarDataFechamento.setText("Filtrar por data Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(chcFiltrarDataFechamento, gridBagConstraints);

        pnlDataFech.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataFech.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFech.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataFech.add(txtDataFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFech.add(txtDataFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlDataFech, gridBagConstraints);

        // chcExibirSubOS and chcExibirEventos filter nothing and have no paired panel; print only
        // forwards their state as EXIBIR_SUBOS and EXIBIR_EVENTOS, and isValidBeforePrint ignores
        // them.
        chcExibirSubOS.setText("Exibir SubOS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        add(chcExibirSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlEspecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar por subespécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(chcFiltrarSubespecie, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar por espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(chcFiltrarEspecie, gridBagConstraints);

        chcFiltrarDataCadastro.setText("Filtrar por data de cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarDataCadastro, gridBagConstraints);

        pnlDatasEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel9.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasEmissao.add(txtDataCadastroInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatasEmissao.add(txtDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlDatasEmissao, gridBagConstraints);

        chcExibirEventos.setText("Exibir Eventos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(chcExibirEventos, gridBagConstraints);

        // Placed at row 0, so the OS filter opens the form even though it is created near the end
        // of this method.
        chcFiltrarOS.setText("Filtrar por OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(chcFiltrarOS, gridBagConstraints);

        pnlOS.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        contatoLabel11.setText("OS Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOS.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("OS Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(contatoLabel12, gridBagConstraints);

        // Unlike the date fields, the OS number fields get no FIRST_LINE_START anchor, so they
        // keep the default CENTER anchor in their cells.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOS.add(txtOSInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(txtOSFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlOS, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // The three radios are joined in groupTipoRelatorio; nothing in this class preselects one,
        // and the else branch in print treats no selection the same as rdbTodas.
        groupTipoRelatorio.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        contatoPanel1.add(rdbAbertas, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbFechadas);
        rdbFechadas.setText("Fechadas");
        contatoPanel1.add(rdbFechadas, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbTodas);
        rdbTodas.setText("Todas");
        contatoPanel1.add(rdbTodas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(contatoPanel1, gridBagConstraints);

    }//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcExibirEventos;
    private contato.swing.ContatoCheckBox chcExibirSubOS;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoCheckBox chcFiltrarDataCadastro;
    private contato.swing.ContatoCheckBox chcFiltrarDataFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarDataPrevFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarDataPrevInicio;
    private contato.swing.ContatoCheckBox chcFiltrarEspecie;
    /**
     * Gates both the OS range checks in isValidBeforePrint and the FILTRAR_OS flag sent by print.
     */
    private contato.swing.ContatoCheckBox chcFiltrarOS;
    private contato.swing.ContatoCheckBox chcFiltrarPessoa;
    private contato.swing.ContatoCheckBox chcFiltrarSubespecie;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    /**
     * Groups the three status radios; print reads the buttons themselves rather than querying the
     * group.
     */
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private contato.swing.ContatoPanel pnlDataFech;
    private contato.swing.ContatoPanel pnlDataPrevFechamento;
    private contato.swing.ContatoPanel pnlDataPrevInicio;
    private contato.swing.ContatoPanel pnlDatas;
    /**
     * Holds the txtDataCadastro fields and is paired with chcFiltrarDataCadastro in initFields.
     */
    private contato.swing.ContatoPanel pnlDatasEmissao;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEspecie;
    private contato.swing.ContatoPanel pnlOS;
    /**
     * Range finder whose identifiers are cast to Long when isValidBeforePrint compares them, but
     * are put into the map uncast by print.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlPessoa;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlSubespecie;
    /**
     * Embedded print control, given this form as its listener in initFields.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAbertas;
    private contato.swing.ContatoRadioButton rdbFechadas;
    private contato.swing.ContatoRadioButton rdbTodas;
    private contato.swing.ContatoDateTextField txtDataCadastroFinal;
    private contato.swing.ContatoDateTextField txtDataCadastroInicial;
    private contato.swing.ContatoDateTextField txtDataFechamentoFinal;
    private contato.swing.ContatoDateTextField txtDataFechamentoInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoDateTextField txtDataPrevFechamentoFinal;
    private contato.swing.ContatoDateTextField txtDataPrevFechamentoInicial;
    private contato.swing.ContatoDateTextField txtDataPrevInicioFinal;
    private contato.swing.ContatoDateTextField txtDataPrevInicioInicial;
    /**
     * Read with getLong both for the required and ordering checks and for the OS_INICIAL/OS_FINAL
     * parameters.
     */
    private contato.swing.ContatoLongTextField txtOSFinal;
    private contato.swing.ContatoLongTextField txtOSInicial;
    // End of variables declaration//GEN-END:variables

	@Override
	public void print(String reportPath, int reportType) {
		// Only ExceptionService is caught; any other exception thrown while building the map or
		// exporting leaves this method unhandled.
		try {
			
			// HashMap accepts null values, so whatever an empty field or finder returns is stored
			// under its key rather than omitted.
			HashMap parametros = new HashMap<String, Object>();
			
			// Every range value is sent whether or not its checkbox is ticked; the FILTRAR_* flag
			// beside each pair is what tells the two cases apart, so a new filter needs its flag
			// and both bounds added together.
			parametros.put("EXIBIR_SUBOS",chcExibirSubOS.isSelectedFlag());
			parametros.put("EXIBIR_EVENTOS",chcExibirEventos.isSelectedFlag());
			
			// FILTRAR_DATA, DATA_INICIAL and DATA_FINAL come from chcFiltrarData and pnlDatas, the
			// box captioned with the fiscal document date.
			parametros.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
			parametros.put("DATA_INICIAL", txtDataInicial.getDate());
			parametros.put("DATA_FINAL", txtDataFinal.getDate());
			
			parametros.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
			parametros.put("OS_INICIAL", txtOSInicial.getLong());
			parametros.put("OS_FINAL", txtOSFinal.getLong());
			
			parametros.put("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
			parametros.put("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getDate());
			parametros.put("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getDate());
			
			parametros.put("FILTRAR_DATA_PREV_INICIO", chcFiltrarDataPrevInicio.isSelectedFlag());
			parametros.put("DATA_PREV_INICIO_INICIAL", txtDataPrevInicioInicial.getDate());
			parametros.put("DATA_PREV_INICIO_FINAL", txtDataPrevInicioFinal.getDate());
			
			parametros.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDataPrevFechamento.isSelectedFlag());
			parametros.put("DATA_PREV_FECH_INICIAL", txtDataPrevFechamentoInicial.getDate());
			parametros.put("DATA_PREV_FECH_FINAL", txtDataPrevFechamentoFinal.getDate());
			
			parametros.put("FILTRAR_DATA_FECH", chcFiltrarDataFechamento.isSelectedFlag());
			parametros.put("DATA_FECH_INICIAL", txtDataFechamentoInicial.getDate());
			parametros.put("DATA_FECH_FINAL", txtDataFechamentoFinal.getDate());
			
			// Finder identifiers go in exactly as returned, without the Long casts that
			// isValidBeforePrint applies.
			parametros.put("FILTRAR_PESSOA",chcFiltrarPessoa.isSelectedFlag());
			parametros.put("ID_PESSOA_INICIAL",pnlPessoa.getIdentificadorCodigoInicial());
			parametros.put("ID_PESSOA_FINAL",pnlPessoa.getIdentificadorCodigoFinal());
			
			parametros.put("FILTRAR_ESPECIE",chcFiltrarEspecie.isSelectedFlag());
			parametros.put("ID_ESPECIE_INICIAL",pnlEspecie.getIdentificadorCodigoInicial());
			parametros.put("ID_ESPECIE_FINAL",pnlEspecie.getIdentificadorCodigoFinal());
			
			parametros.put("FILTRAR_SUBESPECIE",chcFiltrarSubespecie.isSelectedFlag());
			parametros.put("ID_SUBESPECIE_INICIAL",pnlSubespecie.getIdentificadorCodigoInicial());
			parametros.put("ID_SUBESPECIE_FINAL",pnlSubespecie.getIdentificadorCodigoFinal());
			
			// Maps the status radios to a short code: rdbAbertas gives 1, rdbFechadas 2, anything
			// else 3. For example, with no radio selected both tests fail and TIPO_RELATORIO
			// becomes (short) 3, as with rdbTodas; the cast makes the stored value a Short, not an
			// Integer.
			if (rdbAbertas.isSelected()) {
				parametros.put("TIPO_RELATORIO",(short) 1);
			} else if (rdbFechadas.isSelected()) {
				parametros.put("TIPO_RELATORIO",(short) 2);
			} else {
				parametros.put("TIPO_RELATORIO",(short) 3);
			}			
			
			// The same map object goes first to the setarParametrosRelatorio operation, together
			// with the node currently selected in MenuDispatcher, and only then to the export; if
			// this call throws ExceptionService the export is skipped.
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
					.setAttribute("params", parametros)
					.setAttribute("nodo", MenuDispatcher.getSelectedNodo()),"setarParametrosRelatorio");
			
			// Appends manufatura, sobencomenda, assistenciatecnica, relatorios,
			// listagemacompassistenciatecnica and LISTAGEM_ACOMP_ASSISTENCIA_TECNICA.jasper to the
			// configured reports path; no separator is inserted before "manufatura", so that path
			// has to end with one. The reportType given to print is passed straight through.
			RelatorioService.exportHibernate(CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "manufatura" + File.separator
					+ "sobencomenda" + File.separator + "assistenciatecnica" + File.separator + "relatorios" + File.separator 
					+ "listagemacompassistenciatecnica" + File.separator + "LISTAGEM_ACOMP_ASSISTENCIA_TECNICA.jasper", parametros, reportType);	
		} catch (ExceptionService ex) {
			// Logs with the exception class as the message and the exception for the stack trace,
			// then shows the same generic error whatever the cause.
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	/**
	 * Checks ticked filters in the same order as the screen rows (OS, data, cadastro, prev-inicio,
	 * prev-fechamento, fechamento, pessoa, especie, subespecie) and stops at the first problem,
	 * showing its message, focusing the offending input and returning false. Unticked filters are
	 * not inspected, so stale values in their fields still reach print.
	 */
	@Override
	public boolean isValidBeforePrint(String reportPath) {
		
		// Every filter follows the same three steps: initial bound required, final bound required,
		// then the ordering test, which therefore runs only after both bounds have passed the
		// required checks.
		if (chcFiltrarOS.isSelected()) {
			if (!TextValidation.validateRequired(txtOSInicial.getLong())) {
				DialogsHelper.showError("OS inicial é obrigatorio.");
				txtOSInicial.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtOSFinal.getLong())) {
				DialogsHelper.showError("OS Final é obrigatório.");
				txtOSFinal.requestFocus();
				return false;
			}
			// Equal bounds pass: OS 5 to 5 is accepted, while 10 to 5 fails because 10 > 5, and
			// focus moves to txtOSFinal.
			if (txtOSInicial.getLong() > txtOSFinal.getLong()) {
				DialogsHelper.showError("OS Final deve ser maior ou igual a OS inicial.");
				txtOSFinal.requestFocus();
				return false;
			}			
		}
		
		if (chcFiltrarData.isSelected()) {
			if (!TextValidation.validateRequired(txtDataInicial.getDate())) {
				DialogsHelper.showError("Data inicial é obrigatorio.");
				txtDataInicial.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataFinal.getDate())) {
				DialogsHelper.showError("Data Final é obrigatório.");
				txtDataFinal.requestFocus();
				return false;
			}
			// The two-argument validateRequired call serves as the ordering test for date ranges;
			// a false result shows the message that the final date must not precede the initial
			// one.
			if (!TextValidation.validateRequired(txtDataInicial.getDate(),txtDataFinal.getDate())) {
				DialogsHelper.showError("Data Final deve ser maior ou igual a data inicial.");
				txtDataFinal.requestFocus();
				return false;
			}			
		}
		
		if (chcFiltrarDataCadastro.isSelected()) {
			if (!TextValidation.validateRequired(txtDataCadastroInicial.getDate())) {
				DialogsHelper.showError("Data cadastro inicial é obrigatorio.");
				txtDataCadastroInicial.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataCadastroFinal.getDate())) {
				DialogsHelper.showError("Data cadastro Final é obrigatório.");
				txtDataCadastroFinal.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataCadastroInicial.getDate(),txtDataCadastroFinal.getDate())) {
				DialogsHelper.showError("Data cadastro Final deve ser maior ou igual a data cadastro inicial.");
				txtDataCadastroFinal.requestFocus();
				return false;
			}		
		}
		
		
		// Same pattern as the other date ranges, applied to the pair inside pnlDataPrevInicio; a
		// required failure focuses whichever bound is empty, an ordering failure focuses the final
		// field.
		if (chcFiltrarDataPrevInicio.isSelected()) {
			if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getDate())) {
				DialogsHelper.showError("Data Prev. Inicio inicial é obrigatorio.");
				txtDataPrevInicioInicial.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataPrevInicioFinal.getDate())) {
				DialogsHelper.showError("Data Prev. Inicio Final é obrigatório.");
				txtDataPrevInicioFinal.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataPrevInicioInicial.getDate(),txtDataPrevInicioFinal.getDate())) {
				DialogsHelper.showError("Data Prev. Inicio Final deve ser maior ou igual a Data Prev. inicio inicial.");
				txtDataPrevInicioFinal.requestFocus();
				return false;
			}				
		}
		
		if (chcFiltrarDataPrevFechamento.isSelected()) {
			if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getDate())) {
				DialogsHelper.showError("Data Prev. fechamento inicial é obrigatorio.");
				txtDataPrevFechamentoInicial.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataPrevFechamentoFinal.getDate())) {
				DialogsHelper.showError("Data Prev. fechamento Final é obrigatório.");
				txtDataPrevFechamentoFinal.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataPrevFechamentoInicial.getDate(),txtDataPrevFechamentoFinal.getDate())) {
				DialogsHelper.showError("Data Prev. fechamento final deve ser maior ou igual a data previsão fechamento inicial.");
				txtDataPrevFechamentoFinal.requestFocus();
				return false;
			}			
		}
		
		if (chcFiltrarDataFechamento.isSelected()) {
			if (!TextValidation.validateRequired(txtDataFechamentoInicial.getDate())) {
				DialogsHelper.showError("Data fechamento inicial é obrigatorio.");
				txtDataFechamentoInicial.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataFechamentoFinal.getDate())) {
				DialogsHelper.showError("Data fechamento Final é obrigatório.");
				txtDataFechamentoFinal.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(txtDataFechamentoInicial.getDate(),txtDataFechamentoFinal.getDate())) {
				DialogsHelper.showError("Data Fechamento Final deve ser maior ou igual a data fechamento inicial.");
				txtDataFechamentoFinal.requestFocus();
				return false;
			}				
		}
		
		// A finder range offers no single field to focus, so every failure here focuses the whole
		// finder panel.
		if (chcFiltrarPessoa.isSelected()) {
			if (!TextValidation.validateRequired(pnlPessoa.getIdentificadorCodigoInicial())) {
				DialogsHelper.showError("Pessoa inicial é obrigatorio.");
				pnlPessoa.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(pnlPessoa.getIdentificadorCodigoFinal())) {
				DialogsHelper.showError("Pessoa Final é obrigatório.");
				pnlPessoa.requestFocus();
				return false;
			}
			// The casts assume the finder returns Long identifiers; any other type would throw
			// ClassCastException, and both values are unboxed for the comparison. For example
			// final 3 and initial 7 fail because 3 < 7, while 7 and 7 pass.
			if ((Long) pnlPessoa.getIdentificadorCodigoFinal() < (Long) pnlPessoa.getIdentificadorCodigoInicial()) {
				DialogsHelper.showError("Pessoa Final deve ser maior ou igual a pessoa inicial.");
				pnlPessoa.requestFocus();
				return false;
			}		
		}
		
		if (chcFiltrarEspecie.isSelected()) {
			if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoInicial())) {
				DialogsHelper.showError("Especie inicial é obrigatorio.");
				pnlEspecie.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(pnlEspecie.getIdentificadorCodigoFinal())) {
				DialogsHelper.showError("Especie Final é obrigatório.");
				pnlEspecie.requestFocus();
				return false;
			}
			// Same ordering rule and Long casts as for pnlPessoa, applied to the especie finder.
			if ((Long) pnlEspecie.getIdentificadorCodigoFinal() < (Long) pnlEspecie.getIdentificadorCodigoInicial()) {
				DialogsHelper.showError("Especie Final deve ser maior ou igual a Especie inicial.");
				pnlEspecie.requestFocus();
				return false;
			}		
		}
		
		if (chcFiltrarSubespecie.isSelected()) {
			if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoInicial())) {
				DialogsHelper.showError("Subespecie inicial é obrigatorio.");
				pnlSubespecie.requestFocus();
				return false;
			}
			if (!TextValidation.validateRequired(pnlSubespecie.getIdentificadorCodigoFinal())) {
				DialogsHelper.showError("Subespecie Final é obrigatório.");
				pnlSubespecie.requestFocus();
				return false;
			}
			// Same ordering rule and Long casts again, applied to the subespecie finder.
			if ((Long) pnlSubespecie.getIdentificadorCodigoFinal() < (Long) pnlSubespecie.getIdentificadorCodigoInicial()) {
				DialogsHelper.showError("Subespecie Final deve ser maior ou igual a Subespecie inicial.");
				pnlSubespecie.requestFocus();
				return false;
			}		
		}
		// Reached only when no ticked filter failed, including when no filter box is ticked at
		// all.
		return true;
	}

}
