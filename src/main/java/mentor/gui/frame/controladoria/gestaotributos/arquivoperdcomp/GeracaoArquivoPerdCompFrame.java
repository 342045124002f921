/*
 * Swing panel that gathers the filters and options for a text file built by the PerdComp
 * generation service, then starts that build. The user picks one of two modes: a single
 * ApuracaoIPI chosen in a search field, or a year plus a quarter, which setarDatas turns into
 * start and end dates. The panel is its own ActionListener and FocusListener, so events from the
 * button, checkbox and radios and the year field's focus loss all pass through actionPerformed or
 * focusLost, which toggle panels, recompute dates or start generation. gerarArquivo validates
 * through isValidBefore, fills a CoreRequestContext with period, company, register flags and the
 * optional successor CNPJ, asks where to save and calls the service.
 */
package mentor.gui.frame.controladoria.gestaotributos.arquivoperdcomp;

import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class GeracaoArquivoPerdCompFrame extends JPanel implements ActionListener, FocusListener {
	
	/**
	 * Used only to log messages from a failed CNPJ commit and a failed generation; the user sees
	 * dialogs instead.
	 */
	private Logger logger = Logger.getLogger(getClass());
	
	private ContatoConfirmButton btnGerarArquivo;
	private ContatoCheckBox chcInformarCnpjSucedida;
	private ContatoCheckBox chcRegistroR11;
	private ContatoCheckBox chcRegistroR12;
	private ContatoCheckBox chcRegistroR13;
	private ContatoCheckBox chcRegistroR21;
	/**
	 * contatoButtonGroup1 holds the two mode radios and contatoButtonGroup2 the four quarter
	 * radios, so each group allows a single selection.
	 */
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoButtonGroup contatoButtonGroup2;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel2;
	private ContatoPanel contatoPanel3;
	protected ContatoLabel lblCGC;
	/**
	 * Search field for ApuracaoIPI records, backed by the DAO set in initFields; it is shown only
	 * in ApuracaoIPI mode and read by gerarArquivo and isValidBefore.
	 */
	private SearchEntityFrame pnlApuracaoIpi;
	/**
	 * Holds the year, the quarter radios and the two date fields; it is shown only in quarter
	 * mode.
	 */
	private ContatoPanel pnlPeriodo;
	private ContatoRadioButton rdbApuracaoIpiMensal;
	private ContatoRadioButton rdbPeriodoTrimestral;
	private ContatoRadioButton rdbTrimestre1;
	private ContatoRadioButton rdbTrimestre2;
	private ContatoRadioButton rdbTrimestre3;
	private ContatoRadioButton rdbTrimestre4;
	/**
	 * Year typed by the user; together with the selected quarter radio it drives txtDataInicial
	 * and txtDataFinal through setarDatas.
	 */
	private ContatoIntegerTextField txtAno;
	protected ContatoMaskTextField txtCnpjSucedida;
	/**
	 * Both date fields are disabled in initFields, so only setarDatas fills them.
	 */
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataGeracaoArquivo;
	private ContatoDateTextField txtDataInicial;
	
	/**
	 * Order matters: initFields selects the ApuracaoIPI radio before habilitaDesabilitaPanels
	 * runs, so the panel opens with the search field visible and the period panel hidden.
	 */
	public GeracaoArquivoPerdCompFrame() {
		initComponents();
		initFields();
		habilitaDesabilitaPanels();
		putClientProperty("ACCESS", -10);
	}
	
	/**
	 * Lays out every widget on a GridBagLayout: the registers panel in row 0, the mode panel in
	 * rows 1-2 with the generation date beside it at column 19, the period panel in rows 3-4, the
	 * ApuracaoIPI search in row 5, the successor CNPJ panel in row 6 and the button in row 7.
	 * Apart from the CNPJ focus adapter, listeners are attached later in initFields.
	 */
	private void initComponents() {
		contatoButtonGroup1 = new ContatoButtonGroup();
		contatoButtonGroup2 = new ContatoButtonGroup();
		pnlApuracaoIpi = new SearchEntityFrame();
		btnGerarArquivo = new ContatoConfirmButton();
		contatoPanel1 = new ContatoPanel();
		rdbPeriodoTrimestral = new ContatoRadioButton();
		rdbApuracaoIpiMensal = new ContatoRadioButton();
		contatoPanel2 = new ContatoPanel();
		chcInformarCnpjSucedida = new ContatoCheckBox();
		txtCnpjSucedida = new ContatoMaskTextField();
		lblCGC = new ContatoLabel();
		contatoPanel3 = new ContatoPanel();
		chcRegistroR11 = new ContatoCheckBox();
		chcRegistroR12 = new ContatoCheckBox();
		chcRegistroR13 = new ContatoCheckBox();
		chcRegistroR21 = new ContatoCheckBox();
		pnlPeriodo = new ContatoPanel();
		rdbTrimestre1 = new ContatoRadioButton();
		rdbTrimestre2 = new ContatoRadioButton();
		rdbTrimestre3 = new ContatoRadioButton();
		rdbTrimestre4 = new ContatoRadioButton();
		txtAno = new ContatoIntegerTextField();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		contatoLabel3 = new ContatoLabel();
		txtDataInicial = new ContatoDateTextField();
		txtDataFinal = new ContatoDateTextField();
		txtDataGeracaoArquivo = new ContatoDateTextField();
		contatoLabel4 = new ContatoLabel();
		setLayout(new GridBagLayout());

		//---- pnlApuracaoIpi ----
		add(pnlApuracaoIpi, new GridBagConstraints(0, 5, 27, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(3, 4, 0, 0), 0, 0));

		//---- btnGerarArquivo ----
		btnGerarArquivo.setText("Gerar Arquivo");
		btnGerarArquivo.setMaximumSize(new Dimension(130, 30));
		btnGerarArquivo.setMinimumSize(new Dimension(130, 30));
		btnGerarArquivo.setPreferredSize(new Dimension(130, 30));
		// weighty 1.0 gives this last row the spare vertical space, which keeps the rows above
		// packed at the top.
		add(btnGerarArquivo, new GridBagConstraints(0, 7, 7, 1, 0.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(10, 5, 0, 0), 0, 0));

		//======== contatoPanel1 ========
		contatoPanel1.setBorder(BorderFactory.createTitledBorder("Filtrar dados por:"));

		//---- rdbPeriodoTrimestral ----
		contatoButtonGroup1.add(rdbPeriodoTrimestral);
		rdbPeriodoTrimestral.setText("Per\u00edodo (Ser\u00e3o listados os dados referentes ao trimestre selecionado)");
		contatoPanel1.add(rdbPeriodoTrimestral, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- rdbApuracaoIpiMensal ----
		contatoButtonGroup1.add(rdbApuracaoIpiMensal);
		rdbApuracaoIpiMensal.setText("Apura\u00e7\u00e3o IPI (Ser\u00e3o listados os dados referentes ao m\u00eas/dec\u00eandio da apura\u00e7\u00e3o)");
		contatoPanel1.add(rdbApuracaoIpiMensal, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		add(contatoPanel1, new GridBagConstraints(0, 1, 19, 2, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(3, 3, 0, 0), 0, 0));

		//======== contatoPanel2 ========
		contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
			
		//---- chcInformarCnpjSucedida ----
		chcInformarCnpjSucedida.setText("Informar Cr\u00e9dito Sucedida");
		contatoPanel2.add(chcInformarCnpjSucedida, new GridBagConstraints());

		//---- txtCnpjSucedida ----
		txtCnpjSucedida.setMinimumSize(new Dimension(300, 18));
		txtCnpjSucedida.setPreferredSize(new Dimension(300, 18));
		txtCnpjSucedida.putClientProperty("ACCESS", 1);
		// Caps input at 18 characters, enough for a 14-digit CNPJ with its four separators.
		txtCnpjSucedida.setDocument(new FixedLengthDocument(18));
		// A separate adapter is needed because the panel's own focusLost reacts only to txtAno.
		txtCnpjSucedida.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				txtCnpjSucedidaFocusLost(e);
			}
		});
		contatoPanel2.add(txtCnpjSucedida, new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(3, 5, 3, 0), 0, 0));

		//---- lblCGC ----
		lblCGC.setText("CNPJ Sucedida");
		contatoPanel2.add(lblCGC, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(3, 5, 0, 0), 0, 0));
		add(contatoPanel2, new GridBagConstraints(0, 6, 19, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(3, 3, 0, 0), 0, 0));

		//======== contatoPanel3 ========
		contatoPanel3.setBorder(BorderFactory.createTitledBorder("Registros Gerados"));
			
		//---- chcRegistroR11 ----
		chcRegistroR11.setText("R11 - Ficha 011 - Livro Registro de Apura\u00e7\u00e3o do IPI no Per\u00edodo do Ressarcimento - Entradas");
		contatoPanel3.add(chcRegistroR11, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
			
		//---- chcRegistroR12 ----
		chcRegistroR12.setText("R12 - Ficha 012 - Livro Registro de Apura\u00e7\u00e3o do IPI no Per\u00edodo do Ressarcimento - Sa\u00eddas");
		contatoPanel3.add(chcRegistroR12, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
			
		//---- chcRegistroR13 ----
		chcRegistroR13.setText("R13 - Ficha 013 - Notas Fiscais de Entrada/Aquisi\u00e7\u00e3o");
		contatoPanel3.add(chcRegistroR13, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
			
		//---- chcRegistroR21 ----
		chcRegistroR21.setText("R21 - Ficha 021 - Livro Registro de Apura\u00e7\u00e3o do IPI Ap\u00f3s o Per\u00edodo do Ressarcimento");
		contatoPanel3.add(chcRegistroR21, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		// weightx 1.0 lets this top row take the spare horizontal space.
		add(contatoPanel3, new GridBagConstraints(0, 0, 25, 1, 1.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(3, 3, 0, 0), 0, 0));

		//======== pnlPeriodo ========
		pnlPeriodo.setBorder(BorderFactory.createTitledBorder("Per\u00edodo"));
			
		//---- rdbTrimestre1 ----
		contatoButtonGroup2.add(rdbTrimestre1);
		rdbTrimestre1.setText("1\u00ba Trimestre");
		// The quarter radios span two rows in columns 1-4, beside the year column, so the date
		// labels and fields in rows 2-3 sit under the first two quarters.
		pnlPeriodo.add(rdbTrimestre1, new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
			
		//---- rdbTrimestre2 ----
		contatoButtonGroup2.add(rdbTrimestre2);
		rdbTrimestre2.setText("2\u00ba Trimestre");
		pnlPeriodo.add(rdbTrimestre2, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
			
		//---- rdbTrimestre3 ----
		contatoButtonGroup2.add(rdbTrimestre3);
		rdbTrimestre3.setText("3\u00ba Trimestre");
		pnlPeriodo.add(rdbTrimestre3, new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
			
		//---- rdbTrimestre4 ----
		contatoButtonGroup2.add(rdbTrimestre4);
		rdbTrimestre4.setText("4\u00ba Trimestre");
		pnlPeriodo.add(rdbTrimestre4, new GridBagConstraints(4, 0, 1, 2, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		pnlPeriodo.add(txtAno, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- contatoLabel1 ----
		contatoLabel1.setText("Ano");
		pnlPeriodo.add(contatoLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- contatoLabel2 ----
		contatoLabel2.setText("Data Inicial");
		pnlPeriodo.add(contatoLabel2, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- contatoLabel3 ----
		contatoLabel3.setText("Data Final");
		pnlPeriodo.add(contatoLabel3, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		pnlPeriodo.add(txtDataInicial, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		pnlPeriodo.add(txtDataFinal, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		// pnlPeriodo fills rows 3-4 and pnlApuracaoIpi row 5; habilitaDesabilitaPanels keeps only
		// one of them visible.
		add(pnlPeriodo, new GridBagConstraints(0, 3, 21, 2, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 3, 0, 0), 0, 0));
		add(txtDataGeracaoArquivo, new GridBagConstraints(19, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 2, 0, 0), 0, 0));

		//---- contatoLabel4 ----
		contatoLabel4.setText("Data Gera\u00e7\u00e3o Arquivo");
		add(contatoLabel4, new GridBagConstraints(19, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 4, 0, 0), 0, 0));
	}
	
	/**
	 * Delegates to cgcFocus, which commits, formats and validates the typed CNPJ each time the
	 * field loses focus.
	 */
	private void txtCnpjSucedidaFocusLost(FocusEvent evt) {
		cgcFocus();
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		if (e.getSource().equals(btnGerarArquivo)) {
			gerarArquivo();
		} else if (e.getSource().equals(chcInformarCnpjSucedida)) {
			habilitaDesabilitaCnpjSucedida();
		} else if (e.getSource().equals(rdbApuracaoIpiMensal) || e.getSource().equals(rdbPeriodoTrimestral)) {
			habilitaDesabilitaPanels();
		} else if (e.getSource().equals(rdbTrimestre1) || e.getSource().equals(rdbTrimestre2) ||
				   e.getSource().equals(rdbTrimestre3) || e.getSource().equals(rdbTrimestre4)) {
			setarDatas();
		}
	}
	
	/**
	 * Any failed check in isValidBefore stops the method before the context or the save dialog is
	 * created.
	 */
	private void gerarArquivo() {
		try {
			if (!isValidBefore()) {
				return;
			}
			
			CoreRequestContext context = new CoreRequestContext();
			String arquivo = "";
			
			// In ApuracaoIPI mode the period and company come from the selected record, which
			// isValidBefore has already confirmed is not null.
			if (rdbApuracaoIpiMensal.isSelected()) {
				ApuracaoIPI apuracaoIpi = (ApuracaoIPI) pnlApuracaoIpi.getCurrentObject();
				context.setAttribute("apuracaoIpi", apuracaoIpi);
				context.setAttribute("dataInicial", apuracaoIpi.getDataInicial());
				context.setAttribute("dataFinal", apuracaoIpi.getDataFinal());
				context.setAttribute("empresa", apuracaoIpi.getEmpresa());
				context.setAttribute("periodoNotasFiscais", (short) 0); //0 -> notas do mes/decendio da apuracao
				// The file name gets the apuração month formatted MM_yyyy. In quarter mode it gets
				// the start and end dates instead.
				arquivo = "perdcomp_" + DateUtil.dateToStr(((ApuracaoIPI) pnlApuracaoIpi.getCurrentObject()).getAnoMes(), "MM_yyyy");
			} else {
				// Dates are recomputed right before they are read, so the values sent match the
				// current year and quarter even if no focus or radio event fired after a change.
				// Example: quarter 2 with year Y yields 01/04/Y and 30/06/Y and the file name
				// perdcomp_01_04_Y_30_06_Y.
				setarDatas();
				context.setAttribute("dataInicial", txtDataInicial.getDate());
				context.setAttribute("dataFinal", txtDataFinal.getDate());
				// Quarter mode has no record to supply a company, so the logged-in company is
				// sent.
				context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
				context.setAttribute("periodoNotasFiscais", (short) 1); //1 -> notas do periodo
				arquivo = "perdcomp_" + DateUtil.dateToStr(txtDataInicial.getDate(), "dd_MM_yyyy") + "_" + DateUtil.dateToStr(txtDataFinal.getDate(), "dd_MM_yyyy");
			}
			
			// Offers the built name with a txt extension in a save dialog; the chosen file goes
			// through getFileName with txt once more before use.
			File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
			file = CoreUtilityFactory.getUtilityFile().getFileName(file, "txt");
			
			// A null result is reported as no folder chosen, and nothing is sent to the service.
			if (file != null) {
				context.setAttribute("file", file);
				// The register checkboxes are sent as numeric flags, so the service receives every
				// choice, whether ticked or not.
				context.setAttribute("gerarRegistroR11", chcRegistroR11.isSelectedFlag());
				context.setAttribute("gerarRegistroR12", chcRegistroR12.isSelectedFlag());
				context.setAttribute("gerarRegistroR13", chcRegistroR13.isSelectedFlag());
				context.setAttribute("gerarRegistroR21", chcRegistroR21.isSelectedFlag());
				context.setAttribute("informarCnpjSucedida", chcInformarCnpjSucedida.isSelectedFlag());
				// The CNPJ text is sent only when the checkbox flag is 1; otherwise null is sent
				// even if text remains in the field.
				context.setAttribute("cnpjSucedida", (chcInformarCnpjSucedida.isSelectedFlag() == 1) ? txtCnpjSucedida.getText() : null);
				context.setAttribute("dataGeracaoArquivo", txtDataGeracaoArquivo.getDate());
				
				// Runs the named service operation with the filled context. An ExceptionService
				// from it is logged and shown as a generic error, and the success dialog appears
				// only when the call returns normally.
				CoreServiceFactory.getServiceGeracaoArquivoPerdComp().execute(context, "gerarArquivoPerdComp");
				DialogsHelper.showInfo("Arquivo gerado com sucesso!");
			} else {
				DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			DialogsHelper.showError("Erro ao gerar o arquivo!");
		}
	}
	
	/**
	 * Attaches this panel as listener to the button, the CNPJ checkbox, both mode radios, the four
	 * quarter radios and the focus of txtAno, and sets the defaults: quarter 1, ApuracaoIPI mode,
	 * all four registers ticked and today's date for generation. The CNPJ field and both date
	 * fields start disabled.
	 */
	private void initFields() {
		pnlApuracaoIpi.setBaseDAO(DAOFactory.getInstance().getApuracaoIPIDAO());
		
		txtAno.addFocusListener(this);
		
		btnGerarArquivo.addActionListener(this);
		chcInformarCnpjSucedida.addActionListener(this);
		rdbApuracaoIpiMensal.addActionListener(this);
		rdbPeriodoTrimestral.addActionListener(this);
		rdbTrimestre1.addActionListener(this);
		rdbTrimestre2.addActionListener(this);
		rdbTrimestre3.addActionListener(this);
		rdbTrimestre4.addActionListener(this);
		
		txtCnpjSucedida.setEnabled(false);
		txtDataInicial.setEnabled(false);
		txtDataFinal.setEnabled(false);
		
		rdbTrimestre1.setSelected(true);
		rdbApuracaoIpiMensal.setSelected(true);
		chcRegistroR11.setSelected(true);
		chcRegistroR12.setSelected(true);
		chcRegistroR13.setSelected(true);
		chcRegistroR21.setSelected(true);
		
		txtDataGeracaoArquivo.setDate(new Date());
	}
	
	/**
	 * Unchecking also clears the field, so an old CNPJ does not linger in a disabled field.
	 */
	private void habilitaDesabilitaCnpjSucedida() {
		if (chcInformarCnpjSucedida.isSelected()) {
			txtCnpjSucedida.setEnabled(true);
		} else {
			txtCnpjSucedida.setEnabled(false);
			txtCnpjSucedida.clear();
		}
	}
	
	/**
	 * commitEdit pushes the typed text into the field's value. If it throws ParseException, the
	 * error is only logged and no formatting or validation takes place.
	 */
	public void cgcFocus() {
		try {
			txtCnpjSucedida.commitEdit();
			mascaraCgcCPF();
		} catch (ParseException ex) {
			logger.error(ex.getMessage());
		}
	}
	
	/**
	 * Normalises the text with ToolString.refina. A blank result empties the field; otherwise the
	 * formatted value is written back and checked by validarMascaraCgc, whose boolean result is
	 * not used here.
	 */
	public void mascaraCgcCPF() {
		String cgc = ToolString.refina(txtCnpjSucedida.getText());
		if ((cgc != null) && (cgc.trim().length() > 0)) {
			txtCnpjSucedida.setText(FormatUtil.formatCNPJCPF(cgc));
			validarMascaraCgc();
		} else {
			txtCnpjSucedida.setText(null);
		}
	}
	
	/**
	 * Reads getString rather than getText. When the digits match the literal or pass
	 * IsValid.testCPFCNPJ, it rewrites the formatted value and returns true. An invalid value
	 * clears both value and text and shows an error dialog. A blank value returns false with no
	 * message.
	 */
	public boolean validarMascaraCgc() {
		String cgc = ToolString.refina(txtCnpjSucedida.getString());
		if ((cgc != null) && (cgc.trim().length() > 0)) {
			if (cgc.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(cgc)) {
				txtCnpjSucedida.setText(FormatUtil.formatCNPJCPF(cgc));
				return true;
			} else {
				txtCnpjSucedida.setValue(null);
				txtCnpjSucedida.setText(null);
				ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
			}
		}
		return false;
	}
	
	/**
	 * Quarter mode clears the chosen ApuracaoIPI so it is not kept while hidden, and ApuracaoIPI
	 * mode clears the year and both dates. Each branch then moves focus to the field the user
	 * fills next.
	 */
	private void habilitaDesabilitaPanels() {
		if (rdbPeriodoTrimestral.isSelected()) {
			pnlApuracaoIpi.setAndShowCurrentObject(null);
			pnlApuracaoIpi.setVisible(false);
			pnlPeriodo.setVisible(true);
			txtAno.requestFocus();
		} else {
			txtDataInicial.clear();
			txtDataFinal.clear();
			txtAno.clear();
			pnlPeriodo.setVisible(false);
			pnlApuracaoIpi.setVisible(true);
			pnlApuracaoIpi.requestFocus();
		}
	}
	
	/**
	 * Builds dd/MM/yyyy strings for the selected quarter and parses them with DateUtil.strToDate.
	 * A null or non-positive year leaves the dates untouched. Example: year Y with quarter 4 gives
	 * 01/10/Y to 31/12/Y.
	 */
	private void setarDatas() {
		if ((txtAno.getInteger() != null) && (txtAno.getInteger() > 0)) {
			String ano = txtAno.getInteger().toString();
			String dataInicial = "";
			String dataFinal = "";
			
			if (rdbTrimestre1.isSelected()) {
				dataInicial = "01/01/" + ano;
				dataFinal = "31/03/" + ano;
			} else if (rdbTrimestre2.isSelected()) {
				dataInicial = "01/04/" + ano;
				dataFinal = "30/06/" + ano;
			} else if (rdbTrimestre3.isSelected()) {
				dataInicial = "01/07/" + ano;
				dataFinal = "30/09/" + ano;
			} else if (rdbTrimestre4.isSelected()) {
				dataInicial = "01/10/" + ano;
				dataFinal = "31/12/" + ano;
			}
			
			txtDataInicial.setDate(DateUtil.strToDate(dataInicial));
			txtDataFinal.setDate(DateUtil.strToDate(dataFinal));
		}
	}
	
	/**
	 * Left empty because only focus loss matters here.
	 */
	@Override
	public void focusGained(FocusEvent e) {}

	/**
	 * Registered only on txtAno, so leaving the year field recomputes the dates.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(txtAno)) {
			setarDatas();
		}
	}
	
	/**
	 * Runs the checks in order and stops at the first failure, showing its dialog: a selected
	 * ApuracaoIPI in that mode or a non-null, nonzero year in quarter mode, then a non-blank CNPJ
	 * when the checkbox is ticked, then a generation date. Returns true only when every check
	 * passes.
	 */
	private boolean isValidBefore() {
		CoreRequestContext context = new CoreRequestContext();
		
		if (rdbApuracaoIpiMensal.isSelected()) {
			ApuracaoIPI apuracao = (ApuracaoIPI) pnlApuracaoIpi.getCurrentObject();
			
			if (apuracao == null) {
				DialogsHelper.showError("Primeiro, informe a Apuração de IPI!");
				return false;
			}
			
			context.setAttribute("apuracaoIpi", (ApuracaoIPI) pnlApuracaoIpi.getCurrentObject());
		} else {
			if (txtAno.getInteger() == null || txtAno.getInteger() == 0) {
				DialogsHelper.showError("Primeiro, informe o Ano!");
				return false;
			}
		}
		
		// Reads the raw text, so a CNPJ that validarMascaraCgc cleared as invalid fails this
		// check.
		if (chcInformarCnpjSucedida.isSelected() &&
		   (txtCnpjSucedida.getText() == null || txtCnpjSucedida.getText().trim().length() == 0)) {
			DialogsHelper.showError("Primeiro, informe o CNPJ da Sucedida");
			return false;
		}
		
		if (txtDataGeracaoArquivo.getDate() == null) {
			DialogsHelper.showError("Primeiro, informe a data de geração do arquivo!");
			return false;
		}
		
		return true;
	}
}
