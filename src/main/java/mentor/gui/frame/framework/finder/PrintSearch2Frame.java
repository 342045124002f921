/*
 * Modal dialog that prints search results as a DynamicJasper report. Its columns are the
 * SearchClass fields the user ticks, in the order their rows appear in the table. Each table row
 * is an Object[2] of {SearchClassField, Boolean print flag}. convertFields builds these rows
 * ticked, the up, down and mark-all buttons edit them, and getFieldsToPrint reads them back. On
 * Confirmar the full list or the selected list given to the constructor becomes the data source.
 * One column with a shared style is built per ticked field, and the JasperPrint is exported in the
 * format the user picks, leaving the dialog open.
 */
package mentor.gui.frame.framework.finder;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.model.FieldsColumnModel;
import mentor.gui.frame.framework.finder.model.FieldsTableModel;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class PrintSearch2Frame extends javax.swing.JDialog {

	/**
	 * Value the next mark-all press will store. It starts false because convertFields ticks every
	 * row, so the first press unticks all.
	 */
	private boolean select = false;
	private List data;
	private List dataSelected;
	private String name;
	private String subtitle;

	private static Logger logger = Logger.getLogger(PrintSearch2Frame.class);

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnDesmarcarMarcar;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButton contatoButton2;
    private ContatoButton contatoButton3;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTable contatoTable1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbImprimirSelecionados;
    private ContatoRadioButton rdbImprimirTodos;
    private ContatoTable tblFields;

    public PrintSearch2Frame(Frame parent, boolean modal, SearchClass clazz, List data, List selected, String name, String subtitle) {
        super(parent, modal);

        initComponents();
		this.tblFields.setModel( new FieldsTableModel( convertFields(  clazz.getSearchFields() ) ) );
		this.tblFields.setColumnModel( new FieldsColumnModel() );
		this.data = data;
		this.name = name;
		this.subtitle = subtitle;
		this.dataSelected = selected;

        rdbImprimirTodos.setSelected(true);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        contatoButton2 = new ContatoButton();
        contatoButton3 = new ContatoButton();
        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane2 = new JScrollPane();
        tblFields = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel3 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        rdbImprimirSelecionados = new ContatoRadioButton();
        rdbImprimirTodos = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        btnDesmarcarMarcar = new ContatoButton();

        contatoTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(contatoTable1);

        contatoButton2.setText("contatoButton2");

        contatoButton3.setText("contatoButton3");

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // GridBagLayout falls back to minimum sizes when space is short, so this keeps the field
        // list usable in a small dialog.
        jScrollPane2.setMinimumSize(new Dimension(375, 275));

        tblFields.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblFields);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(completaFechoRelatorioFrame1, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(110, 20));
        btnConfirmar.setPreferredSize(new Dimension(110, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoButtonGroup1.add(rdbImprimirSelecionados);
        rdbImprimirSelecionados.setText("Imprimir Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(rdbImprimirSelecionados, gridBagConstraints);

        contatoButtonGroup1.add(rdbImprimirTodos);
        rdbImprimirTodos.setText("Imprimir todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(rdbImprimirTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setText("Para Cima");
        btnParaCima.setMinimumSize(new Dimension(120, 20));
        btnParaCima.setPreferredSize(new Dimension(120, 20));
        btnParaCima.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setText("Para Baixo");
        btnParaBaixo.setMinimumSize(new Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new Dimension(120, 20));
        btnParaBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnParaBaixo, gridBagConstraints);

        btnDesmarcarMarcar.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        // The HTML text breaks the label over three lines, which is why this button is 51 high
        // while the others are 20.
        btnDesmarcarMarcar.setText("<html>Marcar <br>\nDesmarcar<br>\nTodos\n</html>");
        btnDesmarcarMarcar.setMinimumSize(new Dimension(120, 51));
        btnDesmarcarMarcar.setPreferredSize(new Dimension(120, 51));
        btnDesmarcarMarcar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDesmarcarMarcarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnDesmarcarMarcar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        pack();
    }

    /**
     * These event overloads only forward to the no-argument handlers below, which hold the logic.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    private void btnParaCimaActionPerformed(ActionEvent evt) {
        btnParaCimaActionPerformed();
    }

    private void btnParaBaixoActionPerformed(ActionEvent evt) {
        btnParaBaixoActionPerformed();
    }

    private void btnDesmarcarMarcarActionPerformed(ActionEvent evt) {
        btnDesmarcarMarcarActionPerformed();
    }
	
	/**
	 * Wraps each field as {field, true}, so every field starts ticked and the rows keep the list's
	 * order. Fields [a, b] give rows [{a, true}, {b, true}], and an empty list gives an empty
	 * table.
	 */
	private List convertFields(List fields){
		List result = new ArrayList();
		for (Object item : fields){
			Object[] row = new Object[2];
			row[0] = item;
			row[1] = true;
			result.add( row );
		}
		return result;
	}
	
	private void btnConfirmarActionPerformed(){
		try {
			// Read first so the report columns follow the current row order and ticks.
			List fieldsToPrint = getFieldsToPrint();

			JRDataSource dataSource = null;
			// Only the "selected" radio is checked, so any other state prints the full list.
			// JRBeanCollectionDataSource turns each list element into one report row.
			if (rdbImprimirSelecionados.isSelected()) {
				dataSource = new JRBeanCollectionDataSource( dataSelected );
			} else {
				dataSource = new JRBeanCollectionDataSource( data );
			}

			FastReportBuilder reportBuilder = new FastReportBuilder();
			reportBuilder.setTitle( name );
			reportBuilder.setSubtitle( subtitle );

			// One style instance is shared by every column: blank cells for null values and
			// non-bold 8-point SansSerif.
			Style style = new Style("collumns");
			style.setBlankWhenNull( true );
			style.setFont( new Font( 8, "SansSerif", false) );
			
			for ( Object item : fieldsToPrint ){
				SearchClassField searchField = (SearchClassField) item;

				// pathField names the bean property read from each data element, fieldClass its
				// type, descricao the header text and percSize the width.
				AbstractColumn column = ColumnBuilder.getInstance()
						.setColumnProperty( searchField.getPathField(), searchField.getFieldClass() )
						.setTitle( searchField.getDescricao() )
						.setWidth( searchField.getPercSize() )
						.build();

				// Limpa o estilo padrão antes de aplicar o estilo das colunas.
				column.setStyle(null);
				column.setStyle(style);
								
				reportBuilder.addColumn(column);
			}
			// With full page width, DynamicJasper rescales the column widths to fill the page, so
			// percSize values act as proportions. For example, 20 and 30 split the width about 2
			// to 3.
			reportBuilder.setUseFullPageWidth(true);
			
			MyLayoutManager layoutManager = new MyLayoutManager();
			DynamicReport dynamicReport = reportBuilder.build();
			HashMap params = new HashMap();
			// A null title or subtitle becomes an empty string, so these parameters are never
			// null.
			params.put("TITLE_REPORT", name == null ? "" : name);
			params.put("SUBTITLE_REPORT", subtitle == null ? "" : subtitle);
			// The closing text comes from the embedded CompletaFechoRelatorioFrame as it stands
			// when Confirmar is pressed.
			params.put("FECHO", completaFechoRelatorioFrame1.getResult());
			
			// Generation gets the map returned by RelatorioService.getDefaultParams(params), not
			// params itself.
			JasperPrint jasperPrint = DynamicJasperHelper
				.generateJasperPrint(dynamicReport, layoutManager, dataSource, RelatorioService.getDefaultParams( params) );
			
			// The page size is set on the already generated JasperPrint and overrides the size it
			// was generated with.
			jasperPrint.setPageWidth(595);
			jasperPrint.setPageHeight(842);
			
			// Only values above -1 are exported; a negative option exports nothing and leaves the
			// dialog open.
			int option = EscolherOpcaoImpressaoFrame.getOption();
			if (option > -1)
				RelatorioService.export(option,jasperPrint);
		
		} catch (JRException ex) {
			// All three failure types log and show the same message, and the dialog stays open so
			// the user can try again.
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o Relatório.");
		} catch (ColumnBuilderException ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o Relatório.");
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o Relatório.");
		}
	}

	/**
	 * Returns the fields of ticked rows in table order. Slot 1 is unboxed directly, so it must
	 * hold a Boolean. Rows [{a,true},{b,false},{c,true}] give [a, c].
	 */
	private List getFieldsToPrint(){
		List result = new ArrayList();
		for (Object item : tblFields.getObjects()) {
			Object[] row = (Object[]) item;
			Boolean printField = (Boolean) row[1];
			if (printField)
				result.add( row[0] );
		}
		return result;
	}

	private void btnCancelarActionPerformed(){
		// Hides instead of disposing, while the window-close button disposes through
		// DISPOSE_ON_CLOSE. Either way, a modal caller's setVisible(true) returns.
		setVisible(false);
	}
	
	private void btnParaCimaActionPerformed(){
		// Moving a row changes the column order of the printed report, because getFieldsToPrint
		// reads the rows top to bottom.
		tblFields.moveUpSelectedRow();		
	}
	
	private void btnParaBaixoActionPerformed(){
		tblFields.moveDownSelectedRow();
	}
	
	/**
	 * Stores the current select value in every row and then flips it, so presses alternate between
	 * untick all and tick all. Manual ticks are overwritten: rows {true, false} with select true
	 * both become true. The arrays are edited in place rather than through the model's setters, so
	 * the table is repainted to show the new flags.
	 */
	private void btnDesmarcarMarcarActionPerformed(){
		for (Object item : tblFields.getObjects()){
			Object[] row = (Object[]) item;
			row[1] = select;
		}
		select = !select;

		tblFields.repaint();
	}
}
