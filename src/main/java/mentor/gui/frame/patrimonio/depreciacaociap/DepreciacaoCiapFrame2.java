/*
 * Swing editing panel for one CIAP/depreciation record per company and period. The user enters a
 * period, a number of shifts, the total outputs and the taxed-plus-export outputs, or fills the
 * last two from the "Calcular" button, which asks the CIAP/depreciation service for computed
 * values and copies them into the input fields. The "Calcular Ciap/Depreciação" button validates
 * those inputs and derives a credit coefficient. It then asks the service to generate the item
 * list, which goes into the item sub-panel, and sums that list into the totalizer fields.
 * screenToCurrentObject and currentObjectToScreen move data between the fields and a
 * DepreciacaoCiap value object. Edit and delete are refused while a record for a later period
 * exists for the same company.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Extends the framework BasePanel, which drives it through the currentObject, clearScreen,
 * newAction, confirm, edit and delete hooks overridden below. It also listens for focus on the
 * three calculated-value fields.
 */
public class DepreciacaoCiapFrame2 extends BasePanel implements FocusListener {

    /**
     * Update timestamp of the loaded record, kept outside any field so it can be carried unchanged
     * into the value object built by screenToCurrentObject; clearScreen resets it to null for new
     * records.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(DepreciacaoCiapFrame2.class);

    /**
     * Order matters: initComponents creates pnlItemDepreciacao and every field, so initFields and
     * the back-reference call below would hit null references if run first.
     */
    public DepreciacaoCiapFrame2() {
        initComponents();
        initFields();
        // Gives the item sub-panel a reference to this panel; calcularTotalizadores is public and
        // recomputes the totals from that sub-panel's list.
        pnlItemDepreciacao.setDepreciacaoCiapFrame(this);
    }

    /**
     * Builds the whole form on GridBagLayout. The top rows hold identifier, registration date,
     * company, period, shifts and the two output totals. The "Cálculos" box sits to their right,
     * then the action button and generation checkboxes, and below them a tabbed pane with the item
     * list and the totalizer fields.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrTurnos = new ContatoShortTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemDepreciacao = new ItemDepreciacaoCiapFrame();
        pnlTotalizadores = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDeprNormal = new ContatoDoubleTextField();
        txtDeprAcelerada = new ContatoDoubleTextField();
        txtValorIcms = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtValorIcmsSt = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtValorIcmsFrete = new ContatoDoubleTextField();
        txtValorIcmsDifAliquota = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtVlrIcmsDifAliqNaoAprop = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVlrIcmsFreteNaoApropriado = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVlrIcmsStNaoApropriado = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVlrIcmsNaoApropriado = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        btnCalcCiapDepr = new ContatoButton();
        txtTotalSaidas = new ContatoDoubleTextField();
        txtVrTributadaExportacao = new ContatoDoubleTextField();
        pnlTiposGeracao = new ContatoPanel();
        chkGerarCiap = new ContatoCheckBox();
        chkGerarDepreciacaoBem = new ContatoCheckBox();
        pnlCalculos = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtTotalSaidasCalc = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtVrTributadaCalc = new ContatoDoubleTextField();
        txtVrExportacoesCalc = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        btnCalcular = new ContatoButton();

        // One listener instance serves both buttons and dispatches on the event source.
        FormListener formListener = new FormListener();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Column 30 places the company field right after the registration date, which starts at
        // column 25 and spans 5 columns on the same row.
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel2.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Turnos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrTurnos, gridBagConstraints);

        contatoLabel4.setText("Total Saídas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Valor Saídas Tributadas + Valor Exportações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // First tab holds the item sub-panel whose list feeds both totalizer methods and the saved
        // value object.
        contatoTabbedPane1.addTab("Bens", pnlItemDepreciacao);

        contatoLabel6.setText("Depr. Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Depr. Acelerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Vlr. Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtDeprNormal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDeprAcelerada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcms, gridBagConstraints);

        contatoLabel14.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcmsSt, gridBagConstraints);

        contatoLabel15.setText("Valor ICMS Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcmsFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcmsDifAliquota, gridBagConstraints);

        contatoLabel16.setText("Valor ICMS Dif. Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Vertical weight on the bottom row of the totalizer grid takes the spare height, so the
        // rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(txtVlrIcmsDifAliqNaoAprop, gridBagConstraints);

        contatoLabel11.setText("Valor ICMS Dif. Aliquota não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Horizontal weight on this label's column takes spare width, so the two value columns
        // stay pinned to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtVlrIcmsFreteNaoApropriado, gridBagConstraints);

        contatoLabel12.setText("Valor ICMS Frete não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtVlrIcmsStNaoApropriado, gridBagConstraints);

        contatoLabel13.setText("Valor ICMS ST não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtVlrIcmsNaoApropriado, gridBagConstraints);

        contatoLabel17.setText("Valor ICMS não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTotalizadores.add(contatoPanel1, gridBagConstraints);

        // Second tab shows the summed ICMS and depreciation values; they are written by
        // calcularTotalizadores or loaded from a saved record.
        contatoTabbedPane1.addTab("Totalizadores Ciap/Depreciação", pnlTotalizadores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The tabbed pane spans 45 columns and 10 rows and takes all extra space in both
        // directions, so it grows with the window while the header rows keep their size.
        add(contatoTabbedPane1, gridBagConstraints);

        btnCalcCiapDepr.setText("Calcular Ciap/Depreciação");
        // Triggers validation and item generation through btnCalcCiapDeprActionPerformed.
        btnCalcCiapDepr.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(btnCalcCiapDepr, gridBagConstraints);

        txtTotalSaidas.setMinimumSize(new Dimension(150, 18));
        txtTotalSaidas.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtTotalSaidas, gridBagConstraints);

        txtVrTributadaExportacao.setMinimumSize(new Dimension(150, 18));
        txtVrTributadaExportacao.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrTributadaExportacao, gridBagConstraints);

        chkGerarCiap.setText("Gerar Ciap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTiposGeracao.add(chkGerarCiap, gridBagConstraints);

        chkGerarDepreciacaoBem.setText("Gerar Depreciacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTiposGeracao.add(chkGerarDepreciacaoBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlTiposGeracao, gridBagConstraints);

        // Box with the service-computed totals; its values are copied into the editable output
        // fields by setarValoresCalculados.
        pnlCalculos.setBorder(BorderFactory.createTitledBorder("Cálculos"));
        contatoLabel9.setText("Total Saídas");
        contatoLabel9.setToolTipText("Cfop de Depreciacao Ciap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCalculos.add(contatoLabel9, gridBagConstraints);

        txtTotalSaidasCalc.setMinimumSize(new Dimension(130, 18));
        txtTotalSaidasCalc.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCalculos.add(txtTotalSaidasCalc, gridBagConstraints);

        contatoLabel10.setText("Total Saídas Tributadas");
        contatoLabel10.setToolTipText("Valores Tributados (Icms >0)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCalculos.add(contatoLabel10, gridBagConstraints);

        txtVrTributadaCalc.setMinimumSize(new Dimension(130, 18));
        txtVrTributadaCalc.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCalculos.add(txtVrTributadaCalc, gridBagConstraints);

        txtVrExportacoesCalc.setMinimumSize(new Dimension(130, 18));
        txtVrExportacoesCalc.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCalculos.add(txtVrExportacoesCalc, gridBagConstraints);

        contatoLabel18.setText("Total Exportações");
        contatoLabel18.setToolTipText("Cfop Comercial Exportadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCalculos.add(contatoLabel18, gridBagConstraints);

        btnCalcular.setText("Calcular");
        // Triggers btnCalcularValores, which fills the three read-only fields in this box.
        btnCalcular.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 6;
        pnlCalculos.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(pnlCalculos, gridBagConstraints);

    }

    /**
     * Routes clicks by comparing the event source with each button by identity; a source that
     * matches neither is ignored.
     */
    private class FormListener implements java.awt.event.ActionListener {

        FormListener() {
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            if (evt.getSource() == btnCalcCiapDepr) {
                DepreciacaoCiapFrame2.this.btnCalcCiapDeprActionPerformed(evt);
            } else if (evt.getSource() == btnCalcular) {
                DepreciacaoCiapFrame2.this.btnCalcularActionPerformed(evt);
            }
        }
    }

    /**
     * Bridges the event signature to the no-argument method that does the work.
     */
    private void btnCalcCiapDeprActionPerformed(java.awt.event.ActionEvent evt) {
        btnCalcCiapDeprActionPerformed();
    }

    /**
     * Bridges the event signature to btnCalcularValores.
     */
    private void btnCalcularActionPerformed(java.awt.event.ActionEvent evt) {
        btnCalcularValores();
    }

    /**
     * Sets the field modes once after construction and attaches focus listeners to the calculated
     * fields.
     */
    private void initFields() {
        pnlTotalizadores.putClientProperty("ACCESS", 0);
        txtPeriodo.setReadWriteDontUpdate();
        txtNrTurnos.setReadWriteDontUpdate();
        txtTotalSaidas.setReadWriteDontUpdate();
        txtVrTributadaExportacao.setReadWriteDontUpdate();

        // Focus loss on any of these three fields triggers focusLost, which copies their values
        // into the editable output fields.
        txtTotalSaidasCalc.addFocusListener(this);
        txtVrTributadaCalc.addFocusListener(this);
        txtVrExportacoesCalc.addFocusListener(this);

        // The calculated fields are only written by btnCalcularValores, never typed into.
        txtTotalSaidasCalc.setReadOnly();
        txtVrTributadaCalc.setReadOnly();
        txtVrExportacoesCalc.setReadOnly();
    }

    /**
     * Defaults for a new record: both generation types switched on.
     */
    private void initValues() {
        chkGerarCiap.setSelected(true);
        chkGerarDepreciacaoBem.setSelected(true);
    }

    /**
     * Runs validation and generation inside the wait wrapper, which shows the given message while
     * execute runs. A failed validation stops there, with its own error dialog already shown.
     */
    private void btnCalcCiapDeprActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (isValidBefore()) {
                    gerarItemCiapDepreciacaoBaixaBem();
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Calculando Ciap/Depreciação...");
    }

    /**
     * Shared by the generate button and isValidBeforeSave. Checks run in order and stop at the
     * first failure, which shows a message and focuses the offending field. The order is period
     * present, shifts from 1 to 3, the service period checks, both totals positive, then
     * taxed/export not above total. For example, total 1000 with taxed/export 1200 fails the last
     * check, while 1000 and 1000 passes.
     */
    private boolean isValidBefore() {
        if (txtPeriodo.getInitialDate() == null) {
            DialogsHelper.showError("Informe o período.");
            txtPeriodo.requestFocus();
            return false;
        }
        // Null, zero, negative and values above 3 are all rejected, so later code can unbox the
        // short safely.
        if (txtNrTurnos.getShort() == null || txtNrTurnos.getShort() <= 0 || txtNrTurnos.getShort() > 3) {
            DialogsHelper.showError("Informe o número de turnos. Ele deve estar entre 1 e 3 turnos.");
            txtNrTurnos.requestFocus();
            return false;
        }
        // Only the final date of the period goes to the service checks; they run before the total
        // checks, so a period conflict is reported even when the totals are also missing.
        if (!validarPeriodo(txtPeriodo.getFinalDate())) {
            txtPeriodo.requestFocus();
            return false;
        }
        if (txtTotalSaidas.getDouble() == null || txtTotalSaidas.getDouble() <= 0) {
            DialogsHelper.showError("Informe o total de saídas do período.");
            txtTotalSaidas.requestFocus();
            return false;
        }
        if ((txtVrTributadaExportacao.getDouble() == null) || (txtVrTributadaExportacao.getDouble() <= 0)) {
            DialogsHelper.showError("Informe o total de saídas tributadas/exportadas do período.");
            txtVrTributadaExportacao.requestFocus();
            return false;
        }
        // Guarantees the later coefficient taxed/export divided by total never exceeds 1.
        if (txtVrTributadaExportacao.getDouble() > txtTotalSaidas.getDouble()) {
            DialogsHelper.showError("O total de saídas deve ser maior ou igual ao total de saídas tributadas/exportadas do período.");
            txtVrTributadaExportacao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Rejects a record when two CiapBem entries, across all items, belong to the same asset
     * identifier and both carry a movement code from the listed set. For example, two entries for
     * asset 7 with codes SI and IA fail, while one entry with SI and another with a code outside
     * the set pass.
     */
    private boolean validarCiapBem(DepreciacaoCiap v) {
        // Every CiapBem seen so far; each new entry is compared only against earlier ones, so
        // every pair is checked once.
        List aux = new ArrayList();
        for (ItemCiapDepreciacaoBaixaBem i : v.getItemCiapDepreciacaoBaixaBem()) {
            for (CiapBem c : i.getCiapBem()) {
                String codigo = c.getTpMovimentacaoDeprBem().getCodigo();
                for (Object ob : aux) {
                    CiapBem cAux = (CiapBem) ob;
                    String codigoAux = cAux.getTpMovimentacaoDeprBem().getCodigo();
                    // Identity comparison skips comparing an entry with itself.
                    if (c != cAux) {
                        // Identifiers are compared as long values, so two distinct Long objects
                        // with the same number count as the same asset.
                        if (cAux.getBem().getIdentificador().longValue() == c.getBem().getIdentificador().longValue()) {
                            // Codes are compared ignoring case, and the rule needs both entries of
                            // the pair to be in the set.
                            if ((codigo.equalsIgnoreCase("SI") || codigo.equalsIgnoreCase("IM") || codigo.equalsIgnoreCase("IA") || codigo.equalsIgnoreCase("CI") || codigo.equalsIgnoreCase("MC"))
                                    && (codigoAux.equalsIgnoreCase("SI") || codigoAux.equalsIgnoreCase("IM") || codigoAux.equalsIgnoreCase("IA") || codigoAux.equalsIgnoreCase("CI") || codigoAux.equalsIgnoreCase("MC"))) {
                                DialogsHelper.showError("Para um mesmo Bem, somente pode existir um registro de Ciap "
                                        + "com Tipo movimentação igual a SI ou IM ou IA ou CI ou MC. \n" + "Verifique o bem "
                                        + c.getBem().getDescricao());
                                return false;
                            }
                        }
                    }
                }
                // Added only after the inner loop, so the entry is not in the list while it is
                // being compared.
                aux.add(c);
            }
        }
        return true;
    }

    /**
     * Recomputes every totalizer field from the item sub-panel's current list, overwriting any
     * value loaded from a saved record.
     */
    public void calcularTotalizadores() {
        calcularTotalizadoresCiap();
        calcularTotalizadoresDepr();
    }

    /**
     * Asks the service two questions about the period's final date, the logged company and the
     * current identifier. It stops at the first false answer with its own message. A service
     * exception is logged, reported and treated as invalid.
     */
    private boolean validarPeriodo(Date finalDate) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodo", finalDate);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("identificador", txtIdentificador.getLong());
            // A false answer here means a depreciation already exists for this period.
            Boolean retValue = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "verificarDeprPeriodo");
            if (retValue == false) {
                DialogsHelper.showError("Já existe uma Depreciação no Período informado.");
                txtPeriodo.requestFocus();
                return false;
            }

            // Runs only when the first check passed, reusing the same request context; a false
            // answer means the immediately preceding period has no depreciation yet.
            retValue = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "verificarUltDeprPeriodo");
            if (retValue == false) {
                DialogsHelper.showError("Realize a Depreciação do período imediatamente anterior.");
                txtPeriodo.requestFocus();
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o período.");
            return false;
        }
    }

    /**
     * Sums eight ICMS amounts over every CiapBem of every item. For example, two entries with ICMS
     * 100 and 50 give 150 in txtValorIcms. An empty item list writes zero to all eight fields.
     */
    private void calcularTotalizadoresCiap() {
        double vlrIcms = 0.0;
        double vlrIcmsNAprop = 0.0;
        double vlrIcmsST = 0.0;
        double vlrIcmsSTNAprop = 0.0;
        double vlrIcmsFrete = 0.0;
        double vlrIcmsFreteNAprop = 0.0;
        double vlrIcmsDifAliq = 0.0;
        double vlrIcmsDifAliqNAprop = 0.0;

        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            for (CiapBem c : i.getCiapBem()) {
                vlrIcms += c.getVrIcms();
                vlrIcmsNAprop += c.getVrIcmsNaoApropriado();
                vlrIcmsST += c.getVrIcmsSt();
                vlrIcmsSTNAprop += c.getVrIcmsStNaoApropriado();
                vlrIcmsFrete += c.getVrIcmsFrete();
                vlrIcmsFreteNAprop += c.getVrIcmsFreteNaoApropriado();
                vlrIcmsDifAliq += c.getVrIcmsDifAliq();
                vlrIcmsDifAliqNAprop += c.getVrIcmsDifAliqNaoApropriado();
            }
        }

        txtValorIcms.setDouble(vlrIcms);
        txtVlrIcmsNaoApropriado.setDouble(vlrIcmsNAprop);
        txtValorIcmsDifAliquota.setDouble(vlrIcmsDifAliq);
        txtVlrIcmsDifAliqNaoAprop.setDouble(vlrIcmsDifAliqNAprop);
        txtValorIcmsFrete.setDouble(vlrIcmsFrete);
        txtVlrIcmsFreteNaoApropriado.setDouble(vlrIcmsFreteNAprop);
        txtValorIcmsSt.setDouble(vlrIcmsST);
        txtVlrIcmsStNaoApropriado.setDouble(vlrIcmsSTNAprop);
    }

    /**
     * Sums normal and accelerated depreciation over every DepreciacaoBem of every item; an empty
     * list writes zeros to both fields.
     */
    private void calcularTotalizadoresDepr() {
        double vlrDepreciacao = 0.0;
        double vlrDepreciacaoAcel = 0.0;

        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            for (DepreciacaoBem d : i.getDepreciacaoBem()) {
                vlrDepreciacao += d.getValorDepreciacao();
                vlrDepreciacaoAcel += d.getValorDeprecAcelerada();
            }
        }

        txtDeprNormal.setDouble(vlrDepreciacao);
        txtDeprAcelerada.setDouble(vlrDepreciacaoAcel);
    }

    /**
     * Searches for a record of the same company with a period strictly after this one's; any
     * result means a later record exists. Used to block edit and delete.
     */
    private boolean existeDepSuperior(DepreciacaoCiap d) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDepreciacaoCiapDAO().getVOClass());
        b.and().greater("periodo", d.getPeriodo());
        b.and().equal("empresa", d.getEmpresa());
        // Checks only whether the unique-result search returns anything; the record itself is not
        // used.
        return Service.executeSearchUniqueResult(b) != null;
    }

    /**
     * Fills every field from the current value object; a null object leaves the screen untouched.
     */
    @Override
    public void currentObjectToScreen() {
        DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtPeriodo.setPeriod(vo.getPeriodo());
            txtNrTurnos.setShort(vo.getNumeroTurnos());
            txtVrTributadaExportacao.setDouble(vo.getValorTribExportacao());
            txtTotalSaidas.setDouble(vo.getTotalSaidas());
            // The item list from the record goes straight into the sub-panel, and first() moves it
            // to its first entry.
            pnlItemDepreciacao.setList(vo.getItemCiapDepreciacaoBaixaBem());
            pnlItemDepreciacao.first();
            dataAtualizacao = vo.getDataAtualizacao();
            // Totals are shown as stored in the record and are not recomputed from the items here.
            txtDeprNormal.setDouble(vo.getVlrTotDepr());
            txtDeprAcelerada.setDouble(vo.getVlrTotDeprAcel());
            txtValorIcms.setDouble(vo.getVlrTotIcms());
            txtVlrIcmsNaoApropriado.setDouble(vo.getVlrTotIcmsNaoAprop());
            txtValorIcmsDifAliquota.setDouble(vo.getVlrTotIcmsDifAliq());
            txtVlrIcmsDifAliqNaoAprop.setDouble(vo.getVlrTotIcmsDifAliqNaoAprop());
            txtValorIcmsFrete.setDouble(vo.getVlrTotIcmsFrete());
            txtVlrIcmsFreteNaoApropriado.setDouble(vo.getVlrTotIcmsFretNaoAprop());
            txtValorIcmsSt.setDouble(vo.getVlrTotIcmsSt());
            txtVlrIcmsStNaoApropriado.setDouble(vo.getVlrTotIcmsStNaoAprop());
            chkGerarCiap.setSelectedFlag(vo.getGerarCiap());
            chkGerarDepreciacaoBem.setSelectedFlag(vo.getGerarDepreciacao());
        }
    }

    /**
     * Builds a new value object from the screen each time rather than updating the loaded one.
     */
    @Override
    public void screenToCurrentObject() {
        DepreciacaoCiap vo = new DepreciacaoCiap();
        // Runs first so the totals copied below match the current item list, even if the user
        // never pressed the generate button.
        calcularTotalizadores();
        vo.setIdentificador(txtIdentificador.getLong());
        // The record's period is stored as the final date of the period field.
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNumeroTurnos(txtNrTurnos.getShort());
        vo.setValorTribExportacao(txtVrTributadaExportacao.getDouble());
        vo.setTotalSaidas(txtTotalSaidas.getDouble());
        // Carries over the timestamp kept from the loaded record, or null for a new one.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setVlrTotDepr(txtDeprNormal.getDouble());
        vo.setVlrTotDeprAcel(txtDeprAcelerada.getDouble());
        vo.setVlrTotIcms(txtValorIcms.getDouble());
        vo.setVlrTotIcmsNaoAprop(txtVlrIcmsNaoApropriado.getDouble());
        vo.setVlrTotIcmsDifAliq(txtValorIcmsDifAliquota.getDouble());
        vo.setVlrTotIcmsDifAliqNaoAprop(txtVlrIcmsDifAliqNaoAprop.getDouble());
        vo.setVlrTotIcmsFrete(txtValorIcmsFrete.getDouble());
        vo.setVlrTotIcmsFretNaoAprop(txtVlrIcmsFreteNaoApropriado.getDouble());
        vo.setVlrTotIcmsSt(txtValorIcmsSt.getDouble());
        vo.setVlrTotIcmsStNaoAprop(txtVlrIcmsStNaoApropriado.getDouble());
        vo.setGerarCiap(chkGerarCiap.isSelectedFlag());
        vo.setGerarDepreciacao(chkGerarDepreciacaoBem.isSelectedFlag());

        // Points every item back at the new value object before the list is attached to it, so
        // both sides of the relation refer to the same instance.
        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            i.setDepreciacaoCiap(vo);
        }
        vo.setItemCiapDepreciacaoBaixaBem(pnlItemDepreciacao.getList());
        currentObject = vo;
    }

    /**
     * Delegates to the base save. If the failure message contains the unique-constraint name for
     * this table, a readable duplicate-period message is thrown instead; any other failure is
     * rethrown unchanged after logging.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_DEPRECIACAO_CIAP")) {
                throw new ExceptionService("Já existe um Depreciação para o período informado.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        // All persistence for this panel goes through the CIAP/depreciation DAO.
        return DAOFactory.getInstance().getDepreciacaoCiapDAO();
    }

    @Override
    public void getFirstFocus() {
        // Period is the first field a user fills.
        txtPeriodo.requestFocus();
    }

    /**
     * After the base clearing, sets today's registration date and the logged company, drops the
     * kept timestamp and gives the sub-panel an empty list, so a later total recomputation yields
     * zeros.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
        pnlItemDepreciacao.setList(new ArrayList());
    }

    @Override
    public void newAction() throws ExceptionService {
        // initValues runs after the base new action, so the checkbox defaults are set last.
        super.newAction();
        initValues();
    }

    /**
     * Save validation reads the value object already in currentObject. It repeats the input
     * checks, including the service period checks, then requires at least one generated item, then
     * applies the one-entry-per-asset rule from validarCiapBem.
     */
    @Override
    public boolean isValidBeforeSave() {
        DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
        boolean retValue = false;

        retValue = isValidBefore();
        if (retValue == false) {
            return false;
        }

        // A null or empty item list means the generate step was never run or produced nothing.
        if (vo.getItemCiapDepreciacaoBaixaBem() == null || vo.getItemCiapDepreciacaoBaixaBem().isEmpty()) {
            DialogsHelper.showError("Nenhum Ciap ou Depreciação foi calculado!");
            return false;
        }

        if (!validarCiapBem(vo)) {
            return false;
        }

        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is allowed only for the latest period of the company; otherwise an exception
        // with the reason is thrown and the base delete never runs.
        DepreciacaoCiap d = (DepreciacaoCiap) currentObject;
        if (!existeDepSuperior(d)) {
            super.deleteAction();
        } else {
            throw new ExceptionService("Não é permitido a exclusão pois existe registros superiores a este.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Same later-period rule as delete: editing an older record is refused.
        DepreciacaoCiap d = (DepreciacaoCiap) currentObject;
        if (!existeDepSuperior(d)) {
            super.editAction();
        } else {
            throw new ExceptionService("Não é permitido a edição pois existe registros superiores a este.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Lets the item sub-panel run its own after-show step once this panel's has finished.
        super.afterShow();
        pnlItemDepreciacao.afterShow();
    }

    /**
     * Computes the credit coefficient and sends it, with the period bounds, shift count, company
     * and both generation flags, to the service that generates the items. The returned list
     * replaces the sub-panel's list and the totals are recomputed. A service failure is logged and
     * shown with its message, and the existing list stays as it was.
     */
    private void gerarItemCiapDepreciacaoBaixaBem() {
        try {
            pnlTiposGeracao.setEnabled(false);
            // Coeficiente de credito: saidas tributadas/exportadas sobre o total de saidas
            double coeficiente = 0.0;
            // A non-positive taxed/export value yields 1.0; otherwise the ratio is used, and the
            // total was already checked to be positive, so it is never zero here.
            if (txtVrTributadaExportacao.getDouble() <= 0.0) {
                coeficiente = 1.0;
            } else {
                coeficiente = txtVrTributadaExportacao.getDouble() / txtTotalSaidas.getDouble();
            }

            // Rounded to four decimals before sending. For example, 800 taxed over 1000 total
            // gives 0.8, and 2000 over 3000 gives 0.6667.
            coeficiente = ContatoFormatUtil.arrredondarNumero(coeficiente, 4);
            // Unboxing is safe after isValidBefore, which rejects a null shift count.
            short nrTurnos = txtNrTurnos.getShort();

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("nrTurnos", nrTurnos);
            r.setAttribute("coeficienteCredito", coeficiente);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("gerarCiap", chkGerarCiap.isSelectedFlag());
            r.setAttribute("gerarDepreciacao", chkGerarDepreciacaoBem.isSelectedFlag());
            List<ItemCiapDepreciacaoBaixaBem> itens = (List) CoreServiceFactory.getServiceDepreciacaoCiap().execute(r, "gerarItemCiapDereciacaoBaixaBens");
            // The generated list replaces whatever was in the sub-panel, including items loaded
            // from a saved record.
            pnlItemDepreciacao.setList(itens);
            pnlItemDepreciacao.first();
            calcularTotalizadores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o Ciap/Depreciação dos bens.\n" + ex.getMessage());
        }
    }

    /**
     * Fills the three calculated fields from the service and then copies them into the editable
     * totals. It runs directly, without the wait wrapper. For example, totals 1000, taxed 600 and
     * exports 150 set total outputs to 1000 and taxed/export to 750.
     */
    private void btnCalcularValores() {
        // Because && binds tighter than ||, the error shows when there is no options object, or
        // when both incidence lists are null or empty; one filled list is enough to proceed.
        if (StaticObjects.getOpcoesPatrimonio() == null || (StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTotais() == null || StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTotais().isEmpty())
                && (StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTrib() == null || StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTrib().isEmpty())) {
            DialogsHelper.showError("Primeiro, informe os parâmetros que serão utilizados para o cálculo em Opções de Patrimônio!");
            return;
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("opcoesPatrimonio", StaticObjects.getOpcoesPatrimonio());

            // The service returns a map; only these three keys are read, each cast to Double.
            HashMap h = (HashMap) CoreServiceFactory.getServiceDepreciacaoCiap().execute(r, "calcularValoresASeremDepreciados");
            txtTotalSaidasCalc.setDouble((Double) h.get("valorTotalSaidas"));
            txtVrTributadaCalc.setDouble((Double) h.get("valorTributado"));
            txtVrExportacoesCalc.setDouble((Double) h.get("valorExportacoes"));
            setarValoresCalculados();
        } catch (ExceptionService ex) {
            // Only the exception message is logged here, not the stack trace as in the other
            // handlers.
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao calcular os valores de depreciação.");
        }
    }

    private ContatoButton btnCalcCiapDepr;
    private ContatoButton btnCalcular;
    private ContatoCheckBox chkGerarCiap;
    private ContatoCheckBox chkGerarDepreciacaoBem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel pnlCalculos;
    /**
     * Item sub-panel; every element of its list is cast to ItemCiapDepreciacaoBaixaBem wherever
     * the list is read.
     */
    private ItemDepreciacaoCiapFrame pnlItemDepreciacao;
    private ContatoPanel pnlTiposGeracao;
    private ContatoPanel pnlTotalizadores;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDoubleTextField txtDeprAcelerada;
    private ContatoDoubleTextField txtDeprNormal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrTurnos;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtTotalSaidas;
    private ContatoDoubleTextField txtTotalSaidasCalc;
    private ContatoDoubleTextField txtValorIcms;
    private ContatoDoubleTextField txtValorIcmsDifAliquota;
    private ContatoDoubleTextField txtValorIcmsFrete;
    private ContatoDoubleTextField txtValorIcmsSt;
    private ContatoDoubleTextField txtVlrIcmsDifAliqNaoAprop;
    private ContatoDoubleTextField txtVlrIcmsFreteNaoApropriado;
    private ContatoDoubleTextField txtVlrIcmsNaoApropriado;
    private ContatoDoubleTextField txtVlrIcmsStNaoApropriado;
    private ContatoDoubleTextField txtVrExportacoesCalc;
    private ContatoDoubleTextField txtVrTributadaCalc;
    private ContatoDoubleTextField txtVrTributadaExportacao;

// End of variables declaration

    private void setarValoresCalculados() {
        // Total outputs are taken as computed, while the taxed/export field gets taxed plus
        // exports, matching the label of that field.
        txtTotalSaidas.setDouble(txtTotalSaidasCalc.getDouble());
        txtVrTributadaExportacao.setDouble(txtVrTributadaCalc.getDouble() + txtVrExportacoesCalc.getDouble());
    }

    /**
     * Required by FocusListener; gaining focus needs no action.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Reacts only to the three calculated fields, whose focus listeners were added in
        // initFields, and then recopies their values into the editable totals.
        if (e.getSource().equals(txtTotalSaidasCalc) || e.getSource().equals(txtVrTributadaCalc) || e.getSource().equals(txtVrExportacoesCalc)) {
            setarValoresCalculados();
        }
    }
}
