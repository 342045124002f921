/*
 * Collects filters for a report of CTe event logs and exports it from a compiled Jasper template.
 * The constructor builds the widgets, hides every optional filter panel and ties each panel's
 * visibility to a checkbox or to the two date-type radio buttons. Switching date type clears the
 * fields of the other date panel. As the print report panel's listener, the class checks the
 * filters in isValidBeforePrint and, in print, copies them into a parameter map that
 * RelatorioService.exportHibernate receives with the chosen output option.
 */
package mentor.gui.frame.transportador.relatorios;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemLogEventoCteFrame extends JPanel implements PrintReportListener {
	
	/**
	 * Used only by print, to record the exception behind a failed export.
	 */
	Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Groups the two date-type radio buttons.
	 */
	private ContatoButtonGroup TipoData;
	private ContatoCheckBox chcFiltrarData;
	private ContatoCheckBox chcFiltrarEmpresa;
	private ContatoCheckBox chcFiltrarTomadorServico;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoPanel pnlDataEmissaoCte;
	private ContatoPanel pnlDataEvento;
	private RangeEntityFinderFrame pnlEmpresa;
	private ContatoPanel pnlTipoData;
	private RangeEntityFinderFrame pnlTomarServico;
	private PrintReportPanel printReportPanel1;
	private ContatoRadioButton rdbDataEmissaoCte;
	private ContatoRadioButton rdbDataEvento;
	private ContatoDateTextField txtDataEmissaoCteFinal;
	private ContatoDateTextField txtDataEmissaoCteInicial;
	private ContatoDateTextField txtDataEventoFinal;
	private ContatoDateTextField txtDataEventoInicial;
	
	public ListagemLogEventoCteFrame() {
		initComponents();
		putClientProperty("ACCESS", Integer.valueOf(-10));
		// Registers this panel so the print report panel can call back into print and
		// isValidBeforePrint.
		printReportPanel1.setListener(this);
		// Must run after initComponents, since the fields are null until then; every filter panel
		// starts hidden until its checkbox is ticked.
		initVisiblePanel();
		initEventCheckBox();
		initEventPainel();
	}
	
	private void initVisiblePanel() {
		pnlTipoData.setVisible(false);
		pnlDataEvento.setVisible(false);
		pnlDataEmissaoCte.setVisible(false);
		pnlEmpresa.setVisible(false);
		pnlTomarServico.setVisible(false);
	}
	
	
	private void initEventCheckBox() {	
		// Ties each range finder to its checkbox. The two date panels are not tied this way
		// because which one shows also depends on the radio buttons, so habilitarDesabilitarData
		// handles them.
		chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
		chcFiltrarTomadorServico.addComponentToControlVisibility(pnlTomarServico, true);
	}	

	private void initEventPainel() {
		pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());	
		// The service-taker finder searches clients, so its codes are client identifiers.
		pnlTomarServico.setBaseDAO(DAOFactory.getInstance().getClienteDAO());
	}

	/**
	 * Lays everything out in one GridBagLayout column whose gridy sets the top-to-bottom order:
	 * date checkbox 0, date type 1, event dates 2, emission dates 3, company checkbox 4 and finder
	 * 5, service-taker checkbox 6 and finder 7, closing text 8, print panel 9. Only the print
	 * panel has weighty 1.0, so it takes any extra height and the rows above stay packed at the
	 * top.
	 */
	private void initComponents() {
		
		TipoData = new ContatoButtonGroup();
		pnlTipoData = new ContatoPanel();
		rdbDataEvento = new ContatoRadioButton();
		rdbDataEmissaoCte = new ContatoRadioButton();
		chcFiltrarData = new ContatoCheckBox();
		pnlDataEvento = new ContatoPanel();
		txtDataEventoInicial = new ContatoDateTextField();
		txtDataEventoFinal = new ContatoDateTextField();
		pnlDataEmissaoCte = new ContatoPanel();
		txtDataEmissaoCteInicial = new ContatoDateTextField();
		txtDataEmissaoCteFinal = new ContatoDateTextField();
		chcFiltrarEmpresa = new ContatoCheckBox();
		pnlEmpresa = new RangeEntityFinderFrame();
		chcFiltrarTomadorServico = new ContatoCheckBox();
		pnlTomarServico = new RangeEntityFinderFrame();
		printReportPanel1 = new PrintReportPanel();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

		setLayout(new GridBagLayout());

		pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		pnlTipoData.setMinimumSize(new Dimension(330, 70));
		pnlTipoData.setName(""); // NOI18N
		pnlTipoData.setPreferredSize(new Dimension(330, 70));

		TipoData.add(rdbDataEvento);
		rdbDataEvento.setText("Data de Evento");
		// The handlers ignore whether the button was selected or deselected. When the selection
		// moves between the two buttons both listeners fire, and the panel left showing is the one
		// from whichever listener runs last.
		rdbDataEvento.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				rdbDataEventoItemStateChanged(evt);
			}
		});
		pnlTipoData.add(rdbDataEvento, new GridBagConstraints());

		TipoData.add(rdbDataEmissaoCte);
		rdbDataEmissaoCte.setText("Data de Emissão CTe");
		rdbDataEmissaoCte.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				rdbDataEmissaoCteItemStateChanged(evt);
			}
		});
		pnlTipoData.add(rdbDataEmissaoCte, new GridBagConstraints());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();	
		gridBagConstraints.gridx = 0;
		
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlTipoData,gridBagConstraints);

		chcFiltrarData.setText("Filtrar por Data");
		chcFiltrarData.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				chcFiltrarDataItemStateChanged(evt);
			}
		});
		
		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(chcFiltrarData, gridBagConstraints);

		pnlDataEvento.setBorder(BorderFactory.createTitledBorder(null, "Data de Evento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		pnlDataEvento.setMinimumSize(new Dimension(330, 70));
		pnlDataEvento.setPreferredSize(new Dimension(330, 70));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 0, 5);
		pnlDataEvento.add(txtDataEventoInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlDataEvento.add(txtDataEventoFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlDataEvento, gridBagConstraints);

		pnlDataEmissaoCte.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão do CTe", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		pnlDataEmissaoCte.setMinimumSize(new Dimension(330, 70));
		pnlDataEmissaoCte.setPreferredSize(new Dimension(330, 70));
		
		gridBagConstraints = new GridBagConstraints();	
		gridBagConstraints.insets = new Insets(0, 0, 0, 5);
		pnlDataEmissaoCte.add(txtDataEmissaoCteInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlDataEmissaoCte.add(txtDataEmissaoCteFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlDataEmissaoCte, gridBagConstraints);

		chcFiltrarEmpresa.setText("Filtrar por Empresa");
		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(chcFiltrarEmpresa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlEmpresa, gridBagConstraints);

		chcFiltrarTomadorServico.setText("Filtrar por Tomador de Serviço");
		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(chcFiltrarTomadorServico, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlTomarServico, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();	
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(printReportPanel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();	
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);
	}

	private void chcFiltrarDataItemStateChanged(ItemEvent evt){
		habilitarDesabilitarData();
	}

	private void habilitarDesabilitarData() {
		if (chcFiltrarData.isSelected()){
			pnlTipoData.setVisible(true);
			// Defaults to the event date whenever the filter is ticked. This fires the event
			// button's listener, which also shows pnlDataEvento.
			rdbDataEvento.setSelected(true);
			pnlDataEvento.setVisible(true);
		} else {
			pnlTipoData.setVisible(false);
			// Deselecting fires the radio listeners, which show a date panel again. The
			// setVisible(false) calls below must stay after these lines or a panel would remain
			// visible with the filter off.
			rdbDataEvento.setSelected(false);
			rdbDataEmissaoCte.setSelected(false);
			pnlDataEvento.setVisible(false);
			pnlDataEmissaoCte.setVisible(false);
			// Emptied so that ticking the filter again starts with blank ranges.
			txtDataEventoInicial.clear();
			txtDataEventoFinal.clear();
			txtDataEmissaoCteInicial.clear();
			txtDataEmissaoCteFinal.clear();
		}
	}

	private void rdbDataEventoItemStateChanged(ItemEvent evt){
		habilitarDesabilitarDataEvento();
	}
	/**
	 * Shows only the event range and empties the emission range, so at most one range holds dates.
	 */
	private void habilitarDesabilitarDataEvento() {
		pnlDataEvento.setVisible(true);
		pnlDataEmissaoCte.setVisible(false);
		txtDataEmissaoCteInicial.clear();
		txtDataEmissaoCteFinal.clear();
	}

	private void rdbDataEmissaoCteItemStateChanged(ItemEvent evt){
		habilitarDesabilitarDataEmissaoCte();
	}

	/**
	 * Mirror of habilitarDesabilitarDataEvento: shows the emission range and empties the event
	 * range.
	 */
	private void habilitarDesabilitarDataEmissaoCte() {
		pnlDataEmissaoCte.setVisible(true);
		pnlDataEvento.setVisible(false);
		txtDataEventoInicial.clear();
		txtDataEventoFinal.clear();
	}

	@Override
	public void print(String name, int op) {
		try {
			// Report parameters, keyed by the names the Jasper template reads.
			HashMap h = new HashMap();
			
			// The codes are read even when their filter is off. They enter the map only when the
			// matching checkbox is ticked.
			Long empresaInicial = (Long) pnlEmpresa.getIdentificadorCodigoInicial();
			Long empresaFinal = (Long) pnlEmpresa.getIdentificadorCodigoFinal();
			
			Long tomadorServicoInicial = (Long) pnlTomarServico.getIdentificadorCodigoInicial();
			Long tomadorServicoFinal = (Long) pnlTomarServico.getIdentificadorCodigoFinal();

			// Each FILTRAR_ flag is always stored; the matching values are added only when the
			// filter is on.
			h.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
			if(chcFiltrarData.isSelected()){
				if(rdbDataEvento.isSelected()){
					// DATAS tells the template which range applies: 0 for event date, 1 for CTe
					// emission date, 2 when neither radio button is selected and no dates are
					// sent.
					h.put("DATAS", Short.valueOf("0"));
					h.put("DATA_EVENTO_INICIAL", txtDataEventoInicial.getDate());
					// The event end date goes through formatarData, so day D at 00:00:00 becomes D
					// at 23:59:59 and events later that day stay in range. The emission end date
					// below is passed unchanged.
					h.put("DATA_EVENTO_FINAL", formatarData(txtDataEventoFinal.getDate()));
				} else if (rdbDataEmissaoCte.isSelected()){
					h.put("DATAS", Short.valueOf("1"));
					h.put("DATA_EMISSAO_CTE_INICIAL", txtDataEmissaoCteInicial.getDate());
					h.put("DATA_EMISSAO_CTE_FINAL", txtDataEmissaoCteFinal.getDate());
				} else {
					h.put("DATAS", Short.valueOf("2"));
				}
			}	
			
			h.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
			if(chcFiltrarEmpresa.isSelected()){
				h.put("EMPRESA_INICIAL", empresaInicial);
				h.put("EMPRESA_FINAL", empresaFinal);
			}

			h.put("FILTRAR_TOMADOR_SERVICO", chcFiltrarTomadorServico.isSelectedFlag());
			if(chcFiltrarTomadorServico.isSelected()){
				h.put("TOMADOR_SERVICO_INICIAL", tomadorServicoInicial);
				h.put("TOMADOR_SERVICO_FINAL", tomadorServicoFinal);
			}

			h.put("FECHO", completaFechoRelatorioFrame1.getResult());
			
			StringBuilder builder = new StringBuilder();
			// Called with the logged-in company before getPathReports is read.
			CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
			// Builds <reports
			// path>transportes/listagens/logeventocte/LISTAGEM_LOG_EVENTO_CTE.jasper using
			// File.separator. No separator is added after getPathReports, so its value must
			// already end with one.
			RelatorioService.exportHibernate(builder.append(CoreReportUtil.getPathReports()).append("transportes").append(File.separator)
					.append("listagens").append(File.separator).append("logeventocte").append(File.separator).append("LISTAGEM_LOG_EVENTO_CTE.jasper")
					.toString(), h, op);
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório!");
		}
	}

	@Override
	public boolean isValidBeforePrint(String name) {
		if(chcFiltrarData.isSelected()){
			Date dataInicial = null;
			Date dataFinal = null;
			if(rdbDataEvento.isSelected()){
				 dataInicial = txtDataEventoInicial.getDate();
				 dataFinal = txtDataEventoFinal.getDate();
			} else {
				 dataInicial = txtDataEmissaoCteInicial.getDate();
				 dataFinal = txtDataEmissaoCteFinal.getDate();
			}
			// verificarDatas returns true when the range is invalid, the opposite of this method's
			// result.
			if(verificarDatas(dataInicial, dataFinal)){
				return false;
			}
		}
		if(chcFiltrarEmpresa.isSelected()){
			Long empresaInicial = (Long) pnlEmpresa.getIdentificadorCodigoInicial();
			Long empresaFinal = (Long) pnlEmpresa.getIdentificadorCodigoFinal();
			
			if (empresaInicial == null) {
				DialogsHelper.showError("Informe a Empresa Inicial!");
				return false;
			}
			if (empresaFinal == null) {
				DialogsHelper.showError("Informe a Empresa Final!");
				return false;
			}
			// Both codes are known to be non-null here, so unboxing for the comparison cannot
			// fail.
			if (empresaInicial > empresaFinal) {
				DialogsHelper.showError("Empresa Inicial não pode ser maior que o Cliente Final!");
				return false;
			}
		}
		if(chcFiltrarTomadorServico.isSelected()){
			Long tomadorServicoInicial = (Long) pnlTomarServico.getIdentificadorCodigoInicial();
			Long tomadorServicoFinal = (Long) pnlTomarServico.getIdentificadorCodigoFinal();

			if (tomadorServicoInicial == null) {
				DialogsHelper.showError("Informe o Tomador de Serviço Inicial!");
				return false;
			}
			if (tomadorServicoFinal == null) {
				DialogsHelper.showError("Informe o Tomador de Serviço Final!");
				return false;
			}
			// For example, codes 7 to 3 are rejected, while 3 to 3 passes.
			if (tomadorServicoInicial > tomadorServicoFinal) {
				DialogsHelper.showError("Tomador de Serviço Inicial não pode ser maior que o Tomador de Serviço Final!");
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns true when the range is invalid, after telling the user why. Equal dates pass because
	 * after is strict.
	 */
	private boolean verificarDatas(Date dataInicial, Date dataFinal){
		if (dataInicial == null) {
			DialogsHelper.showError("Informe a Data Inicial!");
			return true;
		}
		if (dataFinal == null) {
			DialogsHelper.showError("Informe a Data Final!");
			return true;
		}
		if (dataInicial.after(dataFinal)) {
			DialogsHelper.showError(" Data Inicial não pode ser maior que a Data Final!");
			return true;
		}
		return false;
	}
	
	/**
	 * Turns a date into the last second of its day. It formats the day as dd/MM/yyyy, appends
	 * 23:59:59 and parses the result in the default time zone, so 14:30 on day D becomes D at
	 * 23:59:59.
	 */
	private Date formatarData(Date date){
		try {
			String data = DateUtil.dateToStr(date, "dd/MM/yyyy");

			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			date = df.parse(data+" 23:59:59");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}

		return date;	
	}	
}
